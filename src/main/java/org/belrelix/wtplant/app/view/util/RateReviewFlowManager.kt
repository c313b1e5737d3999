/*
 * Asks the user for a store rating, either through the app's own star dialog or directly through
 * the Play in-app review flow. After a rating in the custom dialog, a high score leads into
 * showNativeDialog, and any other score hands a support URL to the caller. The native flow runs in
 * two asynchronous steps: it requests review info, then launches the flow only if that request
 * succeeded and an activity exists.
 */
package org.belrelix.wtplant.app.view.util

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.data.FirebaseRemoteConfigManager
import org.belrelix.wtplant.app.data.SharedPreferencesManager
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.view.tutorial.CustomRateDialogFragment

class RateReviewFlowManager(
    context: Context,
    private val analyticsRepository: IAnalyticsRepository,
    private val sharedPreferencesManager: SharedPreferencesManager
) {

    private val reviewManager: ReviewManager

    init {
        // Prefers the application context, falling back to the given context when that is null.
        reviewManager = ReviewManagerFactory.create(context.applicationContext ?: context)
    }

    fun areWeNeedToShowCustomDialogFirst(): Boolean = FirebaseRemoteConfigManager.showCustomRateReviewDialog

    fun showCustomDialog(
        fragmentManager: FragmentManager,
        onOpenSupportUrl: (String) -> Unit
    ) {
        CustomRateDialogFragment().also { fragment ->
            fragment.listener = object : CustomRateDialogFragment.OnCustomRateDialogResult {
                override fun onRate(stars: Int) {
                    // This runs before the branch, so any rating marks the dialog as shown.
                    sharedPreferencesManager.customRateReviewHasShown()
                    // Only a rating above 4 goes to the native flow: 5 opens it, while 4 or lower
                    // opens the support URL.
                    if (stars > 4) {
                        // fragment.activity is null if the fragment is already detached. The
                        // review request still runs, but nothing is launched.
                        showNativeDialog(fragment.activity)
                    } else {
                        onOpenSupportUrl("http://support.example/app/support/index.php")
                    }
                }
            }
            fragment.show(fragmentManager, null)
        }
    }

    fun showNativeDialog(activity: Activity?) {
        val requestTask = reviewManager.requestReviewFlow()
        // A failed request is ignored, so the user sees nothing.
        requestTask.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo = request.result

                activity?.let { act ->
                    val repository = analyticsRepository
                    val event = AnalyticsEvent.VIEW_RATE_REVIEW
                    // The close listener below runs once the review flow has finished.
                    val flowTask = reviewManager.launchReviewFlow(act, reviewInfo)
                    flowTask.addOnCompleteListener {
                        val closeRepository = analyticsRepository
                        val closeEvent = AnalyticsEvent.EVENT_RATE_REVIEW_CLOSE
                    }
                }
            }
        }
    }

}
