/*
 * Builds the content of the rewarded banner page. The public buildRewardUi takes the price either
 * from a stored default or from live product details. It hands that price to a private overload,
 * which fills the price, regular-price, hint and reward-template texts. buildRewardBannerPage then
 * wraps the resulting RewardUi in the page for the given Subscription.Rewarded.
 */
package org.belrelix.wtplant.app.view.subscription.model

import org.belrelix.wtplant.app.data.model.RewardType
import org.belrelix.wtplant.app.data.model.billing.DynamicSubscription
import org.belrelix.wtplant.app.data.model.billing.Subscription
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

internal fun buildRewardBannerPage(sub: Subscription.Rewarded, subData: RewardUi): SubsPageUi = when (sub) {
    Subscription.Rewarded.Reward014 -> {
        SubsPageUi.RewardPage.Subs014(
            rewardUi = subData,
        )
    }
}

internal fun buildRewardUi(dynamicSub: DynamicSubscription.Rewarded, type: RewardType): RewardUi {
    return when (dynamicSub) {
        is DynamicSubscription.Rewarded.Default -> buildRewardUi(dynamicSub.price, type)
        is DynamicSubscription.Rewarded.Real -> buildRewardUi(dynamicSub.productInfo.productDetails.price, type)
    }
}

private fun buildRewardUi(price: String, type: RewardType): RewardUi {
    val priceUi = price.replaceNBSP().toTextUi()
    // The already-converted priceUi, not the raw string, goes into the regular-price template, so
    // both texts show the same processed price.
    val regularPriceUi = R.string.onboarding_subs_006_regular_price.toFormattedTextUi(
        priceUi
    )
    val hintUi = R.string.onboarding_subs_006_regular_price_desc.toTextUi()

    return RewardUi(
        priceUi,
        regularPriceUi,
        hintUi,
        getRewardTemplate(type),
    )
}

/**
 * Chooses the reward prompt by RewardType; a new type needs its own string branch here before this
 * compiles.
 */
private fun getRewardTemplate(type: RewardType): TextUi {
    return when (type) {
        RewardType.DIAGNOSING -> R.string.rewarding_watch_diagnosing
        RewardType.POT_METER -> R.string.rewarding_watch_pot_meter
    }.toTextUi()
}
