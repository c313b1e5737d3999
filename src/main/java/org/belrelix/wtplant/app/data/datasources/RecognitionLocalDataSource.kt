/*
 * Stores recognition sessions and identification results through the database's recognition DAO,
 * converting domain models to database rows and statuses on the way in. Sessions are found by the
 * key built from a tracking timestamp, and every session read or update uses that same key.
 * Starting a session clears stored sessions before inserting the new one, so it begins as
 * NOT_PROCESSED. Inserting results returns the same content with the ids produced by the database
 * filled in.
 */
package org.belrelix.wtplant.app.data.datasources

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.datasources.model.IdentificationResult
import org.belrelix.wtplant.app.data.datasources.model.ImageStatus
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.model.RecognitionResultDb
import org.belrelix.wtplant.database.model.RecognitionSession

class RecognitionLocalDataSource(
    private val database: WTPlantDatabase
) : IRecognitionLocalDataSource {

    override fun loadRecognitionSession(trackingTs: TrackingTs): Flow<RecognitionSession?> {
        return database.recognitionDao().loadRecognitionSession(trackingTs.toKey())
    }

    override suspend fun insertRecognitionResults(
        content: Recognition.Content
    ): Recognition.Content {
        // The DAO returns ids in the order the rows were given, and toData builds one row per
        // identification in list order, so each result takes the id at its own index; with three
        // identifications, they get data[0], data[1] and data[2].
        val data = database.recognitionDao().insertRecognitionResults(content.identification.toData())
        return content.copy(
            identification = content.identification.copy(
                identifications = content.identification.identifications.mapIndexed { i, result ->
                    result.copy(id = data[i])
                }
            )
        )
    }

    override suspend fun startNewRecognitionSession(trackingTs: TrackingTs) {
        // Clearing first means no earlier session row is left beside the new one, which is
        // inserted with status NOT_PROCESSED.
        database.recognitionDao().clearRecognitionSession()
        database.recognitionDao().insertRecognitionSession(
            RecognitionSession(
                trackingId = trackingTs.toKey(),
                status = RecognitionSession.Status.NOT_PROCESSED
            )
        )
    }

    override suspend fun updateSessionByImageStatus(
        trackingTs: TrackingTs, imageStatus: ImageStatus
    ) {
        // Sharpness and brightness are always written as 0.0 here, whatever the image status is,
        // including CORRECT.
        database.recognitionDao().updateRecognitionSessionById(
            trackingId = trackingTs.toKey(),
            status = imageStatus.toData(),
            sharpness = 0.0,
            brightness = 0.0
        )
    }

    override suspend fun updateSessionStatus(trackingTs: TrackingTs, status: RecognitionSession.Status) {
        database.recognitionDao().updateRecognitionSessionStatusById(
            trackingId = trackingTs.toKey(),
            status = status
        )
    }
    override suspend fun clearRecognitionResults() {
        database.recognitionDao().clearRecognitionResults()
    }

    override suspend fun clearRecognitionSession() {
        database.recognitionDao().clearRecognitionSession()
    }

    /**
     * Every row repeats the parent result's trackingId and serverImageId; only serverObjectId,
     * image, ref and ref2 come from each identification.
     */
    private fun IdentificationResult.toData(): List<RecognitionResultDb> {
        return identifications.map { result ->
            RecognitionResultDb(
                trackingId = trackingId,
                serverImageId = serverImageId,
                serverObjectId = result.serverObjectId,
                image = result.image,
                ref = result.ref,
                ref2 = result.ref2
            )
        }
    }

    /**
     * CORRECT maps to the calculated status and every other value to an error status; because this
     * when returns a value it must cover every ImageStatus, so adding one will not compile without
     * a new branch.
     */
    private fun ImageStatus.toData(): RecognitionSession.Status {
        return when (this) {
            ImageStatus.SMALL -> RecognitionSession.Status.ERROR_IMAGE_IS_SMALL
            ImageStatus.DARK -> RecognitionSession.Status.ERROR_IMAGE_IS_DARK
            ImageStatus.LIGHT -> RecognitionSession.Status.ERROR_IMAGE_IS_LIGHT
            ImageStatus.BLUR -> RecognitionSession.Status.ERROR_IMAGE_IS_BLURRED
            ImageStatus.CORRECT -> RecognitionSession.Status.SHARPNESS_AND_BRIGHTNESS_CALCULATED
        }
    }
}
