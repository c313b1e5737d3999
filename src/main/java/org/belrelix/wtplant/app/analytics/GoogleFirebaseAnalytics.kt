/*
 * Logs events to Firebase Analytics, converting each event's params into a Bundle, and sets the
 * user id. It grants consent for all Firebase consent types. Through specificEventProcessors it
 * also sends a subscription purchase as Firebase's standard purchase event with one item. That
 * processor builds its own Bundles and logs directly instead of going through trackEvent.
 */
package org.belrelix.wtplant.app.analytics

import android.content.Context

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics

import org.belrelix.wtplant.analytic.model.AnalyticEvent
import org.belrelix.wtplant.analytic.model.BaseSubsPurchaseCompletedEvent
import org.belrelix.wtplant.analytic.tracker.ISpecificAnalyticEventTracker

import timber.log.Timber

class GoogleFirebaseAnalytics(context: Context) : IGoogleFirebaseAnalytics {

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    init {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    override fun trackEvent(event: AnalyticEvent) {
        // Each params entry becomes a Bundle pair; androidx bundleOf throws
        // IllegalArgumentException for a value type a Bundle cannot hold.
        firebaseAnalytics.logEvent(event.name, bundleOf(*event.params.toList().toTypedArray()))
    }

    override fun setUserId(userId: String?, startNewSession: Boolean) {
        firebaseAnalytics.setUserId(userId)
    }

    override fun setUserId(userId: String) {
        firebaseAnalytics.setUserId(userId)
    }

    /**
     * Grants the consent types that Firebase measures under.
     */
    override fun updateConsentStatus() {
        // Because the map is built from ConsentType.entries, every type the SDK defines is
        // granted, and nothing can be denied through this call.
        firebaseAnalytics.setConsent(
            FirebaseAnalytics.ConsentType.entries.associateWith { FirebaseAnalytics.ConsentStatus.GRANTED }
        )
    }

    override val specificEventProcessors: List<ISpecificAnalyticEventTracker.SpecificTrackEventProcessor>
        get() = listOf(PurchaseEventProcessor())

    interface FirebaseSpecificEventProcessor : ISpecificAnalyticEventTracker.SpecificTrackEventProcessor

    inner class PurchaseEventProcessor : FirebaseSpecificEventProcessor {

        override fun canHandle(event: AnalyticEvent): Boolean = event is BaseSubsPurchaseCompletedEvent

        override fun trackEvent(event: AnalyticEvent) {
            val purchaseInfo = event as BaseSubsPurchaseCompletedEvent
            // A trial gives 0.0; otherwise the product price is used, e.g. 9.99 becomes both the
            // item price and VALUE.
            val price = if (purchaseInfo.trialUsed) 0.0 else purchaseInfo.productInfo.price
            // A single item with quantity 1, so the event VALUE equals that item's price.
            val items = bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to purchaseInfo.productInfo.productId,
                FirebaseAnalytics.Param.PRICE to price,
                FirebaseAnalytics.Param.QUANTITY to 1
            )
            val params = bundleOf(
                FirebaseAnalytics.Param.CURRENCY to purchaseInfo.productInfo.priceCurrencyCode,
                FirebaseAnalytics.Param.VALUE to price,
                FirebaseAnalytics.Param.ITEMS to arrayOf(items)
            )
            Timber.tag("FirebaseEventTracker").d("Purchase event: $params")
            // Logged under Firebase's standard purchase event name instead of the original event's
            // name.
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params)
        }

    }

}
