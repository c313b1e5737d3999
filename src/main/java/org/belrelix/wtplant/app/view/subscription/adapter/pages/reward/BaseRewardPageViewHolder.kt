/*
 * Base for reward page view holders that builds the subscribe button's price label. The price and
 * description templates are each resolved against the holder's context and joined with a newline.
 * That full string is passed, together with the price text alone, to priceTextDecorator, which
 * returns the styled result.
 */
package org.belrelix.wtplant.app.view.subscription.adapter.pages.reward

import org.belrelix.wtplant.app.view.subscription.adapter.pages.banner.BaseSubscriptionPageViewHolder
import org.belrelix.wtplant.app.view.subscription.model.RewardUi
import org.belrelix.wtplant.app.view.subscription.model.SubsPageUi
import org.belrelix.wtplant.app.view.util.extensions.toCharSequence

import androidx.viewbinding.ViewBinding

abstract class BaseRewardPageViewHolder<T : SubsPageUi.RewardPage>(
    binding: ViewBinding
) : BaseSubscriptionPageViewHolder<T>(binding) {

    fun buildPriceText(rewardUi: RewardUi): CharSequence {
        val priceText = rewardUi.priceTemplate.toCharSequence(context)
        val priceDescText = rewardUi.priceDescTemplate.toCharSequence(context)

        val text = "$priceText\n$priceDescText"

        return priceTextDecorator.applyStyles(priceText, text)
    }

}
