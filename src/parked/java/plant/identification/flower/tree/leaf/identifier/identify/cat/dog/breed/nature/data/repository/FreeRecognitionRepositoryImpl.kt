package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository

import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.SharedPreferencesManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FreeRecognitionRepository

class FreeRecognitionRepositoryImpl(
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val remoteManager: RemoteManager
) : FreeRecognitionRepository {

    /**
     * Adds at most one free recognition per call. It only adds one while fewer than 3 are left and
     * the stored update date, after toEndDay, is earlier than the current date.
     */
    override suspend fun addFreeRecognition(): Boolean {
        val currDate = getCurrentDate()
        val freeRecognitionsLeft = sharedPreferencesManager.freeRecognitions
        val freeRecognitionsUpdateDate = sharedPreferencesManager.freeRecognitionsUpdateDate.toEndDay()
        if (freeRecognitionsLeft < 3 && (freeRecognitionsUpdateDate.compareTo(currDate) < 0)) {
            sharedPreferencesManager.addFreeRecognition()
            // Restamps the date so the next call compares against this grant.
            sharedPreferencesManager.updateFreeRecognitionsUpdateDate(currDate.timeInMillis)
            return true
        }
        return false
    }

    /**
     * The count never drops below zero. Using a recognition also restamps the update date, so the
     * next refill is checked against the latest use.
     */
    override suspend fun reduceFreeRecognition() {
        val freeRecognitionsLeft = sharedPreferencesManager.freeRecognitions
        if (freeRecognitionsLeft > 0) {
            sharedPreferencesManager.removeFreeRecognition()
            sharedPreferencesManager.updateFreeRecognitionsUpdateDate(getCurrentDate().timeInMillis)
        }
    }

    override fun getFreeRecognitionsLeft(): Int {
        return sharedPreferencesManager.freeRecognitions
    }

    override fun hasFreeRecognitions(): Boolean {
        return sharedPreferencesManager.freeRecognitions > 0
    }

    override fun hasUnlimitedRecognitions(): Boolean {
        return sharedPreferencesManager.isUnlimitedRecognitionsEnabled
    }

    /**
     * Time until the next local midnight as HH:MM:SS. For example, at 22:30:15 the result is
     * "01:29:45".
     */
    override fun getTimeTillNextFreeRecognitionStr(): String {
        val now = Calendar.getInstance()
        val tomorrowMidnight = now.clone() as Calendar
        tomorrowMidnight.add(Calendar.DATE, 1)
        tomorrowMidnight.set(Calendar.HOUR_OF_DAY, 0)
        tomorrowMidnight.set(Calendar.MINUTE, 0)
        tomorrowMidnight.set(Calendar.SECOND, 0)
        val diff = tomorrowMidnight.timeInMillis - now.timeInMillis
        // Minutes and seconds are remainders after the whole hours and minutes are taken out.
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
     * Uses the server's date when it answers with success. On any other result the device clock's
     * current time is returned.
     */
    suspend fun getCurrentDate(): Calendar {
        val dateResult = remoteManager.getCurrentDate()
        val calendar = Calendar.getInstance()
        when (dateResult) {
            is DataResult.Success<String> -> {
                val date = dateSimpleDateFormat.parse(dateResult.data)
                if (date != null) {
                    calendar.time = date
                }
            }
        }
        return calendar
    }
}
