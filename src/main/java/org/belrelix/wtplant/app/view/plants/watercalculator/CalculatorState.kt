/*
 * Holds what the water calculator screen shows for one plant. Humidity and temperature both use
 * the same picker data shape.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator

import org.belrelix.wtplant.app.view.util.TextUi

data class CalculatorState(
    val plantName: TextUi,
    val plantNote: PlantNoteUi,
    val potSizeSuffix: TextUi,
    val humidityPickerData: PickerDataUi,
    val temperaturePickerData: PickerDataUi,
)
