/*
 * A ViewModel for the reminders intro sheet. It holds a Router that the fragment gives it and
 * passes the intro-shown flag on to SharedPreferencesManager.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.info

import androidx.lifecycle.ViewModel

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.SharedPreferencesManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class MeetRemindersViewModel(val sharedPreferencesManager: SharedPreferencesManager) : ViewModel() {
  
  /**
   * Null until MeetRemindersBottomSheet.onViewCreated assigns it.
   */
  var router: Router? = null
  
  fun setMeetRemindersShown() {
    sharedPreferencesManager.setMeetRemindersShown()
  }
}
