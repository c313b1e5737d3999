/*
 * Backs the start screen. It forwards version events to AppUpgradeManager, keeps the last used
 * version and the launch counters in SharedPreferencesManager, and prepares data and network on
 * startup. StartActivity reads previousVersion, calls one of the version callbacks, calls
 * saveLastUsedAppVersion, and then calls onCreate.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.splash

import androidx.lifecycle.ViewModel

import h.g.c.l.q

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.AppUpgradeManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.SharedPreferencesManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.AuthData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.AuthRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ImageRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.RecognitionRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.AppVersion

class StartViewModel(
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val analytics: Analytics,
    private val authRepository: AuthRepository,
    private val imageRepository: ImageRepository,
    private val recognitionRepository: RecognitionRepository,
    private val upgradeManager: AppUpgradeManager
) : ViewModel() {

    fun onAppStartedFirstTime(currentVersion: AppVersion) {
        upgradeManager.onAppStartedFirstTime(currentVersion)
    }

    fun onAppUpgraded(oldVersion: AppVersion, newVersion: AppVersion) {
        upgradeManager.onAppUpgraded(oldVersion, newVersion)
    }

    fun saveLastUsedAppVersion(version: Int) {
        sharedPreferencesManager.setLastUsedAppVersion(version)
    }

    /**
     * Falls back to VERSION_UNKNOWN's code when nothing is stored, which is how StartActivity
     * detects a fresh install.
     */
    val previousVersion: AppVersion
        get() = AppVersion(sharedPreferencesManager.getLastUsedAppVersion(StartActivity.VERSION_UNKNOWN.versionCode))

    fun onCreate(hasState: Boolean, currentUser: q?) {

        // Counting runs only on a fresh creation, not after a recreation with saved state, so a
        // rotation does not add a session.
        if (!hasState) {
            if (sharedPreferencesManager.isFirstLaunch) {
                // Cleared right after the check, so the first launch branch runs at most once for
                // the stored preferences.
                sharedPreferencesManager.isFirstLaunch = false
                val event = AnalyticsEvent.FIRST_LAUNCH
            }
            sharedPreferencesManager.getAndIncrementSessionsCount()
            val event = AnalyticsEvent.START_SESSION
        }

        // Runs on every onCreate call, whether or not state was saved.
        imageRepository.deleteTemporaryImageData()

        initNetwork(authRepository, recognitionRepository)
        // fillCurrentUser runs only for a non-null user whose p0() is false, using its
        // displayName, B() and photoUrl; it is not ordered against the coroutine started by
        // initNetwork.
        if (currentUser != null && !currentUser.p0()) authRepository.fillCurrentUser(
            currentUser,
            AuthData(
                currentUser.displayName,
                currentUser.B(),
                currentUser.photoUrl
            )
        )
    }
}

private fun initNetwork(authRepository: AuthRepository, recognitionRepository: RecognitionRepository) {
    // The speed test starts only after the token update's await returns; if that await throws,
    // runSpeedTest is not reached.
    GlobalScope.launch(Dispatchers.IO) {
        authRepository.updateAuthorizationToken().await()
        recognitionRepository.runSpeedTest()
    }
}
