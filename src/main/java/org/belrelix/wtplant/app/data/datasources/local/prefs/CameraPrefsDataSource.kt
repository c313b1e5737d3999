/*
 * Keeps camera and recognition counters and flags in a Preferences DataStore through the get, set,
 * increment and decrement helpers from BasePrefsDataSource. Free recognitions are an int count
 * with its own update timestamp, a Long that reads as 0 until first written. Separate int keys
 * count recognitions toward review and camera openings, and boolean keys hold the capture size and
 * unlimited recognition switches.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class CameraPrefsDataSource(dataStore: DataStore<Preferences>) : BasePrefsDataSource(dataStore), ICameraPrefsDataSource {

    override suspend fun addFreeRecognition() {
        // The second argument goes to the base helper along with the key, and here it equals the
        // fallback of 3 used by getFreeRecognitions.
        dataStore.increment(KEY_FREE_RECOGNITIONS, 3)
    }

    override suspend fun removeFreeRecognition() {
        dataStore.decrement(KEY_FREE_RECOGNITIONS, 3)
    }

    override suspend fun getFreeRecognitions(): Int {
        return dataStore.getOrDefault(KEY_FREE_RECOGNITIONS, 3)
    }

    override suspend fun getFreeRecognitionsUpdateDate(): Long {
        return dataStore.getOrDefault(KEY_FREE_RECOGNITIONS_UPDATE_DATE, 0L)
    }

    override suspend fun updateFreeRecognitionsUpdateDate(date: Long) {
        dataStore.set(KEY_FREE_RECOGNITIONS_UPDATE_DATE, date)
    }

    override suspend fun getRecognitionTimesForReview(): Int {
        // A counter that has never been written reads as 1, not 0.
        return dataStore.getOrDefault(KEY_RECOGNITION_TIMES_FOR_REVIEW, 1)
    }

    override suspend fun incrementRecognitionTimesForReview() {
        dataStore.increment(KEY_RECOGNITION_TIMES_FOR_REVIEW, 1)
    }

    override suspend fun incrementOpenedCameraCounter() {
        // Passes 0, the same value getOpenedCameraCounter falls back to, while the review counter
        // passes 1 to match its fallback of 1.
        dataStore.increment(KEY_CAMERA_OPENED_COUNTER, 0)
    }

    override suspend fun getOpenedCameraCounter(): Int {
        return dataStore.getOrDefault(KEY_CAMERA_OPENED_COUNTER, 0)
    }

    override suspend fun isCaptureSizeLessThan960(): Boolean {
        return dataStore.getOrDefault(KEY_USE_CAPTURE_LESS_THEN_960, false)
    }

    override suspend fun setUseCaptureSizeLessThan960(enabled: Boolean) {
        dataStore.set(KEY_USE_CAPTURE_LESS_THEN_960, enabled)
    }

    override suspend fun updateUnlimitedRecognitions(enabled: Boolean) {
        dataStore.set(KEY_UNLIMITED_RECOGNITIONS, enabled)
    }

    override suspend fun isUnlimitedRecognitionsEnabled(): Boolean {
        return dataStore.getOrDefault(KEY_UNLIMITED_RECOGNITIONS, false)
    }

    companion object {
        private val KEY_RECOGNITION_TIMES_FOR_REVIEW = intPreferencesKey("RECOGNITION_TIMES_FOR_REVIEW")
        private val KEY_CAMERA_OPENED_COUNTER = intPreferencesKey("KEY_CAMERA_OPENED_COUNTER")
        private val KEY_FREE_RECOGNITIONS = intPreferencesKey("FREE_RECOGNITIONS")
        private val KEY_UNLIMITED_RECOGNITIONS = booleanPreferencesKey("UNLIMITED_RECOGNITIONS")
        private val KEY_FREE_RECOGNITIONS_UPDATE_DATE = longPreferencesKey("FREE_RECOGNITIONS_UPDATE_DATE")
        /**
         * Some stored names carry the KEY_ prefix and some do not. Values persist under these
         * exact strings, so renaming any of them loses stored data.
         */
        private val KEY_USE_CAPTURE_LESS_THEN_960 = booleanPreferencesKey("KEY_USE_CAPTURE_LESS_THEN_960")
    }
}
