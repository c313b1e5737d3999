/*
 * Banner model implementing BannerUi where every field has a default: TextUi.NoText for texts,
 * trial present and selected, and trialPeriod zero.
 */
package org.belrelix.wtplant.app.view.subscription.model

import org.belrelix.wtplant.app.view.util.TextUi

data class DefaultBannerUi(
    val price: TextUi = TextUi.NoText,
    val priceTemplate: TextUi = TextUi.NoText,
    val priceDescTemplate: TextUi = TextUi.NoText,
    val ctaText: TextUi = TextUi.NoText,
    val hasTrial: Boolean = true,
    val isTrialSelected: Boolean = true,
    val trialPeriod: Int = 0,
) : BannerUi
