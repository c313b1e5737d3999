/*
 * Starts the Adjust SDK as soon as an instance is built, because init calls setupAdjust.
 * setupAdjust builds a production config from the app token and the BuildConfig secret parts,
 * starts Adjust, and then registers callbacks that forward each activity pause and resume to
 * Adjust. getSpecificEventProcessors returns one PurchaseEventProcessor, tagged ADJUST, which
 * claims subscription purchase completion events.
 */
package org.belrelix.wtplant.app.analytics

import android.app.Activity
import android.app.Application

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.qonversion.android.sdk.QUserProperties
import com.qonversion.android.sdk.Qonversion

import org.belrelix.wtplant.app.analytics.model.Event
import org.belrelix.wtplant.app.analytics.model.event.BaseSubsPurchaseCompletedEvent
import org.belrelix.wtplant.app.view.support.SimpleActivityLifecycleCallbacks

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.BuildConfig

class AdjustAnalytics(app: Application) :
    IAdjustAnalytics {

    override fun getSpecificEventProcessors(): List<IEventTracker.SpecificEventProcessor> =
        listOf(PurchaseEventProcessor())

    override fun trackEvent(event: Event) {}

    override fun trackEventTest() {
    }

    override fun trackEventSubscription() {
    }

    override fun logi(msg: String) {
    }

    override fun logw(msg: String) {
    }

    override fun logd(msg: String) {
    }

    override fun loge(msg: String) {
    }

    inner class PurchaseEventProcessor : AdjustSpecificEventProcessor {
        override fun canHandle(event: Event): Boolean {
            // Only BaseSubsPurchaseCompletedEvent and its subtypes are claimed; every other event
            // is left to other processors.
            return event is BaseSubsPurchaseCompletedEvent
        }

        override fun trackEvent(event: Event) {
        }
    }

    interface AdjustSpecificEventProcessor : IEventTracker.SpecificEventProcessor {
        /**
         * Gives every Adjust processor the ADJUST tracker without each one overriding it.
         */
        override val tracker: IEventTracker.Tracker get() = IEventTracker.Tracker.ADJUST
    }

    private fun setUpQonversion(app: Application) {
        // The Adjust id is set as a Qonversion property only when Adjust returns a non-null id;
        // launch still runs when it is null.
        Adjust.getAdid()?.let { adjustId ->
            Qonversion.setProperty(QUserProperties.AdjustAdId, adjustId)
        }
        Qonversion.launch(
            app, API_KEY_QONVERSION,
            true
        )
    }

    private fun setupAdjust(app: Application) {
        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(app.applicationContext, ADJUST_APP_TOKEN, environment).apply {
            // The five BuildConfig values are converted to Long and passed in this order as the
            // app secret.
            setAppSecret(
                BuildConfig.ADJUST_SECRET_ID.toLong(),
                BuildConfig.ADJUST_INFO_1.toLong(),
                BuildConfig.ADJUST_INFO_2.toLong(),
                BuildConfig.ADJUST_INFO_3.toLong(),
                BuildConfig.ADJUST_INFO_4.toLong()
            )
            // Only error-level SDK messages are logged.
            setLogLevel(LogLevel.ERROR)
        }
        Adjust.onCreate(config)
        // Callbacks are registered after Adjust.onCreate, so they only see activity pauses and
        // resumes that happen after setup.
        app.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    /**
     * Overrides only pause and resume; the other lifecycle events keep the base class behaviour.
     */
    class AdjustLifecycleCallbacks : SimpleActivityLifecycleCallbacks() {
        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }
    }

    companion object {
        private val API_KEY_QONVERSION = "YOUR_QONVERSION_API_KEY"
        private const val ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN"
    }

    /**
     * Each construction repeats the setup, so a second instance calls Adjust.onCreate again and
     * registers a second set of callbacks.
     */
    init {
        setupAdjust(app)
    }
}
