package org.belrelix.wtplant.app.view.plants.watercalculator

/**
 * The pot's width and height as entered, in the user's unit; null until entered.
 */
data class WaterCalculatorPotSize(
    val width: Float? = null,
    val height: Float? = null,
)
