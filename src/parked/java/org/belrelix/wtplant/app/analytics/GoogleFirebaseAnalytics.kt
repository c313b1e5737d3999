package org.belrelix.wtplant.app.analytics

import android.content.Context

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics

import org.belrelix.wtplant.app.analytics.model.Event
import org.belrelix.wtplant.app.analytics.model.event.BaseSubsPurchaseCompletedEvent

import timber.log.Timber

class GoogleFirebaseAnalytics(context: Context) : IGoogleFirebaseAnalytics {

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override val specificEventProcessors: List<IEventTracker.SpecificEventProcessor>
        get() = listOf(PurchaseEventProcessor())

    interface FirebaseSpecificEventProcessor : IEventTracker.SpecificEventProcessor {
        override val tracker: IEventTracker.Tracker
            get() = IEventTracker.Tracker.FIREBASE
    }

    inner class PurchaseEventProcessor : FirebaseSpecificEventProcessor {

        override fun canHandle(event: Event): Boolean = event is BaseSubsPurchaseCompletedEvent

        override fun trackEvent(event: Event) {
            val purchaseInfo = event as BaseSubsPurchaseCompletedEvent
            // A purchase with a trial used reports 0.0 for both item price and event value.
            val price = if (purchaseInfo.trialUsed) 0.0 else purchaseInfo.price
            // There is one item with quantity 1, so VALUE always equals that item's PRICE.
            val items = bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to purchaseInfo.skuData.sku,
                FirebaseAnalytics.Param.PRICE to price,
                FirebaseAnalytics.Param.QUANTITY to 1
            )
            val params = bundleOf(
                FirebaseAnalytics.Param.CURRENCY to purchaseInfo.skuData.priceCurrencyCode,
                FirebaseAnalytics.Param.VALUE to price,
                FirebaseAnalytics.Param.ITEMS to arrayOf(items)
            )
            Timber.tag("FirebaseEventTracker").d("Purchase event: $params")
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params)
        }

    }

}
