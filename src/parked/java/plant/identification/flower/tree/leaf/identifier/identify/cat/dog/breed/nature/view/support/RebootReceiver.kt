/*
 * After boot, reads the enabled reminders from a repository resolved through Koin and schedules
 * each one again with setReminderForId. onReceive ignores every action except boot-completed;
 * restartEnabledReminders holds the broadcast open with goAsync while a coroutine does the work.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.belrelix.wtplant.api.model.DataResult
import org.koin.core.KoinComponent
import org.koin.core.get

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ReminderRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.setReminderForId

class RebootReceiver : BroadcastReceiver(), KoinComponent {

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Default + job)
    /**
     * Resolved from Koin on first use, inside the coroutine, with no synchronization.
     */
    private val reminderRepository by lazy(LazyThreadSafetyMode.NONE) { get<ReminderRepository>() }

    private fun restartEnabledReminders(context: Context) {
        // Runs on the Default dispatcher, so the repository call happens after onReceive has
        // returned; the broadcast is held until the reminders are set.
        val pendingResult = goAsync()
        // invokeOnCompletion calls finish whether the coroutine completes, fails or is cancelled,
        // so the pending broadcast is released in every case.
        scope.launch {
            val result = reminderRepository.getEnabledReminders()
            // A non-Success result is dropped: no reminder is scheduled and nothing is reported.
            if (result is DataResult.Success) {
                result.data.forEach {
                    // Each reminder is rescheduled from its stored time in milliseconds and its
                    // repeat interval.
                    setReminderForId(
                        context,
                        it.id,
                        it.remindTime.timeInMillis,
                        it.repeatIntervalInMls
                    )
                }
            }
        }.invokeOnCompletion { pendingResult.finish() }

    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "android.intent.action.BOOT_COMPLETED") {
            restartEnabledReminders(context)
        }
    }

}
