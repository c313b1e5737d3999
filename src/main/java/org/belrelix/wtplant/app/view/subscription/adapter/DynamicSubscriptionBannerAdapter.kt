/*
 * Maps each SubsPageUi variant to its own view type, layout binding and view holder, and passes
 * the constructor's click callbacks into the holders that use them. ListAdapter compares new lists
 * with SubsPageUiDiff. getItemViewType picks a type, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder casts the holder back by checking the item's class again. These
 * three when blocks must therefore stay in step. Each holder gets the item and at most one
 * payload.
 */
package org.belrelix.wtplant.app.view.subscription.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import org.belrelix.wtplant.app.view.subscription.adapter.pages.banner.page004.SubscriptionPage004ViewHolder
import org.belrelix.wtplant.app.view.subscription.adapter.pages.banner.page009.SubscriptionPage009ViewHolder
import org.belrelix.wtplant.app.view.subscription.adapter.pages.offer.SubscriptionPageSpecialOffer001ViewHolder
import org.belrelix.wtplant.app.view.subscription.adapter.pages.reward.RewardPage014ViewHolder
import org.belrelix.wtplant.app.view.subscription.model.SubsPageUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDynamicRewardSubBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemSubscription004Binding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemSubscription009Binding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemSubscriptionSpecialOffer001Binding

/**
 * Callbacks are shared by every page of a given kind. btnCloseClickListener reaches all four
 * holders. btnWeeklySubscriptionClickListener and btnYearlySubscriptionClickListener reach only
 * the 009 holder, and btnWatchClickListener reaches only the reward holder.
 */
class DynamicSubscriptionBannerAdapter(
    private val btnCloseClickListener: () -> Unit,
    private val btnTrialClickListener: (showLooseTrialDialog: Boolean) -> Unit,
    private val btnWeeklySubscriptionClickListener: () -> Unit,
    private val btnYearlySubscriptionClickListener: () -> Unit,
    private val btnContinueClickListener: () -> Unit,
    private val btnTermsOfUseClickListener: () -> Unit,
    private val btnPrivacyPolicyClickListener: () -> Unit,
    private val btnWatchClickListener: () -> Unit
) : ListAdapter<SubsPageUi, BaseDynamicSubscriptionBannerViewHolder<*>>(
    SubsPageUiDiff()
) {

    /**
     * The when has no else branch, so as an expression it compiles only because these four cases
     * cover every SubsPageUi subtype. A new subtype needs a branch here, in onCreateViewHolder and
     * in onBindViewHolder.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is SubsPageUi.OfferPage.Offer001 -> VIEW_TYPE_OFFER_001
        is SubsPageUi.BannerPage.Subs004 -> VIEW_TYPE_SUBS_004
        is SubsPageUi.BannerPage.Subs009 -> VIEW_TYPE_SUBS_009
        is SubsPageUi.RewardPage.Subs014 -> VIEW_TYPE_REWARD_014
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseDynamicSubscriptionBannerViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // Bindings are inflated with attachToParent false so RecyclerView can attach the view
        // itself. The else branch is reached only by a view type that getItemViewType never
        // returns.
        return when (viewType) {
            VIEW_TYPE_OFFER_001 -> SubscriptionPageSpecialOffer001ViewHolder(
                ListItemSubscriptionSpecialOffer001Binding.inflate(
                    inflater,
                    parent,
                    false
                ),
                btnCloseClicked = btnCloseClickListener,
                btnContinueClicked = btnContinueClickListener,
                btnTermsOfUseClicked = btnTermsOfUseClickListener,
                btnPrivacyPolicyClicked = btnPrivacyPolicyClickListener
            )

            VIEW_TYPE_SUBS_004 -> SubscriptionPage004ViewHolder(
                ListItemSubscription004Binding.inflate(
                    inflater,
                    parent,
                    false
                ),
                btnCloseClickListener = btnCloseClickListener,
                btnTrialClickListener = btnTrialClickListener,
                btnContinueClickListener = btnContinueClickListener,
                btnTermsOfUseClickListener = btnTermsOfUseClickListener,
                btnPrivacyPolicyClickListener = btnPrivacyPolicyClickListener
            )

            VIEW_TYPE_SUBS_009 -> SubscriptionPage009ViewHolder(
                ListItemSubscription009Binding.inflate(
                    inflater,
                    parent,
                    false
                ),
                btnCloseClicked = btnCloseClickListener,
                btnTrialClicked = btnTrialClickListener,
                btnWeeklySubscriptionClicked = btnWeeklySubscriptionClickListener,
                btnYearlySubscriptionClicked = btnYearlySubscriptionClickListener,
                btnContinueClicked = btnContinueClickListener,
                btnTermsOfUseClicked = btnTermsOfUseClickListener,
                btnPrivacyPolicyClicked = btnPrivacyPolicyClickListener
            )

            VIEW_TYPE_REWARD_014 -> RewardPage014ViewHolder(
                ListItemDynamicRewardSubBinding.inflate(inflater, parent, false),
                btnCloseClickListener = btnCloseClickListener,
                btnContinueClickListener = btnContinueClickListener,
                btnWatchClickListener = btnWatchClickListener,
                btnTermsOfUseClickListener = btnTermsOfUseClickListener,
                btnPrivacyPolicyClickListener = btnPrivacyPolicyClickListener
            )

            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    /**
     * Delegates with an empty list so both bind paths go through one method. firstOrNull then
     * yields null, which the holder gets as a full, non-partial bind.
     */
    override fun onBindViewHolder(holder: BaseDynamicSubscriptionBannerViewHolder<*>, position: Int) {
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(
        holder: BaseDynamicSubscriptionBannerViewHolder<*>,
        position: Int,
        payloads: List<Any>
    ) {
        // Only the first payload is passed on. If RecyclerView collects several payloads for one
        // position before binding, for example [p1, p2], the holder sees only p1.
        val payload = payloads.firstOrNull()
        // Each cast relies on getItemViewType having created the holder for this same item class.
        // A mismatch would throw ClassCastException.
        when (val item = getItem(position)) {
            is SubsPageUi.OfferPage.Offer001 -> (holder as SubscriptionPageSpecialOffer001ViewHolder).bind(item, payload)
            is SubsPageUi.BannerPage.Subs004 -> (holder as SubscriptionPage004ViewHolder).bind(item, payload)
            is SubsPageUi.BannerPage.Subs009 -> (holder as SubscriptionPage009ViewHolder).bind(item, payload)
            is SubsPageUi.RewardPage.Subs014 -> (holder as RewardPage014ViewHolder).bind(item, payload)
        }
    }

    /**
     * These values only need to be distinct from one another, since getItemViewType returns them
     * and onCreateViewHolder matches on them.
     */
    companion object {
        private const val VIEW_TYPE_OFFER_001 = 1
        private const val VIEW_TYPE_SUBS_004 = 104
        private const val VIEW_TYPE_SUBS_009 = 109
        private const val VIEW_TYPE_REWARD_014 = 214
    }
}
