package org.belrelix.wtplant.app.data.datasources.local.journal

import org.belrelix.wtplant.app.data.datasources.local.toData
import org.belrelix.wtplant.app.data.datasources.local.toDomain
import org.belrelix.wtplant.app.data.model.journal.JournalRecord
import org.belrelix.wtplant.app.data.model.journal.JournalRecordData
import org.belrelix.wtplant.database.model.DiagnoseStatus
import org.belrelix.wtplant.database.model.JournalRecordDb
import org.belrelix.wtplant.database.model.JournalRecordTypeDb

fun JournalRecord.toData() : JournalRecordDb {
    // Cast once and reused for both photo columns; null when the data carries no photo, which
    // leaves photoImageId and photoUrl null.
    val photoData = data as? JournalRecordData.HasPhotoData
    return JournalRecordDb(
        id = id,
        recordType = when (data) {
            is JournalRecordData.Watering -> JournalRecordTypeDb.WATERING
            is JournalRecordData.Misting -> JournalRecordTypeDb.MISTING
            is JournalRecordData.Feeding -> JournalRecordTypeDb.FEEDING
            is JournalRecordData.Rotating -> JournalRecordTypeDb.ROTATING
            is JournalRecordData.Special -> JournalRecordTypeDb.SPECIAL
            is JournalRecordData.Note -> JournalRecordTypeDb.NOTE
            // Matched by equality rather than a type check because it is a single object with no
            // fields, so no extra column is filled.
            JournalRecordData.NoteAddedToPlants -> JournalRecordTypeDb.NOTE_ADDED_TO_PLANTS
            is JournalRecordData.Photo -> JournalRecordTypeDb.PHOTO
            is JournalRecordData.Diagnose -> JournalRecordTypeDb.DIAGNOSE
            is JournalRecordData.PotMeter -> JournalRecordTypeDb.POT_METER
            is JournalRecordData.WaterCalculation -> JournalRecordTypeDb.WATER_CALCULATION
        },
        timestamp = timestamp,
        snoozeTime = (data as? JournalRecordData.ReminderAction)?.snoozeTime,
        noteText = (data as? JournalRecordData.Note)?.noteText,
        photoImageId = (photoData as? JournalRecordData.HasPhotoData.Local)?.id,
        photoUrl = when (photoData) {
            is JournalRecordData.HasPhotoData.Local -> photoData.photoUrl
            is JournalRecordData.HasPhotoData.Remote -> photoData.serverImageId
            null -> null
        },
        favoriteId = favoriteId,
        favoriteLocalId = favoriteLocalId,
        diagnoseStatus = (data as? JournalRecordData.Diagnose)
            ?.let { diagnose ->
                if (diagnose.isHealthyStatus) DiagnoseStatus.HEALTHY
                else DiagnoseStatus.SICK
            },
        serverId = serverId,
        potMeterVolume = (data as? JournalRecordData.PotMeter)?.volume,
        specialDesc = (data as? JournalRecordData.Special)?.specialDesc?.toData(),
        customDesc = (data as? JournalRecordData.Special)?.customDesc,
        reminderServerId = (data as? JournalRecordData.Special)?.reminderServerId,
        wateringRepeatIntervalInMs = (data as? JournalRecordData.WaterCalculation)?.repeatIntervalInMs,
        waterAmount = (data as? JournalRecordData.WaterCalculation)?.waterAmount,
        wasSetWaterAmount = (data as? JournalRecordData.WaterCalculation)?.wasSet
    )
}

/**
 * Throws NullPointerException when a column required by the stored record type is null, so one
 * incomplete row fails the whole mapping instead of producing a partial record.
 */
fun JournalRecordDb.toDomain() = JournalRecord(
    id = id,
    data = when (recordType) {
        // The four reminder types carry only snoozeTime, which may be null.
        JournalRecordTypeDb.WATERING -> JournalRecordData.Watering(
            snoozeTime = snoozeTime
        )
        JournalRecordTypeDb.MISTING -> JournalRecordData.Misting(
            snoozeTime = snoozeTime
        )
        JournalRecordTypeDb.FEEDING -> JournalRecordData.Feeding(
            snoozeTime = snoozeTime
        )
        JournalRecordTypeDb.ROTATING -> JournalRecordData.Rotating(
            snoozeTime = snoozeTime
        )
        JournalRecordTypeDb.SPECIAL -> JournalRecordData.Special(
            snoozeTime = snoozeTime,
            reminderServerId = reminderServerId,
            customDesc = customDesc,
            specialDesc = specialDesc?.toDomain()
        )
        // A null note text becomes an empty string rather than failing.
        JournalRecordTypeDb.NOTE -> JournalRecordData.Note(
            noteText = noteText.orEmpty()
        )
        JournalRecordTypeDb.NOTE_ADDED_TO_PLANTS -> JournalRecordData.NoteAddedToPlants
        // A missing image id falls back to 0, but a missing URL throws.
        JournalRecordTypeDb.PHOTO -> JournalRecordData.Photo(
            id = photoImageId ?: 0,
            photoUrl = photoUrl ?: throw NullPointerException("No photo url!")
        )
        JournalRecordTypeDb.DIAGNOSE -> {
            // A non-null photoImageId selects the Local variant, mirroring toData. For example,
            // photoImageId 5, photoUrl "a" and HEALTHY give Local(5, "a", true), while a null
            // photoImageId gives Remote.
            if (photoImageId != null) {
                JournalRecordData.Diagnose.Local(
                    id = photoImageId ?: 0,
                    photoUrl = photoUrl ?: throw NullPointerException("No photo url!"),
                    isHealthyStatus = (diagnoseStatus ?: throw NullPointerException("No diagnose status!")) == DiagnoseStatus.HEALTHY
                )
            } else {
                // serverImageId comes from the photoUrl column and is passed on even when null.
                // Any diagnose status other than HEALTHY reads as not healthy, but a null status
                // throws.
                JournalRecordData.Diagnose.Remote(
                    serverImageId = photoUrl,
                    isHealthyStatus = (diagnoseStatus ?: throw NullPointerException("No diagnose status!")) == DiagnoseStatus.HEALTHY
                )
            }
        }
        // POT_METER rows must have a volume.
        JournalRecordTypeDb.POT_METER -> JournalRecordData.PotMeter(
            volume = potMeterVolume ?: throw NullPointerException("No Pot Meter Volume!")
        )
        // All three water-calculation columns are required; a null in any of them throws.
        JournalRecordTypeDb.WATER_CALCULATION -> JournalRecordData.WaterCalculation(
            repeatIntervalInMs = wateringRepeatIntervalInMs ?: throw NullPointerException("No watering repeat interval!"),
            waterAmount = waterAmount ?: throw NullPointerException("No water amount!"),
            wasSet = wasSetWaterAmount ?: throw NullPointerException("No water amount setting flag!")
        )
    },
    timestamp = timestamp,
    favoriteId = favoriteId,
    favoriteLocalId = favoriteLocalId,
    serverId = serverId
)
