/*
 * Holds banner state offering a weekly and a yearly choice, each described by its own SelectionUi,
 * and implements BannerUi; by default both trials exist, a trial is selected and the weekly option
 * is not.
 */
package org.belrelix.wtplant.app.view.subscription.model

import org.belrelix.wtplant.app.view.util.TextUi

data class SelectiveBannerUi(
    val hasWeeklyTrial: Boolean = true,
    val hasYearlyTrial: Boolean = true,
    val isTrialSelected: Boolean = true,
    val isWeeklySubsSelected: Boolean = false,
    val weeklySelection: SelectionUi,
    val yearlySelection: SelectionUi
) : BannerUi {

    /**
     * mainMessage, trialDays and price have no defaults, so every SelectionUi must supply them.
     */
    data class SelectionUi(
        val mainMessage: TextUi,
        val trialDays: Int,
        val subPrice: TextUi = TextUi.NoText,
        val subPriceTemplate: TextUi = TextUi.NoText,
        val price: TextUi,
        val priceTemplate: TextUi = TextUi.NoText
    )
}
