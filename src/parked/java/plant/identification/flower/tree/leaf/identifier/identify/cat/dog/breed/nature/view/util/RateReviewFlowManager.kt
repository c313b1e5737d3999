/*
 * Drives an in-app rating flow: an optional custom star dialog sends high ratings to the Play
 * review flow and lower ones to a support link callback. Construction enables the wrapper activity
 * component and only then builds the review manager, since the init block runs before the property
 * initializer below it. showNativeDialog runs in two asynchronous stages. It requests review info,
 * and when the task check passes it launches the wrapper activity with that info and a result
 * receiver. It then logs once the launched flow's task finishes, so analytics gets one event on
 * view and one on close.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import c.s
import c.z.b.l_2
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import g.o.b.p
import h.g.a.e.a.e.b
import h.g.a.e.a.e.d
import h.g.a.e.a.e.e_2
import h.g.a.e.a.e.g_2
import h.g.a.e.a.e.i_2
import h.g.a.e.a.g.a
import h.g.a.e.a.g.f_2
import h.g.a.e.a.g.h_2
import h.g.a.e.a.g.o_2
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.FirebaseRemoteConfigManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.tutorial.CustomRateDialogFragment

private const val SUPPORT_URL = "https://support-host.example/wtplant/support"

class RateReviewFlowManager(
    context: Context,
    private val analytics: Analytics,
) {

    init {
        // Enables the Play Core dialog wrapper activity that hosts the review flow
        h.g.a.d.b.b.k(
            context.packageManager,
            ComponentName(context.packageName, "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"),
            1
        )
    }

    /**
     * Uses the application context when it is non-null, else the passed context.
     */
    private val reviewManager: b = e_2(i_2(context.applicationContext ?: context))

    /**
     * Reads the remote config flag on each call; this class keeps no copy of it.
     */
    fun areWeNeedToShowCustomDialogFirst(): Boolean {
        return FirebaseRemoteConfigManager.showCustomRateReviewDialog
    }

    fun showCustomDialog(
        fragmentManager: p,
        onOpenSupportUrl: l_2<String, s>,
    ) {
        val fragment = CustomRateDialogFragment()
        fragment.setListener(object : CustomRateDialogFragment.OnCustomRateDialogResult {

            override fun onRate(starsNumber: Int) {
                // Only a full five stars (starsNumber > 4) goes to the native review; for example,
                // 4 stars opens the support link instead.
                if (starsNumber > 4) {
                    // fragment.activity can be null once the fragment is detached;
                    // showNativeDialog then still requests review info but launches nothing.
                    showNativeDialog(fragment.activity)
                } else {
                    onOpenSupportUrl("http://support-host.example/wtplant-andr/support/index.php")
                }
            }
        })
        fragment.show(fragmentManager, null)
    }

    fun showNativeDialog(activity: Activity?) {
        // Requests the review info from the Play service
        val manager = (reviewManager as e_2).a
        i_2.c.a(4, "requestInAppReview (%s)", arrayOf<Any?>(manager.b))
        val requestSource = o_2<h.g.a.e.a.e.a>()
        manager.a.b(g_2(manager, requestSource, requestSource))
        val request = requestSource.a
        request.b.b(h_2(f_2.a, a<h.g.a.e.a.e.a> { task ->
            if (task.b()) {
                // We can get the ReviewInfo object
                val reviewInfo = task.a()
                // Without an activity, no event is logged and the wrapper is not started, so a
                // null activity ends the flow silently.
                if (activity != null) {
                    analytics.logEvent(AnalyticsEvent.VIEW_RATE_REVIEW)
                    // Launches the review flow through the wrapper activity
                    val reviewManagerImpl = reviewManager as e_2
                    val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                    intent.putExtra("confirmation_intent", reviewInfo.a())
                    val flowSource = o_2<Void>()
                    // The same flowSource feeds the result receiver here and supplies the task
                    // watched below, which ties the close event to this launch.
                    intent.putExtra("result_receiver", d(reviewManagerImpl.b, flowSource))
                    activity.startActivity(intent)
                    val flow = flowSource.a
                    flow.b.b(h_2(f_2.a, a<Void> {
                        // Logged without inspecting the task, so any completion of the flow counts
                        // as a close.
                        analytics.logEvent(AnalyticsEvent.EVENT_RATE_REVIEW_CLOSE)
                    }))
                    flow.e()
                }
            }
        }))
        request.e()
    }
}
