/*
 * Runs the ad-consent flow. Once the app has been seen in the foreground and the network has been
 * seen available, it asks the UMP manager for a consent info update using the current activity. It
 * then publishes, as state flows, whether that info arrived and whether ads may be requested.
 * Callers can later show the consent form or the privacy options form, and both need an activity
 * from the provider. A shared mutex makes showing the consent form wait until an in-flight info
 * update, including preloading the form, has finished. Outcomes are reported to Amplitude, and
 * Appsflyer is started once consent is settled or the update fails.
 */
package org.belrelix.wtplant.app.data.interactors

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.analytics.IAmplitudeAnalytics
import org.belrelix.wtplant.app.analytics.IAppsflyerAnalytics
import org.belrelix.wtplant.analytic.model.CmpStatusAnalytic
import org.belrelix.wtplant.app.data.datasources.local.prefs.IUserConsentDebugPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.model.AppState
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.managers.IGoogleUmpManager
import org.belrelix.wtplant.app.providers.IActivityProvider
import timber.log.Timber

internal class UserConsentStatusInteractor(
    private val scope: CoroutineScope,
    private val appStateRepository: IAppStateRepository,
    private val activityProvider: IActivityProvider,
    private val googleUmpManager: IGoogleUmpManager,
    private val appsflyerAnalytics: IAppsflyerAnalytics,
    private val amplitudeAnalytics: IAmplitudeAnalytics,
    private val userConsentDebugPrefsDataSource: IUserConsentDebugPrefsDataSource
) : IUserConsentStatusInteractor {

    /**
     * Becomes true once an info update ends with any outcome except an UNKNOWN status, and stays
     * false until then.
     */
    private val _userConsentInfoReceived = MutableStateFlow(false)
    override val userConsentInfoReceived: StateFlow<Boolean> = _userConsentInfoReceived.asStateFlow()

    /**
     * Copied from the UMP manager only after a NOT_REQUIRED or OBTAINED update, or after
     * showUserConsentForm succeeds; it is false before that.
     */
    private val _canRequestAds = MutableStateFlow(false)
    override val canRequestAds: StateFlow<Boolean> = _canRequestAds.asStateFlow()

    /**
     * Serialises requestConsentInfoUpdate and showUserConsentForm. Mutex is not reentrant, so
     * neither may call the other while holding it.
     */
    private val loadFormMutex = Mutex()

    override fun init() {
        scope.launch(Dispatchers.IO) {
            val appState = appStateRepository.appStateUpdates
                .filter { it == AppState.FOREGROUND }
            val networkState = appStateRepository.networkStateUpdates
                .filter { it == NetworkState.AVAILABLE }

            // combine emits only after both filtered flows have emitted once, then again on any
            // new foreground or available event, so a missing activity is retried on the next such
            // event.
            combine(appState, networkState) { _, _ -> }
                .collect {
                    val activity = activityProvider.provideActivity()
                    if (activity != null) {
                        requestConsentInfoUpdate(activity)
                        // Consent info is requested only once
                        cancel()
                    } else {
                        // Without an activity the coroutine keeps collecting and only logs a
                        // warning.
                        Timber.w(IllegalStateException("Init UserConsentStatus is impossible without activity"))
                    }
                }
        }
    }

    /**
     * Delegation reads the manager's property on every access, so the value is not cached here.
     */
    override val isPrivacyOptionsRequired: Boolean by googleUmpManager::isPrivacyOptionsRequired

    override fun isUserConsentRequestRequired(): Boolean =
        googleUmpManager.consentStatus == IGoogleUmpManager.ConsentStatus.REQUIRED

    override suspend fun showPrivacyOptionsForm(): Result<Unit> {
        val activity = activityProvider.provideActivity()
            ?: return Result.failure(IllegalStateException("Activity not installed"))

        return googleUmpManager.showPrivacyOptionsForm(activity).onSuccess {
            amplitudeAnalytics.trackCmpShow(isRepeated = true)
        }
    }

    override suspend fun showUserConsentForm(): Result<Unit> {
        val activity = activityProvider.provideActivity()
            ?: return Result.failure(IllegalStateException("Activity not installed"))

        // withLock is inline, so the early return below leaves the function directly and the lock
        // is still released.
        return loadFormMutex.withLock {
            // When no request is required, the form is skipped but the steps below still run. For
            // example, NOT_REQUIRED tracks a non-repeated show, tracks the status, starts
            // Appsflyer and refreshes canRequestAds.
            val result = if (isUserConsentRequestRequired()) {
                // A form preloaded by requestConsentInfoUpdate is shown directly; otherwise it is
                // loaded first.
                if (googleUmpManager.consentFormLoaded) {
                    googleUmpManager.showConsentForm(activity)
                } else {
                    googleUmpManager.loadAndShowConsentFormIfRequired(activity)
                }
            } else {
                Result.success(Unit)
            }
            if (result.isFailure) {
                return result
            }

            amplitudeAnalytics.trackCmpShow(isRepeated = false)

            // The status is read again after the form, so it reflects the user's choice.
            val consentStatus = googleUmpManager.consentStatus
            trackCmpStatus(consentStatus)

            when (consentStatus) {
                IGoogleUmpManager.ConsentStatus.UNKNOWN,
                IGoogleUmpManager.ConsentStatus.REQUIRED -> Unit

                IGoogleUmpManager.ConsentStatus.NOT_REQUIRED,
                IGoogleUmpManager.ConsentStatus.OBTAINED -> {
                    appsflyerAnalytics.start(activity)
                }
            }

            _canRequestAds.value = googleUmpManager.canRequestAds
            result
        }
    }

    /**
     * Returns the resulting status, which the init coroutine ignores.
     */
    private suspend fun requestConsentInfoUpdate(activity: Activity): Result<IGoogleUmpManager.ConsentStatus> = loadFormMutex.withLock {
        val debugParams = getDebugParams()
        googleUmpManager.requestConsentInfoUpdate(activity, debugParams)
            .onFailure {
                Timber.e(it)
                // A failure still marks the info as received, but canRequestAds keeps its previous
                // value.
                _userConsentInfoReceived.value = true
                appsflyerAnalytics.start(activity)
            }
            .onSuccess { consentStatus ->
                trackCmpStatus(consentStatus)

                when (consentStatus) {
                    // UNKNOWN leaves both flows untouched.
                    IGoogleUmpManager.ConsentStatus.UNKNOWN -> Unit
                    IGoogleUmpManager.ConsentStatus.REQUIRED -> {
                        // Loading runs on the main dispatcher while the rest of this coroutine
                        // runs on IO; canRequestAds is left for showUserConsentForm to set.
                        withContext(Dispatchers.Main) {
                            googleUmpManager.loadConsentForm()
                        }
                        _userConsentInfoReceived.value = true
                    }
                    IGoogleUmpManager.ConsentStatus.NOT_REQUIRED,
                    IGoogleUmpManager.ConsentStatus.OBTAINED -> {
                        _userConsentInfoReceived.value = true
                        _canRequestAds.value = googleUmpManager.canRequestAds
                        appsflyerAnalytics.start(activity)
                    }
                }
            }
    }

    private fun trackCmpStatus(consentStatus: IGoogleUmpManager.ConsentStatus) {
        val analytic = when (consentStatus) {
            IGoogleUmpManager.ConsentStatus.UNKNOWN -> CmpStatusAnalytic.UNKNOWN
            IGoogleUmpManager.ConsentStatus.REQUIRED -> CmpStatusAnalytic.REQUIRED
            IGoogleUmpManager.ConsentStatus.NOT_REQUIRED -> CmpStatusAnalytic.NOT_REQUIRED
            IGoogleUmpManager.ConsentStatus.OBTAINED -> CmpStatusAnalytic.OBTAINED
        }
        amplitudeAnalytics.trackCmpStatus(analytic)
    }

    private suspend fun getDebugParams(): IGoogleUmpManager.DebugParams? {
        // No debug parameters are passed, so the update runs without any.
        return null
    }
}
