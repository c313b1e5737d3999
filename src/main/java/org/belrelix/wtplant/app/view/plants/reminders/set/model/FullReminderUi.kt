/*
 * Holds the whole state of the reminder setup screen as one immutable value; every part has a
 * starting default except the frequency, which callers must supply.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set.model

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The done button defaults to enabled only when the plant name differs from the placeholder;
 * because Kotlin evaluates defaults at construction, copy() with a new name keeps the old flag.
 */
data class FullReminderUi(
    val plantNameData: PlantNameDataUi = PlantNameDataUi(name = emptyPlantName),
    val remindTypeData: ReminderTypeDataUi = ReminderTypeDataUi(remindType = RemindTypeUi.WATERING),
    val description: DescriptionDataUi = DescriptionDataUi.Default,
    val frequencyData: FrequencyDataUi,
    val previousData: PreviousDataUi = PreviousDataUi.PreviousDataUiValue(),
    val reminderTime: ReminderTimeUi = ReminderTimeUi(),
    val firstReminderDateFormatted: TextUi? = null,
    val iDontRememberOn: Boolean = false,
    val isDoneBtnEnabled: Boolean = plantNameData.name != emptyPlantName,
    val btnDeleteIsVisible: Boolean = false,
    val turningOnOff: ReminderTurningOnOffUi = ReminderTurningOnOffUi(),
    val recommendedWaterData: RecommendedWaterDataUi = RecommendedWaterDataUi.Hidden,
){
    companion object{
        /**
         * Placeholder plant name used until a plant is chosen.
         */
        val emptyPlantName = R.string.reminders_property_plant_default.toTextUi()
    }
}
