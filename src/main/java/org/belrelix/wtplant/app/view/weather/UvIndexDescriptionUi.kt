/*
 * Sorts an integer UV index into a labelled category. The five ranges join with no gaps, and the
 * outer ends are Int.MIN_VALUE and Int.MAX_VALUE, so every Int belongs to exactly one entry.
 */
package org.belrelix.wtplant.app.view.weather

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

internal enum class UvIndexDescriptionUi(
    val title: TextUi,
    val minValue: Int,
    val maxValue: Int
) {
    LOW(R.string.weather_attribute_uvi_low.toTextUi(), Int.MIN_VALUE, 2),
    MODERATE(R.string.weather_attribute_uvi_moderate.toTextUi(), 3, 5),
    HIGH(R.string.weather_attribute_uvi_high.toTextUi(), 6, 7),
    VERY_HIGH(R.string.weather_attribute_uvi_very_high.toTextUi(), 8, 10),
    EXTREME(R.string.weather_attribute_uvi_extreme.toTextUi(), 11, Int.MAX_VALUE);

    companion object {
        /**
         * Returns the first entry whose inclusive range contains the value. For example, 7 gives
         * HIGH and 11 gives EXTREME.
         */
        fun fromValue(value: Int) =
            entries.firstOrNull { value in it.minValue..it.maxValue } ?: LOW
    }
}
