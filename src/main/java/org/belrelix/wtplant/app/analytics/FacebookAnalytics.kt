package org.belrelix.wtplant.app.analytics

import android.app.Application
import android.content.Context

import c.l_2

import f.k.b.e_2

import h.e.g0
import h.e.h0.d0.a
import h.e.h0.d0.f_2
import h.e.h0.m_2
import h.e.h0.p_2
import h.e.n_2
import h.e.y

import java.math.BigDecimal
import java.util.Currency
import java.util.HashSet
import java.util.Objects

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

        override fun trackEvent(event: Event) {
            (event as BaseSubsPurchaseCompletedEvent).run {
                logPurchase(price, skuData.priceCurrencyCode, skuData.sku)
            }
        }
    }

    interface FacebookSpecificEventProcessor : IEventTracker.SpecificEventProcessor {
        override fun getTracker(): IEventTracker.Tracker = IEventTracker.Tracker.FACEBOOK
    }

    private val logger: m_2

    /**
     * Setup must finish before the logger is created in the init block.
     */
    private fun setupFacebook() {
        n_2.j = false
        val behaviors: HashSet<y> = n_2.b_4
        // The set stays locked while it is read and changed, so each check and add happen as one
        // step.
        synchronized(behaviors) {
            behaviors.add(y.APP_EVENTS)
            // Debug info logging also brings debug warnings with it
            if (behaviors.contains(y.GRAPH_API_DEBUG_INFO)) {
                val warning = y.GRAPH_API_DEBUG_WARNING
                if (!behaviors.contains(warning)) {
                    behaviors.add(warning)
                }
            }
        }
        // Store the setting value together with the time of its change
        val setting = g0.e
        setting.b = true
        setting.d = System.currentTimeMillis()
        if (g0.b.get()) {
            g0.f(g0.e)
        } else {
            g0.b()
        }
        a.c(n_2.k as Application, n_2.d_4)
    }

    private fun logPurchase(price: Double, currency: String, contentId: String) {
        // valueOf uses the Double's string form, so 4.99 stays 4.99 instead of the long binary
        // expansion that new BigDecimal(4.99) would give.
        val amount = BigDecimal.valueOf(price)
        // Throws IllegalArgumentException when the code is not a supported ISO 4217 currency.
        val purchaseCurrency = Currency.getInstance(currency)
        val parameters = e_2.e(l_2(PARAMETER_CONTENT_ID, contentId))
        val loggerImpl: p_2 = logger.a
        // Throws NullPointerException before anything is logged if logger.a is null.
        Objects.requireNonNull(loggerImpl)
        if (f_2.a()) {
            val tag = p_2.c
        }
        loggerImpl.g(amount, purchaseCurrency, parameters, false)
    }

    /**
     * logger is assigned only here, after setupFacebook, so it is set once construction finishes.
     */
    init {
        setupFacebook()
        logger = m_2.n(context)
    }

    companion object {
        private const val PARAMETER_CONTENT_ID = "productId"
    }
}
