/*
 * Contract for camera counters and flags: a free-recognition balance with its update date,
 * counters for camera openings and recognitions toward review, an unlimited-recognitions switch
 * and a capture-size option.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

interface ICameraPrefsDataSource {

    suspend fun getFreeRecognitions(): Int

    suspend fun addFreeRecognition()

    suspend fun removeFreeRecognition()

    suspend fun getFreeRecognitionsUpdateDate(): Long

    suspend fun updateFreeRecognitionsUpdateDate(date: Long)

    suspend fun getOpenedCameraCounter(): Int

    suspend fun incrementOpenedCameraCounter()

    suspend fun getRecognitionTimesForReview(): Int

    suspend fun incrementRecognitionTimesForReview()

    suspend fun isUnlimitedRecognitionsEnabled(): Boolean

    suspend fun updateUnlimitedRecognitions(enabled: Boolean)

    suspend fun isCaptureSizeLessThan960(): Boolean

    suspend fun setUseCaptureSizeLessThan960(enabled: Boolean)

    companion object {
        // A named cap on free recognitions; the interface itself enforces no bound on the add or
        // remove calls.
        const val MAX_FREE_RECOGNITIONS = 3
    }
}
