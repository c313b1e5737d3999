package org.belrelix.wtplant.app.repository

interface IFreeRecognitionRepository {
    suspend fun getFreeRecognitionsLeft(): Int

    /**
     * Adds one free recognition only when the daily refill is due; reports whether it did.
     */
    suspend fun addFreeRecognition(): Boolean
    suspend fun addFreeRecognitionWithoutConditions()
    suspend fun reduceFreeRecognition()
    suspend fun hasFreeRecognitions(): Boolean
    fun getTimeTillNextFreeRecognitionStr(): String
    suspend fun hasUnlimitedRecognitions(): Boolean
    suspend fun hasUnlimitedDiagnostics(): Boolean
    suspend fun isAvailableAdvertisedDiagnosing(): Boolean
}
