/*
 * Builds a RateReviewBannerViewModel from a Koin scope, resolving its app info, rate review and
 * tracker dependencies with get().
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.view.dialog.rate.review.RateReviewBannerViewModel
import org.koin.core.scope.Scope

inline fun Scope.createRateReviewBannerViewModel() = RateReviewBannerViewModel(
    appInfoRepository = get(),
    rateReviewRepository = get(),
    rateReviewBannerEventsTracker = get()
)
