/*
 * Declares the ad contract. init takes a flow saying whether ads may be requested, and two methods
 * show interstitial or rewarded ads. adState streams loading, display and failure events, while
 * adHasBeenViewed holds the latest viewing state.
 */
package org.belrelix.wtplant.app.data.interactors

import java.util.Calendar

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface IAdsInteractor {
    val adState: SharedFlow<AdState>
    val adHasBeenViewed: StateFlow<AdHasBeenViewed>

    fun init(canRequestAdsFlow: Flow<Boolean>)
    fun showInterstitial()
    fun showRewarded()
    fun resetAdViewedState()

    sealed class AdState {
        data object Loading : AdState()
        data object Loaded : AdState()
        data object Displayed : AdState()
        data class Failure(val exception: Exception) : AdState()
    }

    sealed class AdHasBeenViewed {
        data object No : AdHasBeenViewed()
        /**
         * Yes records when the ad was viewed, as a Calendar, and whether the ad was rewarded.
         */
        data class Yes(val timeViewed: Calendar, val isRewarded: Boolean) : AdHasBeenViewed()
    }
}
