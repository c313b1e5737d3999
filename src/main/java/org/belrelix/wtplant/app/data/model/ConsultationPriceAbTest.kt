/*
 * Names the two consultation price test variants.
 */
package org.belrelix.wtplant.app.data.model

enum class ConsultationPriceAbTest(val value: String) {
    OLD("old"), NEW("new");

    companion object {
        fun fromString(value: String): ConsultationPriceAbTest {
            // An unknown string such as "x" gives OLD.
            return entries.find { it.value == value } ?: OLD
        }
    }
}
