/*
 * Drives a rewarded ad from its load states. It shows the loading indicator while loading, shows
 * the ad once loaded, hides the indicator once the ad is displayed or has failed, and passes
 * failures to the view model. The strategy's displayed flag stops Loading and Loaded from acting
 * again after the ad has appeared, including when the current state is replayed by a change to
 * allowListenState.
 */
package org.belrelix.wtplant.app.view.subscription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import org.belrelix.wtplant.app.data.interactors.IAdsInteractor

private suspend fun CoroutineScope.handleRewardAdState(
    strategy: DynamicSubscriptionViewModel.FromRewardStrategy,
    viewModel: DynamicSubscriptionViewModel,
    state: IAdsInteractor.AdState
) {
    when (state) {
        is IAdsInteractor.AdState.Loading -> {
            // Once the ad has been displayed, a repeated Loading state does not bring the
            // indicator back.
            if (!strategy.displayed) {
                viewModel._showLoading.emit(true)
            }
        }
        is IAdsInteractor.AdState.Loaded -> {
            if (!strategy.displayed) {
                viewModel.adsInteractor.showRewarded()
            }
        }

        is IAdsInteractor.AdState.Displayed -> {
            // Nothing here clears this flag, so later Loaded states never show the ad again.
            strategy.displayed = true
            viewModel._showLoading.emit(false)
        }
        is IAdsInteractor.AdState.Failure -> {
            viewModel._showLoading.emit(false)
            viewModel.processFailure(state.exception)
        }
    }
}

internal suspend fun CoroutineScope.collectRewardAdState(
    viewModel: DynamicSubscriptionViewModel,
    strategy: DynamicSubscriptionViewModel.FromRewardStrategy
) {
    // Ad states are handled again whenever allowListenState changes
    viewModel.adsInteractor.adState
        .combine(viewModel.allowListenState) { state, _ ->
            handleRewardAdState(strategy, viewModel, state)
        }
        .collect()
}
