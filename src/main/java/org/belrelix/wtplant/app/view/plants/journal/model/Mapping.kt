/*
 * Turns stored journal records into list-item UI models and derives an item's info and
 * delete-dialog texts. JournalRecord.toUi reads the record's data subtype once to fill every item
 * field, leaving unrelated fields null or TextUi.NoText. getInfoUiMessage and toDeleteEventUi read
 * only the item's type, isSnoozed and waterCalculationInfo, so their texts depend on toUi setting
 * those consistently.
 */
package org.belrelix.wtplant.app.view.plants.journal.model

import android.content.Context
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.model.journal.JournalRecord
import org.belrelix.wtplant.app.data.model.journal.JournalRecordData
import org.belrelix.wtplant.app.utils.mlsToDays
import org.belrelix.wtplant.app.view.plants.reminders.model.toTextUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.ReminderPeriodTypeUi
import org.belrelix.wtplant.app.view.plants.watercalculator.result.prepareToLiquidVolume
import org.belrelix.wtplant.app.view.util.convertCm3ToGallons
import org.belrelix.wtplant.app.view.util.convertCm3ToLiters
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.toCharSequence
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toImageLocalUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * A reminder action counts as snoozed (rescheduled) exactly when it has a snooze time; every
 * isSnoozed flag and "rescheduled" string choice below comes from this check.
 */
fun JournalRecordData.ReminderAction.isSnoozed(): Boolean {
    return snoozeTime != null
}

/**
 * Returns the info-dialog text for an item, or null for notes, photos and pot-meter readings,
 * which have no info message.
 */
fun JournalRecordItemUi.getInfoUiMessage(context: Context): CharSequence? {
    // Format arguments are collected only for snoozed items: first the original timestamp, then
    // the snoozed time, each resolved with the given context; an unsnoozed item passes no
    // arguments to getString.
    val eventsText = buildList {
        if (isSnoozed) {
            add(timestampFormatted?.toCharSequence(context))
            add(snoozedTimeFormatted?.toCharSequence(context))
        }
    }.map { it.toString() }

    // Branches key on the UI type, not the record subtype. For example, a WATERING item with
    // waterCalculationInfo set gets journal_info_water_calculator even when snoozed, because that
    // check comes first; without it, a snoozed one gets journal_info_reminder_watering.
    val messageResId: Int? = when (type) {
        JournalItemTypeUi.WATERING -> {
            when {
                waterCalculationInfo != null -> R.string.journal_info_water_calculator
                isSnoozed -> R.string.journal_info_reminder_watering
                else -> R.string.journal_info_reminder_regular
            }
        }
        // Misting, feeding, rotating and special share one pattern: a type-specific text when
        // snoozed, otherwise the common regular reminder text.
        JournalItemTypeUi.MISTING -> {
            if (isSnoozed) R.string.journal_info_reminder_misting
            else R.string.journal_info_reminder_regular
        }
        JournalItemTypeUi.FEEDING -> {
            if (isSnoozed) R.string.journal_info_reminder_fertilizing
            else R.string.journal_info_reminder_regular
        }
        JournalItemTypeUi.ROTATING -> {
            if (isSnoozed) R.string.journal_info_reminder_rotating
            else R.string.journal_info_reminder_regular
        }
        JournalItemTypeUi.SPECIAL -> {
            if (isSnoozed) R.string.journal_info_reminder_special
            else R.string.journal_info_reminder_regular
        }
        JournalItemTypeUi.DIAGNOSE -> R.string.journal_info_diagnose
        JournalItemTypeUi.NOTE -> null
        JournalItemTypeUi.PHOTO -> null
        JournalItemTypeUi.POT_METER -> null
    }

    return messageResId?.let { context.getString(it, *eventsText.toTypedArray()) }

}

/**
 * Chooses the title and message resources for the delete-confirmation dialog, carrying the item id
 * into every result.
 */
fun JournalRecordItemUi.toDeleteEventUi(): JournalDeleteItemEventUi {
    return when (type) {
        JournalItemTypeUi.WATERING,
        JournalItemTypeUi.MISTING,
        JournalItemTypeUi.FEEDING,
        JournalItemTypeUi.ROTATING,
        JournalItemTypeUi.SPECIAL -> {
            // Calculator info takes precedence over snooze state: such items get the
            // water-calculation texts whatever isSnoozed is; otherwise snoozed items get the
            // rescheduled wording and the rest the plain reminder wording.
            if (waterCalculationInfo == null) {
                JournalDeleteItemEventUi(
                    id = id,
                    titleRes = if (isSnoozed) R.string.journal_delete_rescheduled_title else R.string.journal_delete_reminder_title,
                    messageRes = if (isSnoozed) R.string.journal_delete_rescheduled_message else R.string.journal_delete_reminder_message
                )
            } else {
                JournalDeleteItemEventUi(
                    id = id,
                    titleRes = R.string.journal_delete_water_calculation_title,
                    messageRes = R.string.journal_delete_water_calculation_message
                )
            }
        }
        JournalItemTypeUi.DIAGNOSE -> JournalDeleteItemEventUi(
            id = id,
            titleRes = R.string.journal_delete_diagnose_title,
            messageRes = R.string.journal_delete_diagnose_message
        )
        JournalItemTypeUi.NOTE -> JournalDeleteItemEventUi(
            id = id,
            titleRes = R.string.journal_delete_note_title,
            messageRes = R.string.journal_delete_note_message
        )
        JournalItemTypeUi.PHOTO -> JournalDeleteItemEventUi(
            id = id,
            titleRes = R.string.journal_delete_photo_title,
            messageRes = R.string.journal_delete_photo_message
        )
        JournalItemTypeUi.POT_METER -> JournalDeleteItemEventUi(
            id = id,
            titleRes = R.string.journal_delete_pot_meter_title,
            messageRes = R.string.journal_delete_pot_meter_message
        )
    }
}

/**
 * Local photos become a local image from photoUrl, remote ones an image built from the server
 * image id.
 */
fun JournalRecordData.HasPhotoData.toImageUi(): ImageUi {
    return when (this) {
        is JournalRecordData.HasPhotoData.Local -> photoUrl.toImageLocalUi()
        is JournalRecordData.HasPhotoData.Remote -> serverImageId.toImageUi()
    }
}

/**
 * Builds one list item; unitSystem picks metric or imperial volumes, and plantName goes into the
 * water-calculation description.
 */
fun JournalRecord.toUi(
    unitSystem: UnitSystem,
    plantName: String
): JournalRecordItemUi {
    // The UI type is looked up from the record's typeId, while the title and the other fields
    // below come from the data subtype itself.
    val typeUi = JournalItemTypeUi.fromId(data.typeId)
    // Reminder subtypes switch to a "rescheduled" title when snoozed; a water calculation reuses
    // the plain watering title, and both note subtypes share the note title.
    val title = when (data) {
        is JournalRecordData.Watering -> {
            if (data.isSnoozed()) R.string.journal_type_watering_rescheduled.toTextUi()
            else R.string.journal_type_watering.toTextUi()
        }

        is JournalRecordData.Misting -> {
            if (data.isSnoozed()) R.string.journal_type_misting_rescheduled.toTextUi()
            else R.string.journal_type_misting.toTextUi()
        }

        is JournalRecordData.Feeding -> {
            if (data.isSnoozed()) R.string.journal_type_fertilizing_rescheduled.toTextUi()
            else R.string.journal_type_fertilizing.toTextUi()
        }

        is JournalRecordData.Rotating -> {
            if (data.isSnoozed()) R.string.journal_type_rotating_rescheduled.toTextUi()
            else R.string.journal_type_rotating.toTextUi()
        }

        is JournalRecordData.Special -> {
            if (data.isSnoozed()) R.string.journal_type_special_rescheduled.toTextUi()
            else R.string.journal_type_special.toTextUi()
        }

        is JournalRecordData.Note,
        is JournalRecordData.NoteAddedToPlants -> {
            R.string.journal_type_note.toTextUi()
        }

        is JournalRecordData.Photo -> R.string.journal_type_photo.toTextUi()
        is JournalRecordData.Diagnose -> R.string.journal_type_diagnose.toTextUi()
        is JournalRecordData.PotMeter -> R.string.journal_type_pot_meter.toTextUi()
        is JournalRecordData.WaterCalculation -> R.string.journal_type_watering.toTextUi()
    }
    val timestampFormatted = timestamp.time.toTextUi()
    // Records that are not reminder actions are never snoozed and have no snoozed time.
    val isSnoozed = (data as? JournalRecordData.ReminderAction)?.isSnoozed() ?: false
    val snoozedTimeFormatted = (data as? JournalRecordData.ReminderAction)?.snoozeTime?.time?.toTextUi()
    // The info icon is flagged for reminder actions, diagnoses and water calculations; every other
    // subtype gets none.
    val hasInfoIcon = data is JournalRecordData.ReminderAction
            || data is JournalRecordData.Diagnose
            || data is JournalRecordData.WaterCalculation
    // A special reminder prefers its custom description and falls back to the predefined one; only
    // notes, note-added records and specials get a description.
    val description = when (data) {
        is JournalRecordData.Note -> data.noteText.toTextUi()
        is JournalRecordData.NoteAddedToPlants -> R.string.journal_note_added_to_plants.toTextUi()
        is JournalRecordData.Special -> data.customDesc?.toTextUi() ?: data.specialDesc?.toTextUi()
        else -> null
    }
    val image = (data as? JournalRecordData.HasPhotoData)?.toImageUi()
    // One isHealthyStatus value picks both the healthy or sick text and the isHealthy flag, so the
    // two always agree.
    val diagnoseStatusInfo = (data as? JournalRecordData.Diagnose)?.let {
        JournalRecordItemUi.DiagnoseStatusInfoUi(
            text = if (it.isHealthyStatus) R.string.journal_diagnose_status_healthy.toTextUi()
            else R.string.journal_diagnose_status_sick.toTextUi(),
            isHealthy = it.isHealthyStatus
        )
    }
    // The volume is converted from cubic centimetres to litres for METRIC and to gallons
    // otherwise; non-pot-meter records get TextUi.NoText, so potMeterVolume is never null.
    val potMeterInfo = (data as? JournalRecordData.PotMeter)?.let {
        if (unitSystem == UnitSystem.METRIC) R.string.pot_meter_volume_metric.toFormattedTextUi(
            listOf(it.volume.convertCm3ToLiters())
        )
        else R.string.pot_meter_volume_imperial.toFormattedTextUi(
            listOf(it.volume.convertCm3ToGallons())
        )
    }
        ?: TextUi.NoText
    // wasSet selects the "set" wording, otherwise the "adjusted" wording, both formatted with
    // plantName.
    val waterCalculationInfo = (data as? JournalRecordData.WaterCalculation)?.let { data ->
        val descriptionStringResId =
            if (data.wasSet) R.string.journal_watering_calculation_description_set
            else R.string.journal_watering_calculation_description_adjusted
        val descriptionUi = descriptionStringResId.toFormattedTextUi(plantName)

        // The millisecond interval is converted to days once and used both to pick the period type
        // and as its text argument, so a 3-day interval is rendered with 3.
        val intervalDays = data.repeatIntervalInMs.mlsToDays()
        val repeatIntervalUi = ReminderPeriodTypeUi.forDays(
            days = intervalDays,
            isRepeatable = true
        ).toTextUi(intervalDays)

        // Uses the same METRIC check as the pot-meter volume, so all volumes on the item follow
        // one unit system.
        val waterAmount = data.waterAmount.prepareToLiquidVolume(
            isMetric = unitSystem == UnitSystem.METRIC
        )
        JournalRecordItemUi.WaterCalculationInfoUi(
            descriptionUi,
            repeatIntervalUi,
            waterAmount
        )
    }
    return JournalRecordItemUi(
        id = id,
        type = typeUi,
        titleText = title,
        timestampFormatted = timestampFormatted,
        isSnoozed = isSnoozed,
        snoozedTimeFormatted = snoozedTimeFormatted,
        hasInfoIcon = hasInfoIcon,
        noteText = description,
        photoImage = image,
        diagnoseStatus = diagnoseStatusInfo,
        potMeterVolume = potMeterInfo,
        waterCalculationInfo = waterCalculationInfo,
    )
}
