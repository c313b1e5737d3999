/*
 * Persists the reminders sync timestamp and three restart-reminders details: their timestamp,
 * reason and count.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

interface IRemindersPrefsDataSource {

    suspend fun getRemindersSyncTimestamp(): Long?
    suspend fun saveRemindersSyncTimestamp(timestamp: Long)

    // Restart reminders related info
    suspend fun getRestartRemindersTimeStamp(): Long?
    suspend fun getRestartRemindersReason(): String?
    suspend fun getRestartRemindersCount(): Int?
    suspend fun saveRestartRemindersTimeStamp(timestamp: Long)
    /**
     * The reason alone may be saved as null, while every getter may return null.
     */
    suspend fun saveRestartRemindersReason(reason: String?)
    suspend fun saveRestartRemindersCount(count: Int)
}
