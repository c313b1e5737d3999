/*
 * Nine constant keys that name kinds of text, from temperature units to sharing.
 */
package org.belrelix.wtplant.app.data.model

enum class ResTextName {
    PARAMETER,
    WATERING_NOT_NEEDED,
    TEMPERATURE_ZONE,
    TEMPERATURE_F,
    TEMPERATURE_C,
    REPOTTING_STEP,
    PESTS,
    DISEASES,
    SHARE_TEMPLATE
}
