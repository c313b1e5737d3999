package org.belrelix.wtplant.app.view.plants.reminders.set.model

import org.belrelix.wtplant.app.view.util.TextUi

/**
 * The water amount card of the reminder form: hidden, or shown with the amount of the plant's
 * saved watering calculation.
 */
sealed class RecommendedWaterDataUi {
    data object Hidden : RecommendedWaterDataUi()
    data class Shown(val waterAmount: TextUi) : RecommendedWaterDataUi()
}
