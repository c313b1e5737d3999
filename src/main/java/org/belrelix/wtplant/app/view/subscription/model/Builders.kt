/*
 * Helpers for assembling subscription pages: they wrap one banner's UI state in a one-page list,
 * decide whether a subscription starts with its trial selected, and handle non-breaking spaces and
 * asset URLs.
 */
package org.belrelix.wtplant.app.view.subscription.model

import org.belrelix.wtplant.app.data.model.billing.Subscription

const val NBSP = '\u00a0'

private fun buildAllSubsPages(subData: BannerUi): List<SubsPageUi> = listOf(
    buildSubsBannerPage(
        sub = Subscription.DefaultBanner.Sub004,
        subData = subData
    )
)

fun isDefaultTrialSelectedBySubscription(sub: Subscription): Boolean = when (sub) {
    Subscription.DefaultBanner.Sub004 -> true
    Subscription.SelectiveBanner.Sub009 -> false
    Subscription.Offer.Special001 -> false
    Subscription.Rewarded.Reward014 -> false
}

fun buildSubscriptionPages(
    sub: Subscription.Banner,
    subData: BannerUi
): List<SubsPageUi> = listOf(
    buildSubsBannerPage(
        sub = sub,
        subData = subData
    )
)

/**
 * The default replacement is empty, so non-breaking spaces are removed outright.
 */
fun String.replaceNBSP(with: String = ""): String = replace("\u00a0", with)

fun String.toAssetsPath(): String = "file:///android_asset/$this"
