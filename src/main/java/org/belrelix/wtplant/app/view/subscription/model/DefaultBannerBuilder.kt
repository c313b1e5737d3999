/*
 * Builds the UI state for a single-price banner and picks every text by whether the trial is
 * currently selected. The price first has its non-breaking spaces stripped, and that cleaned text
 * feeds the price templates. Banner-specific texts come from private extensions that map each
 * DefaultBanner value to its string resources. With the trial selected, the price line is
 * formatted from both the price and the trial length, and the call-to-action uses the
 * trial-enabled text. Otherwise the regular-price template takes only the price, and the
 * call-to-action offers to enable the trial. hasTrial and trialPeriod pass through unchanged, so
 * trialPeriod is stored even when no trial is selected.
 */
package org.belrelix.wtplant.app.view.subscription.model

import org.belrelix.wtplant.app.data.model.billing.Subscription
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

fun buildSubscriptionDefaultBannerUi(
    subsBanner: Subscription.DefaultBanner,
    price: String,
    hasTrial: Boolean,
    isTrialSelected: Boolean,
    trialPeriod: Int
): DefaultBannerUi {

    val priceUi: TextUi = price.replaceNBSP().toTextUi()
    return DefaultBannerUi(
        price = priceUi,
        priceTemplate = if (isTrialSelected) {
            subsBanner.getPriceTemplateWithTrial(
                price = priceUi,
                trialPeriod = trialPeriod
            )
        } else {
            subsBanner.getPriceTemplateRegularPrice(
                price = priceUi
            )
        },
        priceDescTemplate = if (isTrialSelected) {
            subsBanner.getPriceDescTemplateWithTrial()
        } else {
            subsBanner.getPriceDescTemplateRegularPrice()
        },
        ctaText = if (isTrialSelected) {
            R.string.onboarding_step_subs_trial_enabled.toTextUi()
        } else {
            R.string.onboarding_step_subs_enable_trial.toTextUi()
        },
        hasTrial = hasTrial,
        isTrialSelected = isTrialSelected,
        trialPeriod = trialPeriod
    )
}

private fun Subscription.DefaultBanner.getPriceTemplateWithTrial(
    price: TextUi,
    trialPeriod: Int
): TextUi = when (this) {
    Subscription.DefaultBanner.Sub004 -> R.string.onboarding_subs_004_price_with_trial.toFormattedTextUi(
        price,
        trialPeriod
    )
}

private fun Subscription.DefaultBanner.getPriceTemplateRegularPrice(
    price: TextUi
): TextUi = when (this) {
    Subscription.DefaultBanner.Sub004 -> R.string.onboarding_subs_004_regular_price.toFormattedTextUi(
        price
    )
}

private fun Subscription.DefaultBanner.getPriceDescTemplateWithTrial(
): TextUi = when (this) {
    Subscription.DefaultBanner.Sub004 -> R.string.onboarding_subs_004_price_desc_with_trial.toTextUi()
}

private fun Subscription.DefaultBanner.getPriceDescTemplateRegularPrice(
): TextUi = when (this) {
    Subscription.DefaultBanner.Sub004 -> R.string.onboarding_subs_004_regular_price_desc.toTextUi()
}
