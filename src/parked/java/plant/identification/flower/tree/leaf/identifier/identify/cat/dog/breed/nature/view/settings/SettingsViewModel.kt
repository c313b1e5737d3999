/*
 * Holds settings-screen logic that must outlive the fragment's view: it logs the settings view
 * event once per fresh creation and sends an account tap to either the account screen or the
 * sign-in screen. The fragment sets and clears the router from outside, and while it is null,
 * navigation calls are skipped. The current user LiveData is requested from AuthRepository once,
 * when the view model is built.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.auth.FirebaseUser
import org.belrelix.wtplant.database.model.CurrentUser
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.AuthRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class SettingsViewModel(private val authRepository: AuthRepository,
                        private val analytics: Analytics) : ViewModel() {

    var router: Router? = null

    val currentUser: LiveData<CurrentUser> = authRepository.loadCurrentUser()

    fun onCreated(isReCreated: Boolean) {
        if (!isReCreated) {
            analytics.logEvent(AnalyticsEvent.VIEW_SETTINGS)
        }
    }

    /**
     * Example: a null user or an anonymous user goes to sign-in, and a user who is non-null and
     * not anonymous goes to the account screen.
     */
    fun onAccountClicked(currentUser: FirebaseUser?) {
        if (currentUser != null && !currentUser.isAnonymous) {
            router?.navigate(R.id.action_mainFragment_to_accountFragment)
        } else {
            router?.navigate(R.id.action_mainFragment_to_signInFragment2)
        }
    }

}
