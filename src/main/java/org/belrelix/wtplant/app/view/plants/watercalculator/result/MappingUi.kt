/*
 * Maps a WaterCalculatorResult into the state shown on the result screen. The repeat interval is
 * converted to days and turned into a period label through ReminderPeriodTypeUi. The water amount
 * is shown in millilitres or ounces, and a temperature warning is added only when the result flags
 * an extreme. The isMetric flag picks the unit for both the volume and the temperature.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator.result

import org.belrelix.wtplant.app.data.model.WaterCalculatorResult
import org.belrelix.wtplant.app.utils.mlsToDays
import org.belrelix.wtplant.app.view.plants.reminders.set.model.ReminderPeriodTypeUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.convertMlToOz
import org.belrelix.wtplant.app.view.util.formatNicely
import org.belrelix.wtplant.app.view.util.prepareTemperatureByUnitSystem
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Returns null when neither flag is set, so the state then has no warning. isTempTooHigh is
 * checked first, so a result with both flags set maps to TOO_HIGH.
 */
private fun WaterCalculatorResult.prepareTemperatureState(
    isMetric: Boolean
): TemperatureState? {
    // The temperature text is built before the flags are checked, so it is computed even when the
    // function returns null.
    val temperature = this.temperature.toDouble().prepareTemperatureByUnitSystem(isMetric).toTextUi()

    return when {
        isTempTooHigh -> TemperatureState(temperature, TempStateExtreme.TOO_HIGH)
        isTempTooLow -> TemperatureState(temperature, TempStateExtreme.TOO_LOW)
        else -> null
    }
}

/**
 * The receiver is in millilitres and is shown as is in metric mode; otherwise it goes through
 * convertMlToOz. In both cases the number is formatted with formatNicely(1) and put into the
 * matching unit template.
 */
fun Int.prepareToLiquidVolume(isMetric: Boolean): TextUi {
    val volume: Number
    val nameTmplId: Int
    if (isMetric) {
        volume = this
        nameTmplId = R.string.unit_volume_ml_template
    } else {
        volume = convertMlToOz()
        nameTmplId = R.string.unit_volume_oz_template
    }

    val formattedVolume = volume.toDouble().formatNicely(1)
    return nameTmplId.toFormattedTextUi(formattedVolume)
}

fun WaterCalculatorResult.toModelUi(
    plantName: String,
    isMetric: Boolean,
    isAddedPlant: Boolean
): WaterCalculatorResultStateUi {
    // The same day count picks the period type and fills its text, which keeps the label and the
    // number in step.
    val periodInDays = repeatIntervalInMs.mlsToDays()
    val reminderPeriodTypeUi = ReminderPeriodTypeUi.forDays(
        days = periodInDays,
        isRepeatable = true
    )
    // The description template depends on whether the plant has already been added.
    val descriptionTextId = if (isAddedPlant) {
        R.string.water_calculator_result_description_added_plant
    } else {
        R.string.water_calculator_result_description_not_added_plant
    }

    return WaterCalculatorResultStateUi(
        plantName = plantName,
        waterResultDescriptionTemplateRes = descriptionTextId,
        wateringPeriodFormatted = reminderPeriodTypeUi.toTextUi(periodInDays),
        waterAmountFormatted = waterAmount.prepareToLiquidVolume(isMetric),
        temperatureState = prepareTemperatureState(isMetric)
    )
}
