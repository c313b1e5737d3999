/*
 * Sets up the AppsFlyer SDK during construction, registering a conversion listener and a deep link
 * subscriber, and passes both kinds of attribution to the ICapiAnalytics that Koin provides. The
 * click data of the last deep link found is kept in a StateFlow. getDeepLinkDataJson suspends on
 * that flow until a value is present, and onDeepLinkHandled clears it. Events go to logEvent. A
 * purchase processor turns subscription purchases into an all_subs event with AppsFlyer price and
 * revenue parameters. start must be called with an Activity after construction.
 */
package org.belrelix.wtplant.app.analytics

import android.app.Activity
import android.content.Context

import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

import org.belrelix.wtplant.analytic.model.AnalyticEvent
import org.belrelix.wtplant.analytic.model.BaseSubsPurchaseCompletedEvent
import org.belrelix.wtplant.analytic.tracker.ISpecificAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.capi.ICapiAnalytics
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppsflyerAnalytics(appContext: Context, key: String) : IAppsflyerAnalytics, KoinComponent {

    private lateinit var appContext: Context

    /** Hears the attribution: a found deep link's value (the CAPI data) and the conversion data. */
    private val capiAnalytics: ICapiAnalytics by inject()

    /**
     * The click data of the last deep link AppsFlyer found; null once it is handled.
     */
    private val deepLinkData = MutableStateFlow<JSONObject?>(null)

    init {
        this.appContext = appContext
        // The listener gets this instance and calls back into onConversionData.
        AppsFlyerLib.getInstance().init(key, AppsflyerConversionDataListener(this), appContext)
        // Only FOUND results are used; any other status leaves the stored value unchanged.
        AppsFlyerLib.getInstance().subscribeForDeepLink { result ->
            if (result.status == DeepLinkResult.Status.FOUND) {
                deepLinkData.value = result.deepLink.clickEvent
                // capiAnalytics is resolved by Koin on first use, so its definition must be loaded
                // before the first deep link or conversion callback.
                capiAnalytics.onDeepLinkResult(result.deepLink.deepLinkValue)
            }
        }
    }

    /** The conversion data that the SDK hands to its listener. */
    fun onConversionData(data: Map<String, Any>) = capiAnalytics.onConversationDataResult(data)

    override fun start(activity: Activity) {
        AppsFlyerLib.getInstance().start(activity)
    }

    /**
     * Returns at once if click data is already stored, or else waits for the next one; the value
     * stays until onDeepLinkHandled, so repeated calls return the same JSON.
     */
    override suspend fun getDeepLinkDataJson(): JSONObject = deepLinkData.filterNotNull().first()

    override fun onDeepLinkHandled() {
        // After this, the next getDeepLinkDataJson waits for a new deep link.
        deepLinkData.value = null
    }

    override fun trackEvent(event: AnalyticEvent) {
        AppsFlyerLib.getInstance().logEvent(appContext, event.name, event.params)
    }

    override fun setUserId(userId: String?, startNewSession: Boolean) {
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }

    override val specificEventProcessors: List<ISpecificAnalyticEventTracker.SpecificTrackEventProcessor>
        get() = listOf(PurchaseEventProcessor())

    interface AppsflyerSpecificEventProcessor : ISpecificAnalyticEventTracker.SpecificTrackEventProcessor

    inner class PurchaseEventProcessor : AppsflyerSpecificEventProcessor {

        override fun canHandle(event: AnalyticEvent): Boolean = event is BaseSubsPurchaseCompletedEvent

        override fun trackEvent(event: AnalyticEvent) {
            val p = event as BaseSubsPurchaseCompletedEvent
            // The event is always named all_subs, and the original event's params are not copied.
            this@AppsflyerAnalytics.trackEvent(object : AnalyticEvent(name = "all_subs") {
                init {
                    // A trial purchase reports 0.0, so a 4.99 product bought with a trial sends
                    // 0.0 as both price and revenue.
                    val curPrice = if (p.trialUsed) 0.0 else p.productInfo.price
                    params[AFInAppEventParameterName.CONTENT_ID] = p.productInfo.productId
                    params[AFInAppEventParameterName.PRICE] = curPrice
                    params[AFInAppEventParameterName.CURRENCY] = p.productInfo.priceCurrencyCode
                    params[AFInAppEventParameterName.CONTENT_TYPE] = p.productInfo.type.value
                    params[AFInAppEventParameterName.REVENUE] = curPrice
                }
            })
        }

    }

}
