/*
 * Turns the ad SDK's per-ad state flows into one app-wide adState stream and a record of the last
 * finished view. init waits on consent and premium, then starts the SDK. On success it builds the
 * interstitial and rewarded ads, collects and maps each ad's state on the main thread, and starts
 * both loading. The show calls go straight to the built ad, or report a failure when that ad does
 * not exist.
 */
package org.belrelix.wtplant.app.data.interactors

import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.belrelix.wtplant.ads.IAds
import org.belrelix.wtplant.ads.model.AdException
import org.belrelix.wtplant.ads.model.IAd
import org.belrelix.wtplant.ads.model.IAdStateEmitter
import org.belrelix.wtplant.ads.model.NoFillAdException
import org.belrelix.wtplant.app.data.datasources.model.AppState
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.isPremiumFlow

/**
 * Interstitial and rewarded ads for users without premium. The ad SDK starts once ads may be
 * requested (consent) and the user has no premium; both ads then load, and load again after each
 * display and whenever the app comes back to the foreground with an ad that failed to load.
 */
class AdsInteractor(
    private val coroutineScope: CoroutineScope,
    private val ads: IAds.IAdvertising,
    private val premiumStateRepository: IPremiumStateRepository,
    private val appStateRepository: IAppStateRepository
) : IAdsInteractor {

    /**
     * There is no replay, so states emitted while nobody collects are lost. The one-slot buffer
     * lets tryEmit in show succeed unless a slow collector has left that slot full.
     */
    private val _adState = MutableSharedFlow<IAdsInteractor.AdState>(extraBufferCapacity = 1)
    override val adState: SharedFlow<IAdsInteractor.AdState> = _adState.asSharedFlow()

    /**
     * Starts as No. A closed ad sets Yes, which stays until resetAdViewedState clears it.
     */
    private val _adHasBeenViewed = MutableStateFlow<IAdsInteractor.AdHasBeenViewed>(IAdsInteractor.AdHasBeenViewed.No)
    override val adHasBeenViewed: StateFlow<IAdsInteractor.AdHasBeenViewed> = _adHasBeenViewed.asStateFlow()

    private var interstitial: IAd? = null
    private var rewarded: IAd? = null
    private var initJob: Job? = null

    override fun init(canRequestAdsFlow: Flow<Boolean>) {
        // Once the first call has started, a later init call is ignored, whatever flow it passes.
        if (initJob != null) return
        initJob = coroutineScope.launch {
            // first suspends until ads may be requested and the user has no premium at the same
            // moment. If that never happens, the SDK is never started.
            combine(canRequestAdsFlow, premiumStateRepository.isPremiumFlow()) { canRequestAds, isPremium ->
                canRequestAds && !isPremium
            }.first { it }
            // Only SUCCESS builds the ads. Any other state leaves both null, so both show calls
            // then report a failure.
            ads.initSdk { state ->
                if (state == IAds.ISdkInstaller.SdkInitState.SUCCESS) onSdkInitialized()
            }
        }
    }

    private fun onSdkInitialized() {
        // Either builder may return null. That ad is then skipped in loading, in foreground
        // reloads and in show.
        interstitial = ads.buildInterstitial()?.also { collectAdState(it, isRewarded = false) }
        rewarded = ads.buildRewarded()?.also { collectAdState(it, isRewarded = true) }
        interstitial?.loadAd()
        rewarded?.loadAd()
        coroutineScope.launch {
            // Each return to the foreground reloads only the ads whose current state is
            // LoadFailed. Loaded or showing ads are left alone.
            appStateRepository.appStateUpdates.filter { it == AppState.FOREGROUND }.collect {
                listOfNotNull(interstitial, rewarded)
                    .filter { it.adState.value is IAdStateEmitter.State.LoadFailed }
                    .forEach { it.loadAd() }
            }
        }
    }

    private fun collectAdState(ad: IAd, isRewarded: Boolean) {
        // On the main thread, where the SDK's callbacks and showAd set the state, each state is seen
        // before the next is set; elsewhere a Loading followed by an equal LoadFailed could be missed.
        coroutineScope.launch(Dispatchers.Main.immediate) {
            ad.adState.collect { state ->
                when (state) {
                    IAdStateEmitter.State.Loading -> _adState.emit(IAdsInteractor.AdState.Loading)
                    IAdStateEmitter.State.Loaded -> _adState.emit(IAdsInteractor.AdState.Loaded)
                    IAdStateEmitter.State.Displayed -> _adState.emit(IAdsInteractor.AdState.Displayed)
                    is IAdStateEmitter.State.LoadFailed ->
                        state.exception?.let {
                            // A LoadFailed without an exception emits nothing. A no-fill error is
                            // replaced by NoAvailableAdException, the same exception showRewarded
                            // reports when no rewarded ad exists.
                            _adState.emit(IAdsInteractor.AdState.Failure(if (it == NoFillAdException) NoAvailableAdException else it))
                        }
                    IAdStateEmitter.State.DisplayFailed ->
                        _adState.emit(IAdsInteractor.AdState.Failure(AdException(DISPLAY_FAILED)))
                    IAdStateEmitter.State.Hidden,
                    IAdStateEmitter.State.HiddenWithRewarded -> {
                        // isRewarded is true only for the rewarded ad, and only when it closed
                        // with HiddenWithRewarded. A rewarded ad that closed as Hidden counts as
                        // viewed without reward.
                        _adHasBeenViewed.value = IAdsInteractor.AdHasBeenViewed.Yes(
                            timeViewed = Calendar.getInstance(),
                            isRewarded = isRewarded && state == IAdStateEmitter.State.HiddenWithRewarded
                        )
                        // The same ad starts loading again as soon as it closes, so a later show
                        // has something to display.
                        ad.loadAd()
                    }
                }
            }
        }
    }

    /**
     * A missing interstitial is reported as a not-initialized AdException, while a missing
     * rewarded ad is reported as NoAvailableAdException.
     */
    override fun showInterstitial() = show(interstitial, AdException(NOT_INITIALIZED))

    override fun showRewarded() = show(rewarded, NoAvailableAdException)

    private fun show(ad: IAd?, noAd: Exception) {
        if (ad == null) {
            // tryEmit does not suspend, which lets a non-suspending show call report the failure.
            _adState.tryEmit(IAdsInteractor.AdState.Failure(noAd))
        } else {
            ad.showAd()
        }
    }

    override fun resetAdViewedState() {
        _adHasBeenViewed.value = IAdsInteractor.AdHasBeenViewed.No
    }

    private companion object {
        const val DISPLAY_FAILED = "The ad could not be displayed"
        const val NOT_INITIALIZED = "Ads are not initialized"
    }
}
