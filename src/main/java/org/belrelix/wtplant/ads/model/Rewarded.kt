/*
 * Wraps a MaxRewardedAd and turns its callbacks into adState values, tracking whether a reward was
 * granted during the current display. Unlike Interstitial, calling showAd on an unready ad starts
 * a load and reports Loading. A failed display here does not reload. When the ad closes, the state
 * is HiddenWithRewarded if onUserRewarded fired first, and Hidden otherwise.
 */
package org.belrelix.wtplant.ads.model

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.belrelix.wtplant.ads.IAds
import timber.log.Timber

class Rewarded(
    private val activityProvider: IAds.IActivityProvider,
    adUnitId: String,
) : IAd, MaxRewardedAdListener {

    private val rewardedAd: MaxRewardedAd = MaxRewardedAd.getInstance(adUnitId)
    private val _adState = MutableStateFlow<IAdStateEmitter.State>(IAdStateEmitter.State.LoadFailed())
    override val adState: StateFlow<IAdStateEmitter.State> = _adState.asStateFlow()

    /**
     * Set by onUserRewarded and cleared in onAdHidden, so each display starts out unrewarded.
     */
    private var isUserRewarded = false

    init {
        rewardedAd.setListener(this)
    }

    override fun loadAd() {
        rewardedAd.loadAd()
    }

    override fun onAdLoaded(ad: MaxAd) {
        _adState.value = IAdStateEmitter.State.Loaded
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Timber.i("Couldn't load rewarded ad $error")
        _adState.value = IAdStateEmitter.State.LoadFailed(error.toException())
    }

    override fun onAdDisplayed(ad: MaxAd) {
        _adState.value = IAdStateEmitter.State.Displayed
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        isUserRewarded = true
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        _adState.value = IAdStateEmitter.State.DisplayFailed
    }

    override fun onAdHidden(ad: MaxAd) {
        // For example, onUserRewarded followed by onAdHidden emits HiddenWithRewarded, while
        // onAdHidden alone emits Hidden.
        val state: IAdStateEmitter.State = if (isUserRewarded) {
            IAdStateEmitter.State.HiddenWithRewarded
        } else {
            IAdStateEmitter.State.Hidden
        }
        _adState.value = state
        // Cleared after emitting so that the next display does not inherit this reward.
        isUserRewarded = false
    }

    override fun onAdClicked(ad: MaxAd) = Unit

    override fun showAd() {
        if (rewardedAd.isReady) {
            activityProvider.provideActivity()?.let {
                rewardedAd.showAd(it)
            }
        } else {
            // Only starts a load; the caller must call showAd again after Loaded arrives.
            rewardedAd.loadAd()
            _adState.value = IAdStateEmitter.State.Loading
        }
    }

    private fun MaxError.toException(): Exception =
        when (this.code) {
            // Only the rewarded mapping turns code 204 into NoFillAdException; the network codes
            // and the fallback match Interstitial.
            204 -> NoFillAdException
            -1009, -1001, -1000,
                 -> NoNetworkException

            else -> AdException(message)
        }

}
