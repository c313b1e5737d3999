package org.belrelix.wtplant.app.analytics

import android.content.Context

import com.appsflyer.AFInAppEventParameterName

import org.belrelix.wtplant.app.analytics.model.Event
import org.belrelix.wtplant.app.analytics.model.event.BaseSubsPurchaseCompletedEvent

class AppsflyerAnalytics(appContext: Context, key: String) : IAppsflyerAnalytics {

    private lateinit var appContext: Context

    override val specificEventProcessors: List<IEventTracker.SpecificEventProcessor>
        get() = listOf(PurchaseEventProcessor())

    interface AppsflyerSpecificEventProcessor : IEventTracker.SpecificEventProcessor {
        override val tracker: IEventTracker.Tracker
            get() = IEventTracker.Tracker.APPSFLYER
    }

    inner class PurchaseEventProcessor : AppsflyerSpecificEventProcessor {

        override fun canHandle(event: Event): Boolean = event is BaseSubsPurchaseCompletedEvent

        override fun trackEvent(event: Event) {
            val p = event as BaseSubsPurchaseCompletedEvent
            // Every subscription purchase goes out under the single name all_subs, whatever the
            // source event was called.
            object : Event(name = "all_subs") {
                init {
                    // A purchase with a trial used reports 0.0 for both price and revenue instead
                    // of the listed price.
                    val curPrice = if (p.trialUsed) 0.0 else p.price
                    params[AFInAppEventParameterName.CONTENT_ID] = p.skuData.sku
                    params[AFInAppEventParameterName.PRICE] = curPrice
                    params[AFInAppEventParameterName.CURRENCY] = p.skuData.priceCurrencyCode
                    params[AFInAppEventParameterName.CONTENT_TYPE] = p.skuData.type
                    params[AFInAppEventParameterName.REVENUE] = curPrice
                }
            }
        }

    }

}
