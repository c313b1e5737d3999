package org.belrelix.wtplant.app.view.plants.watercalculator.result

import androidx.annotation.StringRes
import org.belrelix.wtplant.app.view.util.TextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The calculation shown on the result screen: the description template (0 while nothing is known)
 * filled with the plant name, the amount and the period, and a warning when the temperature is out
 * of range.
 */
data class WaterCalculatorResultStateUi(
    val plantName: String = "",
    @StringRes val waterResultDescriptionTemplateRes: Int = 0,
    val wateringPeriodFormatted: TextUi = TextUi.NoText,
    val waterAmountFormatted: TextUi = TextUi.NoText,
    val temperatureState: TemperatureState? = null,
)

/**
 * A temperature out of the calculator's range, formatted in the user's unit.
 */
data class TemperatureState(
    val formattedValue: TextUi,
    val extreme: TempStateExtreme,
)

enum class TempStateExtreme(@StringRes val textRes: Int) {
    TOO_HIGH(R.string.water_calculator_result_temp_warning_high),
    TOO_LOW(R.string.water_calculator_result_temp_warning_low),
}

/**
 * What the result screen's button offers: add the plant to my plants, set a watering reminder, or
 * update the plant's watering reminder with the calculation.
 */
enum class WaterCalculatorResultButtonStateUi(@StringRes val text: Int) {
    ADD_TO_PLANTS(R.string.water_calculator_result_add_plant),
    ADD_REMINDER(R.string.water_calculator_result_set_reminder),
    UPDATE_REMINDER(R.string.water_calculator_result_update_reminder),
}
