/*
 * Defines two reward kinds, DIAGNOSING and POT_METER, with no attached data.
 */
package org.belrelix.wtplant.app.data.model

enum class RewardType {
    DIAGNOSING,
    POT_METER
}
