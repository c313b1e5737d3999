package org.belrelix.wtplant.app.view.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import androidx.fragment.app.FragmentManager
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import d4.t_2
import n8.b_2
import n8.d_2
import n8.g_2
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.data.FirebaseRemoteConfigManager
import org.belrelix.wtplant.app.data.SharedPreferencesManager
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.view.tutorial.CustomRateDialogFragment
import p8.a_2
import p8.f_2
import s0.e_2

/**
 * Shows an optional in-app star dialog first, then the Play in-app review flow.
 */
class RateReviewFlowManager(
    context: Context,
    private val analyticsRepository: IAnalyticsRepository,
    private val sharedPreferencesManager: SharedPreferencesManager
) {

    private val reviewManager: b_2

    init {
        // Prepare the Play Core dialog wrapper activity component before creating the review manager
        PlayCoreDialogWrapperActivity.h
        // The component name must match the activity class launched in showNativeDialog.
        t_2.d(
            context.packageManager,
            ComponentName(context.packageName, "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"),
            1
        )
        // Uses the application context, and falls back to the given context when that is null.
        reviewManager = y.b_2(g_2(context.applicationContext ?: context))
    }

    fun areWeNeedToShowCustomDialogFirst(): Boolean = FirebaseRemoteConfigManager.showCustomRateReviewDialog

    fun showCustomDialog(
        fragmentManager: FragmentManager,
        onOpenSupportUrl: (String) -> Unit
    ) {
        CustomRateDialogFragment().also { fragment ->
            fragment.setListener(object : CustomRateDialogFragment.OnCustomRateDialogResult {
                override fun onRate(stars: Int) {
                    // Recorded before branching, so both the review path and the support path mark
                    // the dialog as shown.
                    sharedPreferencesManager.customRateReviewHasShown()
                    // Only ratings above 4 go on to the native review. All lower ratings open the
                    // support page instead.
                    if (stars > 4) {
                        // The fragment's activity can be null. The review request still runs, but
                        // no flow is launched.
                        showNativeDialog(fragment.activity)
                    } else {
                        onOpenSupportUrl("http://support.example/app/support/index.php")
                    }
                }
            })
            fragment.show(fragmentManager, null)
        }
    }

    fun showNativeDialog(activity: Activity?) {
        val reviewService = (reviewManager as y.b_2).h as g_2
        g_2.c.a(4, "requestInAppReview (%s)", arrayOf<Any?>(reviewService.b))
        val requestSource = e_2(6, null)
        reviewService.a.b(i8.g_2(reviewService, requestSource, requestSource))
        @Suppress("UNCHECKED_CAST")
        val requestTask = requestSource.h as p8.l_2<n8.a_2>
        // Continues only when the request succeeds. A failed request shows nothing.
        requestTask.b.b(p8.g_2(f_2.a, a_2<n8.a_2> { request ->
            if (request.b()) {
                val reviewInfo = request.a()

                // A null activity skips the review flow without any error.
                activity?.let { act ->
                    val repository = analyticsRepository
                    val event = AnalyticsEvent.VIEW_RATE_REVIEW
                    val reviewManagerImpl = reviewManager as y.b_2
                    val intent = Intent(act, PlayCoreDialogWrapperActivity::class.java)
                    intent.putExtra("confirmation_intent", reviewInfo.a())
                    val flowSource = e_2(6, null)
                    // The result receiver completes flowSource, and the close listener below waits
                    // on that.
                    intent.putExtra("result_receiver", d_2(reviewManagerImpl.i as Handler, flowSource))
                    act.startActivity(intent)
                    @Suppress("UNCHECKED_CAST")
                    val flowTask = flowSource.h as p8.l_2<Void>
                    flowTask.b.b(p8.g_2(f_2.a, a_2<Void> {
                        val closeRepository = analyticsRepository
                        val closeEvent = AnalyticsEvent.EVENT_RATE_REVIEW_CLOSE
                    }))
                    flowTask.e()
                }
            }
        }))
        requestTask.e()
    }

}
