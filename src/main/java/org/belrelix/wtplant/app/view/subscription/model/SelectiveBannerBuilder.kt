/*
 * Builds the two-tile weekly and yearly plan chooser. Every text in both tiles depends only on
 * isTrialSelected, not on hasWeeklyTrial or hasYearlyTrial. Those two flags and isWeeklySelected
 * are passed through unchanged to SelectiveBannerUi.
 */
package org.belrelix.wtplant.app.view.subscription.model

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

fun buildSubscriptionSelectiveBannerUi(
    weeklyPrice: String,
    weeklyTrialDays: Int,
    yearlyPrice: String,
    yearlyPriceByWeeks: String?,
    yearlyTrialDays: Int,
    hasWeeklyTrial: Boolean,
    hasYearlyTrial: Boolean,
    isTrialSelected: Boolean,
    isWeeklySelected: Boolean
): SelectiveBannerUi {
    val weeklyNoTrialUi = weeklyPrice.replaceNBSP().toTextUi()
    // With a trial chosen, the weekly title becomes the day-trial text filled with weeklyTrialDays
    // and the price uses the then-price template. Otherwise the title reads as the plain weekly
    // plan and the price uses the plain weekly-price template.
    val weeklyTitle = if (isTrialSelected) {
        R.string.onboarding_subs_day_trial.toFormattedTextUi(weeklyTrialDays)
    } else {
        R.string.onboarding_subs_weekly_plan.toTextUi()
    }
    val weekly = SelectiveBannerUi.SelectionUi(
        mainMessage = weeklyTitle,
        trialDays = weeklyTrialDays,
        price = weeklyNoTrialUi,
        priceTemplate = when {
            isTrialSelected -> R.string.onboarding_subs_weekly_plan_then_price
            else -> R.string.onboarding_subs_weekly_plan_price
        }.toFormattedTextUi(weeklyNoTrialUi)
    )

    // The yearly tile swaps layouts. With a trial, it shows the full yearlyPrice and leaves both
    // sub-price fields as NoText. Without one, its main price is yearlyPriceByWeeks, which may be
    // null, and the full yearlyPrice moves into the bold sub-price line.
    val yearlyDescUi = when {
        isTrialSelected -> yearlyPrice.replaceNBSP().toTextUi()
        else -> yearlyPriceByWeeks?.replaceNBSP().toTextUi()
    }
    val yearlyBottomMainUi = when {
        isTrialSelected -> TextUi.NoText
        else -> yearlyPrice.replaceNBSP().toTextUi()
    }
    val desc = when {
        isTrialSelected -> TextUi.NoText
        else -> R.string.onboarding_subs_yearly_plan_price_bold.toFormattedTextUi(yearlyBottomMainUi)
    }
    // Without a trial, the per-week yearly price is formatted with the same weekly-price template
    // that the weekly tile uses.
    val bottomDescTwo = when {
        isTrialSelected -> R.string.onboarding_subs_yearly_plan_then_price
        else -> R.string.onboarding_subs_weekly_plan_price
    }.toFormattedTextUi(yearlyDescUi)
    val yearly = SelectiveBannerUi.SelectionUi(
        mainMessage = if (isTrialSelected) {
            R.string.onboarding_subs_day_trial.toFormattedTextUi(yearlyTrialDays)
        } else {
            R.string.onboarding_subs_yearly_plan.toTextUi()
        },
        trialDays = yearlyTrialDays,
        subPrice = yearlyBottomMainUi,
        subPriceTemplate = desc,
        price = yearlyDescUi,
        priceTemplate = bottomDescTwo,
    )
    return SelectiveBannerUi(
        weeklySelection = weekly,
        yearlySelection = yearly,
        isWeeklySubsSelected = isWeeklySelected,
        isTrialSelected = isTrialSelected,
        hasWeeklyTrial = hasWeeklyTrial,
        hasYearlyTrial = hasYearlyTrial,
    )
}
