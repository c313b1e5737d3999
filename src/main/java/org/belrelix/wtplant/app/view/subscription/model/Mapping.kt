/*
 * Translates billing and subscription-screen values into the types used by analytics and by the
 * reward logic. Each enum mapping is one-to-one by constant name, and toPurchaseEventAnalytic
 * builds on toPurchaseEventProductType to convert a whole product record. Every when lists its
 * constants with no else branch. Adding a constant to a source enum therefore stops compilation
 * until a matching branch is written here, which keeps the two sides in step.
 */
package org.belrelix.wtplant.app.view.subscription.model

import org.belrelix.wtplant.analytic.model.PurchaseEventProductInfo
import org.belrelix.wtplant.analytic.model.PurchaseEventProductType
import org.belrelix.wtplant.app.analytics.trackers.ISubscriptionEventsTracker
import org.belrelix.wtplant.app.data.model.RewardType
import org.belrelix.wtplant.app.data.model.billing.ProductInfo
import org.belrelix.wtplant.app.data.model.billing.ProductType
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg

/**
 * Maps each billing product kind to the analytics kind of the same name; for example,
 * ProductType.SUBS becomes PurchaseEventProductType.SUBS.
 */
internal fun ProductType.toPurchaseEventProductType(): PurchaseEventProductType {
    return when (this) {
        ProductType.SUBS -> PurchaseEventProductType.SUBS
        ProductType.IN_APP -> PurchaseEventProductType.IN_APP
    }
}

/**
 * Flattens a product into the analytics payload. The id is copied and the type goes through
 * toPurchaseEventProductType. The currency code and price amount are read from the nested
 * productDetails, not from the product itself.
 */
internal fun ProductInfo.toPurchaseEventAnalytic(): PurchaseEventProductInfo {
    return PurchaseEventProductInfo(
        productId = productId,
        type = type.toPurchaseEventProductType(),
        priceCurrencyCode = this.productDetails.priceCurrencyCode,
        price = this.productDetails.priceAmount,
    )
}

/**
 * Records which screen opened the subscription flow by mapping each Source to the From constant of
 * the same name. The return type is inferred from the when, so callers get
 * ISubscriptionEventsTracker.From.
 */
internal fun DynamicSubscriptionArg.Source.toAnalytic() = when (this) {
    DynamicSubscriptionArg.Source.MAIN -> ISubscriptionEventsTracker.From.MAIN
    DynamicSubscriptionArg.Source.EXPLORE -> ISubscriptionEventsTracker.From.EXPLORE
    DynamicSubscriptionArg.Source.GUIDE -> ISubscriptionEventsTracker.From.GUIDE
    DynamicSubscriptionArg.Source.CAROUSEL -> ISubscriptionEventsTracker.From.CAROUSEL
    DynamicSubscriptionArg.Source.MY_PLANTS -> ISubscriptionEventsTracker.From.MY_PLANTS
    DynamicSubscriptionArg.Source.CAMERA -> ISubscriptionEventsTracker.From.CAMERA
    DynamicSubscriptionArg.Source.DIAGNOSE -> ISubscriptionEventsTracker.From.DIAGNOSE
    DynamicSubscriptionArg.Source.SETTINGS -> ISubscriptionEventsTracker.From.SETTINGS
    DynamicSubscriptionArg.Source.ONBOARDING -> ISubscriptionEventsTracker.From.ONBOARDING
    DynamicSubscriptionArg.Source.EXPAND -> ISubscriptionEventsTracker.From.EXPAND
    DynamicSubscriptionArg.Source.SEARCH -> ISubscriptionEventsTracker.From.SEARCH
    DynamicSubscriptionArg.Source.LIGHT_METER -> ISubscriptionEventsTracker.From.LIGHT_METER
    DynamicSubscriptionArg.Source.POPULAR_PLANT -> ISubscriptionEventsTracker.From.POPULAR_PLANT
    DynamicSubscriptionArg.Source.WEATHER_TRACKER -> ISubscriptionEventsTracker.From.WEATHER_TRACKER
    DynamicSubscriptionArg.Source.WEATHER_NOTIFICATIONS -> ISubscriptionEventsTracker.From.WEATHER_NOTIFICATIONS
    DynamicSubscriptionArg.Source.BOOKMARKS -> ISubscriptionEventsTracker.From.BOOKMARKS
    DynamicSubscriptionArg.Source.ACCOUNT -> ISubscriptionEventsTracker.From.ACCOUNT
    DynamicSubscriptionArg.Source.JOURNAL -> ISubscriptionEventsTracker.From.JOURNAL
    DynamicSubscriptionArg.Source.COMMON_PROBLEMS -> ISubscriptionEventsTracker.From.COMMON_PROBLEMS
    DynamicSubscriptionArg.Source.DIAGNOSE_HISTORY -> ISubscriptionEventsTracker.From.DIAGNOSE_HISTORY
    DynamicSubscriptionArg.Source.CONTENT_UNIT -> ISubscriptionEventsTracker.From.CONTENT_UNIT
    DynamicSubscriptionArg.Source.OBJECT_DESCR_1 -> ISubscriptionEventsTracker.From.OBJECT_DESCR_1
    DynamicSubscriptionArg.Source.OBJECT_DESCR_2 -> ISubscriptionEventsTracker.From.OBJECT_DESCR_2
    DynamicSubscriptionArg.Source.OBJECT_RESULT -> ISubscriptionEventsTracker.From.OBJECT_RESULT
    DynamicSubscriptionArg.Source.OBJECT_MUSHROOM_DESCR -> ISubscriptionEventsTracker.From.OBJECT_MUSHROOM_DESCR
    DynamicSubscriptionArg.Source.OBJECT_STONE_DESCR -> ISubscriptionEventsTracker.From.OBJECT_STONE_DESCR
    DynamicSubscriptionArg.Source.OBJECT_INSECT_DESCR -> ISubscriptionEventsTracker.From.OBJECT_INSECT_DESCR
    DynamicSubscriptionArg.Source.MOON_CALENDAR -> ISubscriptionEventsTracker.From.MOON_CALENDAR
    DynamicSubscriptionArg.Source.POT_METER -> ISubscriptionEventsTracker.From.POT_METER
}

/**
 * Turns the reward source into the RewardType that RewardBuilders later uses to pick the reward
 * prompt text: DIAGNOSING maps to DIAGNOSING and POT_METER to POT_METER.
 */
internal fun DynamicSubscriptionArg.RewardSource.toAnalytic(): RewardType {
    return when (this) {
        DynamicSubscriptionArg.RewardSource.DIAGNOSING -> RewardType.DIAGNOSING
        DynamicSubscriptionArg.RewardSource.POT_METER -> RewardType.POT_METER
    }
}
