/*
 * Collects the ads interactor's ad-viewed flow with a RewardAdViewedCollector, suspending until
 * that flow completes.
 */
package org.belrelix.wtplant.app.view.subscription

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectAdHasBeenViewed(viewModel: DynamicSubscriptionViewModel) {
    viewModel.adsInteractor.adHasBeenViewed.collect(RewardAdViewedCollector(viewModel))
}
