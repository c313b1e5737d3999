/*
 * Wraps a MaxInterstitialAd and turns its listener callbacks into adState values. The caller calls
 * loadAd, waits for Loaded, then calls showAd. Closing the ad yields Hidden, while a failed
 * display reports DisplayFailed and immediately starts a new load.
 */
package org.belrelix.wtplant.ads.model

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.belrelix.wtplant.ads.IAds

class Interstitial(
    private val activityProvider: IAds.IActivityProvider,
    adUnitId: String,
) : IAd, MaxAdListener {

    private val interstitialAd: MaxInterstitialAd = MaxInterstitialAd(adUnitId)
    /**
     * Starts as LoadFailed with no cause, so observers see a not-ready state before any load has
     * run.
     */
    private val _adState = MutableStateFlow<IAdStateEmitter.State>(IAdStateEmitter.State.LoadFailed())
    override val adState: StateFlow<IAdStateEmitter.State> = _adState.asStateFlow()

    init {
        // Registers this object so that SDK events update adState.
        interstitialAd.setListener(this)
    }

    override fun loadAd() {
        interstitialAd.loadAd()
    }

    override fun onAdLoaded(ad: MaxAd) {
        _adState.value = IAdStateEmitter.State.Loaded
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        _adState.value = IAdStateEmitter.State.LoadFailed(error.toException())
    }

    override fun onAdClicked(ad: MaxAd) = Unit

    override fun onAdDisplayed(ad: MaxAd) {
        _adState.value = IAdStateEmitter.State.Displayed
    }

    override fun onAdHidden(ad: MaxAd) {
        _adState.value = IAdStateEmitter.State.Hidden
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        _adState.value = IAdStateEmitter.State.DisplayFailed
        // Reloads at once so that a later showAd can find a ready ad.
        loadAd()
    }

    override fun showAd() {
        // Returns silently, emitting no state, when no ad is ready or no Activity is available.
        if (!interstitialAd.isReady) return
        activityProvider.provideActivity()?.let {
            interstitialAd.showAd(it)
        }
    }

    /**
     * Codes -1009, -1001 and -1000 become NoNetworkException; any other code becomes an
     * AdException with the SDK message.
     */
    private fun MaxError.toException(): Exception =
        when (this.code) {
            -1009, -1001, -1000,
                 -> NoNetworkException

            else -> AdException(message)
        }

}
