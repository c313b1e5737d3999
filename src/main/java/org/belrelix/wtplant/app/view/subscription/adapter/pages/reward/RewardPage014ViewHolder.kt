/*
 * Shows the Subs014 reward subscription page and forwards its taps to the five callbacks passed
 * in. The constructor wires the button listeners, styles the text views and sets the system bar
 * guidelines once per holder. Bind then fills the terms and privacy links and the price and reward
 * labels. A payload equal to the item's rewardUi refreshes only those labels.
 */
package org.belrelix.wtplant.app.view.subscription.adapter.pages.reward

import android.text.method.LinkMovementMethod

import org.belrelix.wtplant.app.view.subscription.model.RewardUi
import org.belrelix.wtplant.app.view.subscription.model.SubsPageUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDynamicRewardSubBinding

import androidx.core.content.ContextCompat

class RewardPage014ViewHolder(
    private val binding: ListItemDynamicRewardSubBinding,
    private val btnCloseClickListener: () -> Unit,
    private val btnContinueClickListener: () -> Unit,
    private val btnWatchClickListener: () -> Unit,
    private val btnTermsOfUseClickListener: () -> Unit,
    private val btnPrivacyPolicyClickListener: () -> Unit
) : BaseRewardPageViewHolder<SubsPageUi.RewardPage.Subs014>(binding) {

    /**
     * Both values are fixed when the holder is built, so changing the color takes a new holder
     * rather than a rebind.
     */
    override val textDecorator = object : ITextDecorator {
        override val textColor = ContextCompat.getColor(
            itemView.context, R.color.reward_sub_text_highlight_color
        )

        override val textAllCaps = false
    }

    /**
     * Style for the terms and privacy texts: its own color, with underlining turned off.
     */
    override val termsAndPrivacyDecorator = object : ITermsAndPrivacyDecorator {
        override val textColor = ContextCompat.getColor(
            itemView.context, R.color.reward_sub_text_terms_color
        )

        override val isUnderlineText = false
    }

    init {
        binding.btnClose.setOnClickListener {
            btnCloseClickListener()
        }

        binding.btnSubscribe.setOnClickListener {
            btnContinueClickListener()
        }

        binding.btnWatch.setOnClickListener {
            btnWatchClickListener()
        }

        // These whole-view listeners act only until bind sets up the span click handlers.
        binding.termsOfUse.setOnClickListener {
            if (binding.termsOfUse.movementMethod == null) btnTermsOfUseClickListener()
        }

        binding.privacyPolicy.setOnClickListener {
            if (binding.privacyPolicy.movementMethod == null) btnPrivacyPolicyClickListener()
        }

        // These are styled once here rather than in bind, so they keep the same styling for every
        // item bound to this holder.
        applyTextStyles(binding.featured)
        applyTextStyles(binding.tvSubtitle)
        applyTextStyles(binding.subs006Text0)
        applyTextStyles(binding.subs006Text1)
        applyTextStyles(binding.subs006Text2)
        applyTextStyles(binding.subs006Text3)

        setupSystemBarsGuidelines(binding.guidelineStatusBar, binding.guidelineNavigationBar)
    }

    private fun bindRewardUi(rewardUi: RewardUi) {
        // The subscribe button shows the price above its description, as built by buildPriceText.
        binding.btnSubscribe.setText(buildPriceText(rewardUi))
        binding.btnWatch.setText(rewardUi.rewardTemplate)
    }

    override fun bind(item: SubsPageUi.RewardPage.Subs014, payload: Any?) {
        // A payload equal to the rewardUi means only the button labels changed, so the links and
        // movement methods from an earlier full bind are left as they are.
        if (payload == item.rewardUi) {
            bindRewardUi(item.rewardUi)
            return
        }

        // LinkMovementMethod lets the clickable spans from buildLinkText receive taps. A non-null
        // movementMethod also turns off the whole-view fallback listeners set in init.
        binding.termsOfUse.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyPolicy.movementMethod = LinkMovementMethod.getInstance()

        binding.termsOfUse.text = buildLinkText(
            res = item.linksInformationUi.termsOfUseRes,
            action = btnTermsOfUseClickListener
        )

        binding.privacyPolicy.text = buildLinkText(
            res = item.linksInformationUi.privacyPolicyRes,
            action = btnPrivacyPolicyClickListener
        )

        bindRewardUi(item.rewardUi)
    }

}
