/*
 * Builds the reminders tab model of a plant reminder from a ReminderWithMyPlantImaged.
 * toRemindersTabPlantModelUi combines the plant name with a description from
 * buildReminderDescription, an image from getImageUi and a repeat line from getRepeatPeriod.
 * getRepeatPeriod formats the optional water amount and the interval, then hands both to
 * getRepeatPeriodText. A separate mapper converts domain reminder types to tab types.
 */
package org.belrelix.wtplant.app.view.plants.reminders.model

import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.data.model.reminder.ReminderWithMyPlantImaged
import org.belrelix.wtplant.app.utils.mlsToDays
import org.belrelix.wtplant.app.view.plants.reminders.set.model.ReminderPeriodTypeUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.toUi
import org.belrelix.wtplant.app.view.plants.watercalculator.result.prepareToLiquidVolume
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Custom text wins over a preset; a reminder with neither shows NoText.
 */
fun ReminderWithMyPlantImaged.buildReminderDescription(): TextUi {

    // The return inside let skips the preset whenever customDesc is non-null and its conversion
    // yields a value.
    customDesc
        ?.toTextUi()
        ?.let { return it }

    specialDesc?.let {
        return it.toTextUi()
    }

    return TextUi.NoText
}

/**
 * Takes the first usable source: local path with its crop region, then userImageId, then
 * objectImageId; null and empty strings both count as absent.
 */
fun ReminderWithMyPlantImaged.getImageUi(): ImageUi {
    return when {
        !localImagePath.isNullOrEmpty() -> {
            ImageUi.ImageComplex(ImageSource.Local(localImagePath, localImageCropRegion))
        }

        !userImageId.isNullOrEmpty() -> {
            ImageUi.ImageComplex(ImageSource.Remote(userImageId))
        }

        !objectImageId.isNullOrEmpty() -> {
            ImageUi.ImageComplex(ImageSource.Remote(objectImageId))
        }

        else -> { ImageUi.NoImage }
    }
}

fun ReminderWithMyPlantImaged.getRepeatPeriod(
    waterAmount: Int?,
    unitSystem: UnitSystem,
): PlantReminderRepeatPeriodUi {
    // One-time reminders show a fixed once label and ignore the water amount and period.
    if (isOnceRemind) {
        return PlantReminderRepeatPeriodUi(toTextUi(R.string.reminders_property_frequency_once))
    }
    val repeatIntervalInDays = repeatIntervalInMls.mlsToDays()
    // A null water amount gives NoText, which later selects the plain layout; the unit flag is
    // true only for METRIC.
    val waterPortionUi = waterAmount
        ?.prepareToLiquidVolume(unitSystem == UnitSystem.METRIC)
        ?: TextUi.NoText
    // A stored period type wins; otherwise one is derived from the interval, e.g. no periodType
    // and a 3-day interval give forDays(days = 3, isRepeatable = true).
    val periodUi = periodType
        ?.toUi()
        ?: ReminderPeriodTypeUi.forDays(
            days = repeatIntervalInDays,
            isRepeatable = true
        )

    return getRepeatPeriodText(
        wateredTextUi = waterPortionUi,
        repeatTextUi = periodUi.toTextUi(
            repeatIntervalInDays = repeatIntervalInDays,
        )
    )
}

private fun getRepeatPeriodText(
    wateredTextUi: TextUi,
    repeatTextUi: TextUi,
): PlantReminderRepeatPeriodUi {
    // Equality with NoText picks the branch, so any other water text uses the template.
    return if (wateredTextUi != TextUi.NoText) {
        // repeatTextUi holds the template joining water and repeat text, while formattedText keeps
        // the bare repeat text.
        PlantReminderRepeatPeriodUi(
            repeatTextUi = R.string.water_calculator_result_watering_template.toFormattedTextUi(
                wateredTextUi,
                repeatTextUi,
            ),
            formattedText = repeatTextUi,
        )
    } else {
        // Without water text only the repeat text is shown and formattedText stays NoText.
        PlantReminderRepeatPeriodUi(repeatTextUi = repeatTextUi)
    }
}

fun ReminderWithMyPlantImaged.toRemindersTabPlantModelUi(
    hasSnoozeAndComplete: Boolean,
    waterAmount: Int?,
    unitSystem: UnitSystem,
) = IRemindersTabModelUi.PlantReminderUi(
    reminderId = id,
    name = plantName.toTextUi(),
    description = buildReminderDescription(),
    image = getImageUi(),
    hasSnoozeAndComplete = hasSnoozeAndComplete,
    repeatPeriod = getRepeatPeriod(
        waterAmount = waterAmount,
        unitSystem = unitSystem,
    )
)

/**
 * FEEDING maps to FERTILIZING; the when has no else, so a new ReminderTypeDomain value must be
 * mapped here before it compiles.
 */
fun ReminderTypeDomain.toRemindersTabTypeUi() = when (this) {
    ReminderTypeDomain.WATERING -> RemindersTabTypeUi.WATERING
    ReminderTypeDomain.MISTING -> RemindersTabTypeUi.MISTING
    ReminderTypeDomain.FEEDING -> RemindersTabTypeUi.FERTILIZING
    ReminderTypeDomain.ROTATING -> RemindersTabTypeUi.ROTATING
    ReminderTypeDomain.SPECIAL -> RemindersTabTypeUi.SPECIAL
}
