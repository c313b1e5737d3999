/*
 * Stores plant journal records through a local data source and keeps their photos in step with an
 * image repository. addRecord turns a requested record type into record data, stamps it with the
 * current time, saves it, and returns a copy carrying the id the data source assigned. Deleting
 * one record removes its row first and then any local image it points to. Bulk deletion for a
 * favorite reads the photo ids before the rows are removed. Reads pass straight through to the
 * data source, and photo listing takes a one-off snapshot of the record flow.
 */
package org.belrelix.wtplant.app.data.repository

import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import org.belrelix.wtplant.app.data.datasources.local.journal.IJournalRecordsLocalDataSource
import org.belrelix.wtplant.app.data.model.journal.JournalRecord
import org.belrelix.wtplant.app.data.model.journal.JournalRecordData
import org.belrelix.wtplant.app.data.model.journal.JournalRecordType
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IJournalRecordsRepository

class JournalRecordsRepositoryImpl(
    private val journalRecordsLocalDataSource: IJournalRecordsLocalDataSource,
    private val imagesRepository: IImageRepository,
) : IJournalRecordsRepository {

    override suspend fun addRecord(
        recordType: JournalRecordType,
        favoriteId: Long,
        favoriteLocalId: String?,
    ): JournalRecord {
        // The when is exhaustive over JournalRecordType. Plain types use the data classes' default
        // arguments. Each snoozed variant maps to the same data class as its plain counterpart
        // with snoozeTime filled in, so Snoozed.Watering becomes Watering(snoozeTime =
        // recordType.snoozeTime).
        val recordData = when (recordType) {
            JournalRecordType.Watering -> JournalRecordData.Watering()
            JournalRecordType.Misting -> JournalRecordData.Misting()
            JournalRecordType.Feeding -> JournalRecordData.Feeding()
            JournalRecordType.Rotating -> JournalRecordData.Rotating()
            is JournalRecordType.Special -> JournalRecordData.Special(
                reminderServerId = recordType.reminderServerId,
                customDesc = recordType.customDesc,
                specialDesc = recordType.specialDesc,
            )
            is JournalRecordType.Snoozed.Watering -> JournalRecordData.Watering(
                snoozeTime = recordType.snoozeTime,
            )
            is JournalRecordType.Snoozed.Misting -> JournalRecordData.Misting(
                snoozeTime = recordType.snoozeTime,
            )
            is JournalRecordType.Snoozed.Feeding -> JournalRecordData.Feeding(
                snoozeTime = recordType.snoozeTime,
            )
            is JournalRecordType.Snoozed.Rotating -> JournalRecordData.Rotating(
                snoozeTime = recordType.snoozeTime,
            )
            is JournalRecordType.Snoozed.Special -> JournalRecordData.Special(
                snoozeTime = recordType.snoozeTime,
                reminderServerId = recordType.reminderServerId,
                customDesc = recordType.customDesc,
                specialDesc = recordType.specialDesc,
            )
            // This type carries no payload, so it maps to a single shared data object.
            JournalRecordType.NoteAddedToPlants -> JournalRecordData.NoteAddedToPlants
            is JournalRecordType.Note -> JournalRecordData.Note(
                noteText = recordType.text,
            )
            is JournalRecordType.Photo -> {
                // The image must already exist in the image repository, and its filePath becomes
                // photoUrl. If the lookup returns null, an IllegalArgumentException is thrown
                // before anything is saved, so no record is left pointing at a missing image.
                imagesRepository.getById(recordType.imageId)?.let { image ->
                    JournalRecordData.Photo(
                        id = recordType.imageId,
                        photoUrl = image.filePath,
                    )
                } ?: throw IllegalArgumentException("Wrong imageId")
            }
            is JournalRecordType.Diagnose.Local -> {
                // A local diagnosis follows the same rule as a photo: an unknown imageId throws
                // before saving.
                imagesRepository.getById(recordType.imageId)?.let { image ->
                    JournalRecordData.Diagnose.Local(
                        id = recordType.imageId,
                        photoUrl = image.filePath,
                        isHealthyStatus = recordType.isHealthyStatus,
                    )
                } ?: throw IllegalArgumentException("Wrong imageId")
            }
            is JournalRecordType.Diagnose.Remote -> JournalRecordData.Diagnose.Remote(
                serverImageId = recordType.serverImageId,
                isHealthyStatus = recordType.isHealthyStatus,
            )
            is JournalRecordType.PotMeter -> JournalRecordData.PotMeter(
                volume = recordType.volume,
            )
            is JournalRecordType.WateringCalculation -> JournalRecordData.WaterCalculation(
                repeatIntervalInMs = recordType.repeatIntervalInMs,
                waterAmount = recordType.waterAmount,
                wasSet = recordType.wasSet,
            )
        }
        // The timestamp comes from Calendar.getInstance(), which gives the current time in the
        // default time zone. The id stays at its default until the data source assigns one.
        val record = JournalRecord(
            favoriteId = favoriteId,
            favoriteLocalId = favoriteLocalId,
            timestamp = Calendar.getInstance(),
            data = recordData,
        )
        // The data source returns the id of the saved row. The caller gets a copy carrying that
        // id, while the local record object keeps the default.
        val id = journalRecordsLocalDataSource.addRecord(record)
        return record.copy(id = id)
    }

    /**
     * The row is deleted first. Only data that is HasPhotoData.Local also has its image deleted,
     * using the same id that was stored in the record; every other kind removes just the row.
     */
    override suspend fun delete(record: JournalRecord) {
        journalRecordsLocalDataSource.delete(record.id)
        (record.data as? JournalRecordData.HasPhotoData.Local)?.let { photoData ->
            imagesRepository.delete(photoData.id)
        }
    }

    override suspend fun deleteById(id: Long) {
        // The record is loaded so that delete can inspect its photo data. An id with no stored
        // record is ignored and nothing happens.
        journalRecordsLocalDataSource.getById(id)?.let { record -> delete(record) }
    }

    override suspend fun deleteAllForFavorite(favoriteId: Long) {
        // The photo ids are collected while the favorite's records still exist, before the rows
        // are removed on the next line.
        val photoIds = journalRecordsLocalDataSource.getPhotoIdsForFavorite(favoriteId)
        journalRecordsLocalDataSource.deleteAllForFavorite(favoriteId)
        // The images are deleted one at a time, only after all of the favorite's rows are gone.
        photoIds.forEach { photoId -> imagesRepository.delete(photoId) }
    }

    override fun getAllRecordsForFavoriteFlow(favoriteId: Long): Flow<List<JournalRecord>> {
        return journalRecordsLocalDataSource.getAllRecordsForFavoriteFlow(favoriteId)
    }

    /**
     * The top count is passed through unchanged, so the data source alone decides how the limit
     * and ordering are applied.
     */
    override fun getTopRecordsForFavoriteFlow(favoriteId: Long, top: Int): Flow<List<JournalRecord>> {
        return journalRecordsLocalDataSource.getTopRecordsForFavoriteFlow(favoriteId, top)
    }

    override suspend fun getAllRecordsForDate(favoriteId: Long, date: Calendar): List<JournalRecord> {
        return journalRecordsLocalDataSource.getAllRecordsForDate(favoriteId, date)
    }

    override suspend fun getById(id: Long): JournalRecord? {
        return journalRecordsLocalDataSource.getById(id)
    }

    override suspend fun clearJournals() {
        journalRecordsLocalDataSource.deleteAll()
    }

    override suspend fun getPhotosForFavorite(favoriteId: Long): List<JournalRecordData.HasPhotoData> {
        // first() takes the flow's current list and stops collecting, so the result is a snapshot
        // and later changes are not reflected.
        val journalRecords = journalRecordsLocalDataSource
            .getAllRecordsForFavoriteFlow(favoriteId)
            .first()
        // The safe cast turns every non-photo record into null, which mapNotNull drops. The list
        // order follows the order of the flow's list.
        return journalRecords.mapNotNull { record ->
            return@mapNotNull record.data as? JournalRecordData.HasPhotoData
        }
    }
}
