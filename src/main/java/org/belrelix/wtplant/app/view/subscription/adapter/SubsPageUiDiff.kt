/*
 * Tells ListAdapter how subscription pages change. Two items count as the same page when they are
 * the same variant, and contents are compared with equals. For a changed page, the payload is one
 * field of the new item, which the holder receives through bind.
 */
package org.belrelix.wtplant.app.view.subscription.adapter

import androidx.recyclerview.widget.DiffUtil
import org.belrelix.wtplant.app.view.subscription.model.SubsPageUi

internal class SubsPageUiDiff : DiffUtil.ItemCallback<SubsPageUi>() {

    override fun areItemsTheSame(
        oldItem: SubsPageUi,
        newItem: SubsPageUi
    ) = (oldItem is SubsPageUi.OfferPage.Offer001 && newItem is SubsPageUi.OfferPage.Offer001) ||
            (oldItem is SubsPageUi.BannerPage.Subs004 && newItem is SubsPageUi.BannerPage.Subs004) ||
            (oldItem is SubsPageUi.BannerPage.Subs009 && newItem is SubsPageUi.BannerPage.Subs009) ||
            (oldItem is SubsPageUi.RewardPage.Subs014 && newItem is SubsPageUi.RewardPage.Subs014)

    override fun areContentsTheSame(
        oldItem: SubsPageUi,
        newItem: SubsPageUi
    ) = oldItem == newItem

    /**
     * DiffUtil calls this only after areItemsTheSame is true and contents differ, so both items
     * share a variant. For example, two Offer001 items that differ in offerTime yield the new
     * offerTime.
     */
    override fun getChangePayload(
        oldItem: SubsPageUi,
        newItem: SubsPageUi
    ): Any? = when {
        oldItem is SubsPageUi.OfferPage.Offer001 && newItem is SubsPageUi.OfferPage.Offer001 -> newItem.offerTime
        oldItem is SubsPageUi.BannerPage.Subs004 && newItem is SubsPageUi.BannerPage.Subs004 -> newItem.bannerUi
        oldItem is SubsPageUi.BannerPage.Subs009 && newItem is SubsPageUi.BannerPage.Subs009 -> newItem.bannerUi
        oldItem is SubsPageUi.RewardPage.Subs014 && newItem is SubsPageUi.RewardPage.Subs014 -> newItem.rewardUi

        else -> null
    }
}
