/*
 * Turns a banner choice and its live pricing data into banner UI state, then wraps that state in a
 * page model. buildBannerUi picks a builder by the concrete DynamicSubscription.Banner kind.
 * Default kinds go to the single-price builder and selective kinds to the weekly/yearly builder,
 * and the Real variants read price and trial days from their product details. buildSubsBannerPage
 * then pairs the Subscription.Banner with the BannerUi it receives. The two must match: a default
 * banner needs a DefaultBannerUi and a selective one a SelectiveBannerUi, or the casts throw
 * ClassCastException.
 */
package org.belrelix.wtplant.app.view.subscription.model

import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.billing.DynamicSubscription
import org.belrelix.wtplant.app.data.model.billing.Subscription
import org.belrelix.wtplant.app.view.subscription.calculateRatedPrice
import org.belrelix.wtplant.app.view.util.ImageUi

/**
 * Default and DefaultSelective force their trial flags to true, while Real and RealSelective pass
 * through their own flags. For the two default kinds, subsBanner must be a
 * Subscription.DefaultBanner because it is cast before use.
 */
fun buildBannerUi(
    subsBanner: Subscription.Banner,
    dynamicSubsBanner: DynamicSubscription.Banner,
    isTrialSelected: Boolean,
    isWeeklySelected: Boolean
): BannerUi = when (dynamicSubsBanner) {
    is DynamicSubscription.Banner.Default -> buildSubscriptionDefaultBannerUi(
        subsBanner = subsBanner as Subscription.DefaultBanner,
        price = dynamicSubsBanner.price,
        hasTrial = true,
        isTrialSelected = isTrialSelected,
        trialPeriod = dynamicSubsBanner.trialDays
    )

    is DynamicSubscription.Banner.DefaultSelective -> buildSubscriptionSelectiveBannerUi(
        weeklyPrice = dynamicSubsBanner.weeklyPrice,
        weeklyTrialDays = dynamicSubsBanner.weeklyTrialDays,
        yearlyPrice = dynamicSubsBanner.yearlyPrice,
        yearlyPriceByWeeks = calculateRatedPrice(dynamicSubsBanner.yearlyPrice),
        yearlyTrialDays = dynamicSubsBanner.yearlyTrialDays,
        hasWeeklyTrial = true,
        hasYearlyTrial = true,
        isTrialSelected = isTrialSelected,
        isWeeklySelected = isWeeklySelected
    )

    is DynamicSubscription.Banner.Real -> buildSubscriptionDefaultBannerUi(
        subsBanner = subsBanner as Subscription.DefaultBanner,
        price = dynamicSubsBanner.productInfo.productDetails.price,
        hasTrial = dynamicSubsBanner.hasTrial,
        isTrialSelected = isTrialSelected,
        trialPeriod = dynamicSubsBanner.productInfo.productDetails.freeTrailPeriod.days
    )

    is DynamicSubscription.Banner.RealSelective -> buildSubscriptionSelectiveBannerUi(
        weeklyPrice = dynamicSubsBanner.weeklyProductInfo.productDetails.price,
        weeklyTrialDays = dynamicSubsBanner.weeklyProductInfo.productDetails.freeTrailPeriod.days,
        yearlyPrice = dynamicSubsBanner.yearlyProductInfo.productDetails.price,
        yearlyPriceByWeeks = calculateRatedPrice(dynamicSubsBanner.yearlyProductInfo.productDetails.price),
        yearlyTrialDays = dynamicSubsBanner.yearlyProductInfo.productDetails.freeTrailPeriod.days,
        hasWeeklyTrial = dynamicSubsBanner.hasWeeklyTrial,
        hasYearlyTrial = dynamicSubsBanner.hasYearlyTrial,
        isTrialSelected = isTrialSelected,
        isWeeklySelected = isWeeklySelected
    )
}

fun buildSubsBannerPage(
    sub: Subscription.Banner,
    subData: BannerUi
): SubsPageUi = when (sub) {
    // Sub004 adds a fixed background image, turned into an app asset URL by toAssetsPath; Sub009
    // carries only its UI state.
    Subscription.DefaultBanner.Sub004 -> SubsPageUi.BannerPage.Subs004(
        bannerUi = subData as DefaultBannerUi,
        image = ImageUi.ImageComplex(
            imageSource = ImageSource.Local(
                "dynamic_subs/subs_004_bg.png".toAssetsPath(),
                null
            )
        )
    )

    Subscription.SelectiveBanner.Sub009 -> SubsPageUi.BannerPage.Subs009(
        bannerUi = subData as SelectiveBannerUi
    )
}
