/*
 * Starts the Google Play in-app review on the activity the provider returns, passing on its shown
 * and closed events to the caller's callbacks.
 */
package org.belrelix.wtplant.app.managers

import org.belrelix.wtplant.app.providers.IActivityProvider
import org.belrelix.wtplant.app.view.util.extensions.launchGooglePlayRateReview

class RateUsManager(
    private val activityProvider: IActivityProvider
) : IRateUsManager {
    override fun launchSystemRateReview(
        onSystemRateReviewShown: () -> Unit,
        onSystemRateReviewClosed: () -> Unit
    ) {
        // If there is no activity, nothing is launched and neither callback ever runs.
        activityProvider.provideActivity()?.launchGooglePlayRateReview(
            onReviewShown = { onSystemRateReviewShown() },
            onReviewClosed = { onSystemRateReviewClosed() }
        )
    }
}
