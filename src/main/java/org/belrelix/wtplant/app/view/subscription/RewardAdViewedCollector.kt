/*
 * Navigates back with an OK RewardResult once the ad-viewed flow reports a rewarded view,
 * resetting the viewed state first.
 */
package org.belrelix.wtplant.app.view.subscription

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.interactors.IAdsInteractor
import org.belrelix.wtplant.app.navigation.FragmentResult

class RewardAdViewedCollector(
    private val viewModel: DynamicSubscriptionViewModel
) : FlowCollector<IAdsInteractor.AdHasBeenViewed> {

    override suspend fun emit(value: IAdsInteractor.AdHasBeenViewed) {
        // A Yes that is not rewarded does nothing, and neither does any other value.
        if (value is IAdsInteractor.AdHasBeenViewed.Yes && value.isRewarded) {
            viewModel.adsInteractor.resetAdViewedState()
            viewModel.navigateBackWithOkResult(FragmentResult.Key.RewardResult)
        }
    }

}
