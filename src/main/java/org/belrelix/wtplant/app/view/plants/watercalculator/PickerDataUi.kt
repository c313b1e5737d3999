/*
 * Describes a picker's range as minimum and maximum values, plus a plain-string type label.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator

data class PickerDataUi(
    val minValue: PickerDataValueUi,
    val maxValue: PickerDataValueUi,
    val typeText: String,
)
