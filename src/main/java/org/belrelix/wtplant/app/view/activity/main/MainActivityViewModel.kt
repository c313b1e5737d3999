/*
 * Drives the main activity's startup checks and the dialogs and navigation that follow from them.
 * On creation it schedules the tutorial check and starts listening for network updates, and the
 * first update reporting an available network runs the one-time license check. Results reach the
 * activity through LiveData fields, and screen changes go through the `router` that the activity
 * assigns. Onboarding comes before the GDPR alert, and the tutorial waits until both have been
 * shown. Intent actions and deep links are handled by delegate objects built from the constructor
 * arguments.
 */
package org.belrelix.wtplant.app.view.activity.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.IAppsflyerAnalytics
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.analytics.trackers.IPushNotificationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.onboarding.IOnboardingEventsTracker
import org.belrelix.wtplant.app.data.FirebaseRemoteConfigManager
import org.belrelix.wtplant.app.data.SharedPreferencesManager
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.interactors.IDeepLinkInteractor
import org.belrelix.wtplant.app.data.interactors.IMainTabActionInteractor
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.license.CheckResult
import org.belrelix.wtplant.app.license.LicenseManager
import org.belrelix.wtplant.app.navigation.IScreenNavigationTracker
import org.belrelix.wtplant.app.navigation.toScreenDestination
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.IFreeRecognitionRepository
import org.belrelix.wtplant.app.repository.IMainFirstLaunchRepository
import org.belrelix.wtplant.app.view.activity.main.behaviour.AppsflyerDeepLinkHandlingBehaviour
import org.belrelix.wtplant.app.view.activity.main.behaviour.AppsflyerDeepLinkHandlingBehaviourImpl
import org.belrelix.wtplant.app.view.activity.main.behaviour.IntentActionHandlingBehaviour
import org.belrelix.wtplant.app.view.activity.main.behaviour.IntentActionHandlingBehaviourImpl
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.support.Router
import org.belrelix.wtplant.app.view.util.SingleLiveEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The seven constructor parameters without val/var are not kept as fields; they only build the two
 * delegates, and `mainTabActionInteractor` is passed to both of them.
 */
class MainActivityViewModel(
    private val screenNavigationTracker: IScreenNavigationTracker,
    private val freeRecognitionRepository: IFreeRecognitionRepository,
    private val appStateRepository: IAppStateRepository,
    private val analyticsRepository: IAnalyticsRepository,
    private val licenseManager: LicenseManager,
    private val sharedPreferencesManager: SharedPreferencesManager,
    mainTabActionInteractor: IMainTabActionInteractor,
    pushNotificationEventsTracker: IPushNotificationEventsTracker,
    onboardingEventsTracker: IOnboardingEventsTracker,
    mainFirstLaunchRepository: IMainFirstLaunchRepository,
    appsflyerAnalytics: IAppsflyerAnalytics,
    deepLinkInteractor: IDeepLinkInteractor,
    contentRepository: IContentRepository,
) : BaseViewModel(), IntentActionHandlingBehaviour by IntentActionHandlingBehaviourImpl(
    mainTabActionInteractor = mainTabActionInteractor,
    trackerOnboarding = onboardingEventsTracker,
    trackerPushClickReceiver = pushNotificationEventsTracker,
), AppsflyerDeepLinkHandlingBehaviour by AppsflyerDeepLinkHandlingBehaviourImpl(
    firstLaunchRepository = mainFirstLaunchRepository,
    appsflyerAnalytics = appsflyerAnalytics,
    deepLinkInteractor = deepLinkInteractor,
    mainTabActionInteractor = mainTabActionInteractor,
    contentRepository = contentRepository,
) {

    /**
     * The host assigns this. The navigation methods use a safe call and do nothing while it is
     * null, but the not-licensed dialog handlers use !! and throw if it has not been set.
     */
    var router: Router? = null

    /**
     * Set before the coroutine starts, so repeated AVAILABLE updates launch at most one check per
     * ViewModel, even while the first is still running. It is never reset, so a check is not
     * repeated later.
     */
    private var licenseChecked = false

    /**
     * Starts at false, so observers see "no dialog" until a check result arrives.
     */
    private val _showNotLicensedDialog = MutableLiveData(false)
    val showNotLicensedDialog: LiveData<Boolean> = _showNotLicensedDialog

    /**
     * A plain MutableLiveData keeps its last value, so an observer that subscribes again still
     * receives the last Unit.
     */
    private val _showFreeRecognitionAddedAlert = MutableLiveData<Unit>()
    val showFreeRecognitionAddedAlert: LiveData<Unit> = _showFreeRecognitionAddedAlert

    private val _showTutorial = SingleLiveEvent<Unit>()
    val showTutorial: LiveData<Unit?> = _showTutorial

    private val _animateFabButton = SingleLiveEvent<Unit>()
    val animateFabButton: SingleLiveEvent<Unit> = _animateFabButton

    private val _showGdprAlert = MutableLiveData<Unit>()
    val showGdprAlert: LiveData<Unit> = _showGdprAlert

    /**
     * Screens that wait for the system splash screen read this; this activity shows none, so it is
     * removed from the start.
     */
    val splashScreenRemoved: StateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Runs `checkTutorial` with its default argument, which means the one-second delay applies,
     * and then starts collecting network updates.
     */
    init {
        checkTutorial()
        collectNetworkState()
    }

    /**
     * Uses `postValue`, so callers on any thread can trigger the alert, and it is delivered on the
     * main thread. The alert is requested only while the GDPR flag is unset.
     */
    fun checkGdpr() {
        if (!sharedPreferencesManager.isGdprShown) {
            _showGdprAlert.postValue(Unit)
        }
    }

    /**
     * All four conditions must hold. A caller that has just closed the GDPR alert passes true, so
     * the tutorial is requested at once. Otherwise the request waits 1000 ms, and the wait is
     * cancelled if the ViewModel is cleared.
     */
    fun checkTutorial(showAfterGdprAlert: Boolean = false) {
        if (!sharedPreferencesManager.wasTutorialShown() &&
            FirebaseRemoteConfigManager.viewHint &&
            sharedPreferencesManager.isGdprShown &&
            sharedPreferencesManager.isOnboardingShown
        ) {
            // The tutorial event and its parameters are prepared but not sent anywhere
            val event = AnalyticsEvent.VIEW_TUTORIAL
            val params = mapOf("scr" to 1.toString())
            viewModelScope.launch {
                if (!showAfterGdprAlert) {
                    delay(1000)
                }
                _showTutorial.call()
            }
        }
    }

    /**
     * Returns true when onboarding has already been shown, which lets the caller go on. It returns
     * false after requesting navigation to onboarding, and still returns false if the router is
     * null and nothing happens.
     */
    private fun checkAndShowOnboarding(): Boolean {
        return if (!sharedPreferencesManager.isOnboardingShown) {
            router?.navigate(R.id.action_mainFragment_to_onboardingFragment)
            false
        } else {
            true
        }
    }

    internal fun checkLicense() {
        if (!licenseChecked) {
            licenseChecked = true
            // `viewModelScope` runs on the main dispatcher, which is why `value` can be assigned
            // directly here.
            viewModelScope.launch {
                val licenseState = licenseManager.checkLicense()
                // Only a NotLicensed result shows the dialog. Any other result writes false.
                _showNotLicensedDialog.value = licenseState is CheckResult.NotLicensed
            }
        }
    }

    /**
     * Collection lasts until the ViewModel is cleared, and only AVAILABLE updates call
     * `checkLicense`.
     */
    private fun collectNetworkState() {
        viewModelScope.launch {
            appStateRepository.networkStateUpdates
                .filter { networkState -> networkState == NetworkState.AVAILABLE }
                .collect {
                    checkLicense()
                }
        }
    }

    fun onSessionStart() {
        sharedPreferencesManager.isOnboardingShown
    }

    /**
     * Shows onboarding first. The GDPR check runs only on a start where onboarding has already
     * been shown.
     */
    fun onMainScreenStart() {
        if (checkAndShowOnboarding()) {
            checkGdpr()
        }
    }

    fun onDestinationChanged(destination: NavDestination?) {
        destination?.toScreenDestination()
    }

    /**
     * Needs `router` to be set, because the `!!` throws a NullPointerException otherwise.
     */
    fun onNotLicensedDialogBackPressed() {
        router!!.closeApp()
    }

    /**
     * Sends the user to the app's store page held in the companion object.
     */
    fun onNotLicensedDialogGooglePlayButtonClicked() {
        router!!.openUrl(APP_GOOGLE_PLAY_URL)
    }

    private fun trackFirstMainScreenLaunch() {
        if (sharedPreferencesManager.isFirstMainScreenLaunch) {
            sharedPreferencesManager.isFirstMainScreenLaunch = false
            val event = AnalyticsEvent.VIEW_MAINSCR_FIRSTLY
        }
    }

    fun startTutorial() {
        router?.navigate(R.id.action_mainFragment_to_fakeCameraFragment)
    }

    /**
     * Runs only after GDPR acceptance. The alert is posted only when `addFreeRecognition` reports
     * that a recognition was added.
     */
    fun updateFreeRecognitionsIfPossible() {
        if (sharedPreferencesManager.isGdprShown) {
            viewModelScope.launch {
                if (freeRecognitionRepository.addFreeRecognition()) {
                    _showFreeRecognitionAddedAlert.postValue(Unit)
                    val repository = analyticsRepository
                    val event = AnalyticsEvent.VIEW_PRESENT_ALERT
                }
            }
        }
    }

    /**
     * After this is set, `checkTutorial` and `updateFreeRecognitionsIfPossible` no longer stop at
     * the GDPR condition.
     */
    fun setGdprShown() {
        sharedPreferencesManager.isGdprShown = true
    }

    companion object {
        private const val APP_GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature"
    }
}
