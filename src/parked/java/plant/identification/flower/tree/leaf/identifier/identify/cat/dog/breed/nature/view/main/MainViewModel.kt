/*
 * Holds the main screen's two decisions: whether the reminders intro should appear, and where the
 * camera button leads. The fragment supplies the Router and observes showMeetRemindersDialog. Both
 * decisions rest on flags read from SharedPreferencesManager, which this class reads but never
 * writes.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.main

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.SharedPreferencesManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.TaskForInvoke
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.SingleLiveEvent

class MainViewModel(
    private val analytics: Analytics,
    private val sharedPreferencesManager: SharedPreferencesManager
) : ViewModel () {

    /**
     * SingleLiveEvent carries a one-shot signal, so showing the sheet is not meant to repeat when
     * an observer re-subscribes.
     */
    val showMeetRemindersDialog = SingleLiveEvent<Unit>()
    var router: Router? = null

    fun checkMeetReminders() {
        // The sheet is requested only if it has not been shown yet and the GDPR screen already
        // has. For example, on a first launch before GDPR, nothing is posted.
        if (!sharedPreferencesManager.isMeetRemindersShown() &&
            sharedPreferencesManager.isGdprShown()
        ) {
            showMeetRemindersDialog.postValue(Unit)
        }
    }

    fun onCaptureClicked() {
        // With no router attached, the click is ignored. Otherwise the capture screen opens with a
        // Recognition task under the key "task for invoke".
        router?.navigate(
            R.id.action_mainFragment_to_captureFragment,
            bundleOf("task for invoke" to TaskForInvoke.Recognition()),
        )
    }

}
