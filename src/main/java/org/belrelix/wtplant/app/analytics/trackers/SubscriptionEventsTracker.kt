/*
 * Forwards subscription-screen and purchase events to the injected IAnalyticEventTracker, one
 * event per call. Screen display and banner-card taps carry the entry point as a string from the
 * private From mapping. Close and purchase events carry the caller's banner id unchanged. Purchase
 * details arrive already assembled as PurchaseEventProductInfo and go straight into
 * SubsPurchaseCompletedEvent.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.model.PurchaseEventProductInfo
import org.belrelix.wtplant.analytic.model.SubsPurchaseCompletedEvent
import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.CloseButtonClickedEvent
import org.belrelix.wtplant.app.analytics.model.event.SubsBannerCardClicked
import org.belrelix.wtplant.app.analytics.model.event.SubsScreenViewPurchaseEvent

internal class SubscriptionEventsTracker(
    private val tracker: IAnalyticEventTracker
): ISubscriptionEventsTracker {

    /**
     * orderId is nullable and is passed on as given, so a null order id reaches the event as null
     * and is not replaced.
     */
    override fun trackProductPurchased(
        bannerId: String,
        orderId: String?,
        productInfo: PurchaseEventProductInfo,
        trialUsed: Boolean,
    ) {
        tracker.trackEvent(
            SubsPurchaseCompletedEvent(
                bannerId = bannerId,
                orderId = orderId,
                productInfo = productInfo,
                trialUsed = trialUsed,
            )
        )
    }

    override fun trackSubsBannerCardClicked(from: ISubscriptionEventsTracker.From) {
        tracker.trackEvent(SubsBannerCardClicked(from.toData()))
    }

    /**
     * Only the banner id is recorded here; unlike the display and card-tap events, no entry point
     * is attached.
     */
    override fun trackSubsScreenClosedByUser(bannerId: String) {
        tracker.trackEvent(CloseButtonClickedEvent(bannerId))
    }

    /**
     * bannerId and from are sent together, so a single display can be attributed both to the
     * banner shown and to the screen that opened it.
     */
    override fun trackSubsScreenDisplayed(bannerId: String, from: ISubscriptionEventsTracker.From) {
        tracker.trackEvent(
            SubsScreenViewPurchaseEvent(
                bannerId = bannerId,
                from = from.toData(),
            )
        )
    }

    /**
     * Maps each entry point to the exact string recorded. The strings mix styles, for example
     * LIGHT_METER gives "light_meter" and MY_PLANTS gives "myPlants", and changing one alters the
     * recorded value. OBJECT_STONE_DESCR yields "rock_descr", the same string
     * StoneInfoEventsTracker uses for ROCK_DESCR. As an exhaustive when expression, it stops
     * compiling when a new From constant is added until that constant is listed here.
     */
    private fun ISubscriptionEventsTracker.From.toData() = when (this) {
        ISubscriptionEventsTracker.From.MAIN -> "main"
        ISubscriptionEventsTracker.From.EXPLORE -> "explore"
        ISubscriptionEventsTracker.From.GUIDE -> "guide"
        ISubscriptionEventsTracker.From.CAROUSEL -> "carousel"
        ISubscriptionEventsTracker.From.MY_PLANTS -> "myPlants"
        ISubscriptionEventsTracker.From.SEARCH -> "search"
        ISubscriptionEventsTracker.From.CAMERA -> "camera"
        ISubscriptionEventsTracker.From.DIAGNOSE -> "diagnose"
        ISubscriptionEventsTracker.From.SETTINGS -> "settings"
        ISubscriptionEventsTracker.From.LIGHT_METER -> "light_meter"
        ISubscriptionEventsTracker.From.ONBOARDING -> "onboarding"
        ISubscriptionEventsTracker.From.EXPAND -> "expand"
        ISubscriptionEventsTracker.From.POPULAR_PLANT -> "popPlant"
        ISubscriptionEventsTracker.From.WEATHER_TRACKER -> "WT"
        ISubscriptionEventsTracker.From.WEATHER_NOTIFICATIONS -> "weather_swtch"
        ISubscriptionEventsTracker.From.BOOKMARKS -> "bookmarks"
        ISubscriptionEventsTracker.From.ACCOUNT -> "account"
        ISubscriptionEventsTracker.From.JOURNAL -> "journal"
        ISubscriptionEventsTracker.From.COMMON_PROBLEMS -> "commonProblems"
        ISubscriptionEventsTracker.From.DIAGNOSE_HISTORY -> "DiagnoseHistory"
        ISubscriptionEventsTracker.From.CONTENT_UNIT -> "contentUnit"
        ISubscriptionEventsTracker.From.OBJECT_DESCR_1 -> "objectDescr_1"
        ISubscriptionEventsTracker.From.OBJECT_DESCR_2 -> "objectDescr_2"
        ISubscriptionEventsTracker.From.OBJECT_RESULT -> "objectResult"
        ISubscriptionEventsTracker.From.OBJECT_MUSHROOM_DESCR -> "mushroom_descr"
        ISubscriptionEventsTracker.From.OBJECT_STONE_DESCR -> "rock_descr"
        ISubscriptionEventsTracker.From.OBJECT_INSECT_DESCR -> "insect_descr"
        ISubscriptionEventsTracker.From.MOON_CALENDAR -> "moon_calendar"
        ISubscriptionEventsTracker.From.POT_METER -> "potmeter"
    }
}
