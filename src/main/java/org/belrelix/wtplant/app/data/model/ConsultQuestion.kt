/*
 * Lists the questions that ConsultData answers are keyed by.
 */
package org.belrelix.wtplant.app.data.model

enum class ConsultQuestion {
    IS_INDOORS, SUNLIGHT, FERTILIZERS, INSECTS, ODOR
}
