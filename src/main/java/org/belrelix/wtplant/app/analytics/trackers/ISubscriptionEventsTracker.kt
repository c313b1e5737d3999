/*
 * Declares subscription tracking calls for a screen display, a banner card click, a purchase and a
 * user close. From lists the sources passed to the display and card-click calls. bannerId is
 * passed to the display, purchase and close calls but not to the card click.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.model.PurchaseEventProductInfo

interface ISubscriptionEventsTracker {
    enum class From {
        MAIN,
        EXPLORE,
        BOOKMARKS,
        MY_PLANTS,
        SEARCH,
        ACCOUNT,
        SETTINGS,
        JOURNAL,
        COMMON_PROBLEMS,
        DIAGNOSE_HISTORY,
        POPULAR_PLANT,
        CONTENT_UNIT,
        OBJECT_DESCR_1,
        OBJECT_DESCR_2,
        OBJECT_RESULT,
        OBJECT_MUSHROOM_DESCR,
        OBJECT_STONE_DESCR,
        OBJECT_INSECT_DESCR,
        EXPAND,
        GUIDE,
        CAROUSEL,
        CAMERA,
        DIAGNOSE,
        ONBOARDING,
        LIGHT_METER,
        WEATHER_TRACKER,
        WEATHER_NOTIFICATIONS,
        MOON_CALENDAR,
        POT_METER,
    }

    fun trackSubsScreenDisplayed(bannerId: String, from: From)
    fun trackSubsBannerCardClicked(from: From)
    /**
     * orderId may be null, so a purchase can be reported without one.
     */
    fun trackProductPurchased(
        bannerId: String,
        orderId: String?,
        productInfo: PurchaseEventProductInfo,
        trialUsed: Boolean
    )
    fun trackSubsScreenClosedByUser(bannerId: String)
}
