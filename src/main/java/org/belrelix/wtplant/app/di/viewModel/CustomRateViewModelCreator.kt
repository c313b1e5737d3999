/*
 * Builds a CustomRateViewModel from a Koin scope, resolving each of its three dependencies by type
 * with get().
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.view.dialog.rate.CustomRateViewModel
import org.koin.core.scope.Scope

inline fun Scope.createCustomRateViewModel() = CustomRateViewModel(
    trackerRateReviewCustom = get(),
    rateReviewRepository = get(),
    rateReviewInteractor = get()
)
