/*
 * Keeps a daily-refilled count of free recognitions in camera preferences and answers questions
 * about unlimited recognition and diagnosis from the two preference sources. Granting and spending
 * both stamp the current time from dateRepository as the update date. A grant needs that date to
 * fall on an earlier calendar day, so spending one today also blocks a grant until tomorrow. The
 * countdown string is built separately from the device clock.
 */
package org.belrelix.wtplant.app.data.repository

import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.belrelix.wtplant.app.data.datasources.local.prefs.ICameraPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IDiagnosticPrefsDataSource
import org.belrelix.wtplant.app.repository.IDateRepository
import org.belrelix.wtplant.app.repository.IFreeRecognitionRepository

class FreeRecognitionRepositoryImpl(
    private val cameraPrefsDataSource: ICameraPrefsDataSource,
    private val diagnosticPrefsDataSource: IDiagnosticPrefsDataSource,
    private val dateRepository: IDateRepository,
) : IFreeRecognitionRepository {

    /**
     * Grants at most one recognition per call, and only while fewer than three are left. Example:
     * last update yesterday at 10:00 gives an end of day of yesterday 23:59:59. That is before
     * now, so one is added and the date moves to now. A second call today compares today's
     * 23:59:59 with now and returns false.
     */
    override suspend fun addFreeRecognition(): Boolean {
        val currDate = getCurrentDate()
        val freeRecognitionsLeft = cameraPrefsDataSource.getFreeRecognitions()
        // Rounding the stored time up to 23:59:59 of its day (device time zone) turns the check
        // into "updated on an earlier day" rather than "24 hours ago".
        val freeRecognitionsUpdateDate = cameraPrefsDataSource.getFreeRecognitionsUpdateDate().toEndDay()
        if (freeRecognitionsLeft < 3 && (freeRecognitionsUpdateDate.compareTo(currDate) < 0)) {
            cameraPrefsDataSource.addFreeRecognition()
            cameraPrefsDataSource.updateFreeRecognitionsUpdateDate(currDate.timeInMillis)
            return true
        }
        return false
    }

    /**
     * Skips both the cap of three and the date rule, and leaves the update date untouched.
     */
    override suspend fun addFreeRecognitionWithoutConditions() {
        cameraPrefsDataSource.addFreeRecognition()
    }

    /**
     * At zero nothing changes, not even the date.
     */
    override suspend fun reduceFreeRecognition() {
        val freeRecognitionsLeft = cameraPrefsDataSource.getFreeRecognitions()
        if (freeRecognitionsLeft > 0) {
            cameraPrefsDataSource.removeFreeRecognition()
            cameraPrefsDataSource.updateFreeRecognitionsUpdateDate(getCurrentDate().timeInMillis)
        }
    }

    override suspend fun getFreeRecognitionsLeft(): Int {
        return cameraPrefsDataSource.getFreeRecognitions()
    }

    override suspend fun hasFreeRecognitions(): Boolean {
        return cameraPrefsDataSource.getFreeRecognitions() > 0
    }

    override suspend fun hasUnlimitedRecognitions(): Boolean {
        return cameraPrefsDataSource.isUnlimitedRecognitionsEnabled()
    }

    override suspend fun hasUnlimitedDiagnostics(): Boolean {
        return diagnosticPrefsDataSource.isUnlimitedDiagnosticsEnabled()
    }

    override suspend fun isAvailableAdvertisedDiagnosing(): Boolean {
        return diagnosticPrefsDataSource.isAvailableAdvertisedDiagnosing()
    }

    /**
     * Counts down to the next device-local midnight using the device clock, not getCurrentDate.
     * Example: at 22:30:15 the difference is 5385 s. Hours are 1, minutes are 89 − 60 = 29 and
     * seconds are 5385 − 5340 = 45, giving "01:29:45".
     */
    override fun getTimeTillNextFreeRecognitionStr(): String {
        val now = Calendar.getInstance()
        val tomorrowMidnight = now.clone() as Calendar
        tomorrowMidnight.add(Calendar.DATE, 1)
        tomorrowMidnight.set(Calendar.HOUR_OF_DAY, 0)
        tomorrowMidnight.set(Calendar.MINUTE, 0)
        tomorrowMidnight.set(Calendar.SECOND, 0)
        val diff = tomorrowMidnight.timeInMillis - now.timeInMillis
        return String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(diff),
            TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(
                    diff
                )
            ),
            TimeUnit.MILLISECONDS.toSeconds(diff) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(diff)
            )
        )
    }

    /**
     * Uses the server's time when it answers. Otherwise the device clock's current time is
     * returned.
     */
    suspend fun getCurrentDate(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dateRepository.getTsUtc().milliseconds
        return calendar
    }
}

/**
 * Seconds are set, but milliseconds keep the stored value.
 */
private fun Long.toEndDay(): Calendar {
    return Calendar.getInstance().apply {
        timeInMillis = this@toEndDay
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
    }
}
