package org.belrelix.wtplant.app.view.plants.watercalculator

/**
 * The calculator's three inputs as shown: the pot volume worked out from its sizes, the humidity
 * and the temperature; each is Empty until known.
 */
data class WaterCalculatorValuesUi(
    val volume: SelectorDataResultUi = SelectorDataResultUi.Empty,
    val humidity: SelectorDataResultUi = SelectorDataResultUi.Empty,
    val temperature: SelectorDataResultUi = SelectorDataResultUi.Empty,
)
