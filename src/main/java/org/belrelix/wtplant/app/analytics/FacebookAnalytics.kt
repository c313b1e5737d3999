/*
 * Starts the Facebook SDK's app-event logging and creates an AppEventsLogger when an instance is
 * built. The init block runs setupFacebook first and then assigns the logger, which is declared
 * without a value. getSpecificEventProcessors returns one PurchaseEventProcessor, tagged FACEBOOK,
 * which turns a subscription purchase completion event into a logger purchase call through
 * logPurchase.
 */
package org.belrelix.wtplant.app.analytics

import android.app.Application
import android.content.Context

import androidx.core.os.bundleOf

import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger

import java.math.BigDecimal
import java.util.Currency

import org.belrelix.wtplant.app.analytics.model.Event
import org.belrelix.wtplant.app.analytics.model.event.BaseSubsPurchaseCompletedEvent

class FacebookAnalytics(context: Context) :
    IFacebookAnalytics {

    override fun getSpecificEventProcessors(): List<IEventTracker.SpecificEventProcessor> =
        listOf(PurchaseEventProcessor())

    override fun trackEvent(event: Event) {
        return
    }

    override fun logi(msg: String) {
    }

    override fun logw(msg: String) {
    }

    override fun logd(msg: String) {
    }

    override fun loge(msg: String) {
    }

    override fun trackPurchase(purchaseData: IFacebookAnalytics.PurchaseData) {
        // The purchase data is only read here, nothing is logged
        purchaseData.run {
            price
            currency
            contentId
        }
    }

    inner class PurchaseEventProcessor : FacebookSpecificEventProcessor {
        override fun canHandle(event: Event): Boolean {
            return event is BaseSubsPurchaseCompletedEvent
        }

        /**
         * The cast holds only after canHandle returned true; any other event type throws
         * ClassCastException.
         */
        override fun trackEvent(event: Event) {
            (event as BaseSubsPurchaseCompletedEvent).run {
                // This is an inner class so it can reach the private logPurchase and the outer
                // logger.
                logPurchase(productInfo.price, productInfo.priceCurrencyCode, productInfo.productId)
            }
        }
    }

    interface FacebookSpecificEventProcessor : IEventTracker.SpecificEventProcessor {
        override val tracker: IEventTracker.Tracker get() = IEventTracker.Tracker.FACEBOOK
    }

    private val logger: AppEventsLogger

    private fun setupFacebook() {
        FacebookSdk.setIsDebugEnabled(false)
        // Adding APP_EVENTS also adds GRAPH_API_DEBUG_WARNING when GRAPH_API_DEBUG_INFO is on.
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        // Activation uses the SDK's own context and app id, cast to Application.
        AppEventsLogger.activateApp(FacebookSdk.getApplicationContext() as Application, FacebookSdk.getApplicationId())
    }

    private fun logPurchase(price: Double, currency: String, contentId: String) {
        // valueOf goes through the Double's string form, so 4.99 becomes exactly 4.99 rather than
        // its long binary expansion.
        val amount = BigDecimal.valueOf(price)
        // Currency.getInstance throws IllegalArgumentException for a code that is not a known ISO
        // 4217 currency.
        val purchaseCurrency = Currency.getInstance(currency)
        // The product id is sent under the "productId" parameter key.
        val parameters = bundleOf(PARAMETER_CONTENT_ID to contentId)
        logger.logPurchase(amount, purchaseCurrency, parameters)
    }

    init {
        setupFacebook()
        // This assignment comes after setupFacebook, so the logger is created only once the SDK is
        // configured and activated.
        logger = AppEventsLogger.newLogger(context)
    }

    companion object {
        private const val PARAMETER_CONTENT_ID = "productId"
    }
}
