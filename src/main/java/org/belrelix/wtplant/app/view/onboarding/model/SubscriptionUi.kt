/*
 * Holds what a subscription offer screen shows: the price texts, the trial length, the button
 * text, whether the trial is selected, the terms and privacy links, and a background.
 */
package org.belrelix.wtplant.app.view.onboarding.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Every field has a default, so a screen can build this from only the values it has.
 */
data class SubscriptionUi(
    val price: TextUi = TextUi.NoText,
    val priceTemplate: TextUi = TextUi.NoText,
    val priceDescTemplate: TextUi = TextUi.NoText,
    val trialPeriod: Int = 0,
    val ctaText: TextUi = TextUi.NoText,
    val trialSelected: Boolean = true,
    val termsLink: LinkUi = LinkUi(
        R.string.terms_of_use.toTextUi(),
        "http://vendor.example/wtplant-andr/terms/en/index.html"
    ),
    val privacyLink: LinkUi = LinkUi(
        R.string.privacy_policy.toTextUi(),
        "http://vendor.example/wtplant-andr/privacy/en/index.html",
    ),
    val background: BackgroundUi? = BackgroundUi.No,
) {
    /**
     * The background is either No or Complex with two optional images; because the field is also
     * nullable, callers can see null as well as No.
     */
    sealed class BackgroundUi {
        object No : BackgroundUi()
        data class Complex(val imageBg: ImageUi?, val imageBgAlpha: ImageUi?) : BackgroundUi()
    }
}
