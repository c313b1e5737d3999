/*
 * Shows one onboarding subscription page with the 003 layout. The constructor styles the fixed
 * text views and sets up the arrow once. bind fills the background, price block, trial switch and
 * legal links from each entry's subsUi, using buildPriceText and buildTermsAndPrivacyText. The
 * close, continue and trial-switch handlers call the entry's componentActionListener.
 */
package org.belrelix.wtplant.app.view.onboarding.adapter.subscription

import android.text.method.LinkMovementMethod
import android.view.View
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.load
import org.belrelix.wtplant.app.view.util.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemOnboardingSubscription003Binding

class SubscriptionPage003ViewHolder(itemView: View) :
    BaseSubscriptionPageViewHolder<SubscriptionPage003Entry>(itemView) {

    override val textDecorator: ITextDecorator =
        object : ITextDecorator {
            override val textColor: Int = itemView.context.getColor(R.color.onboarding_sub_003_text_color_accent)
        }
    private val binding = ListItemOnboardingSubscription003Binding.bind(itemView)
    /**
     * Runs once per holder rather than on each bind, so the styling and arrow setup are not
     * repeated when the holder is reused for another entry.
     */
    init {
        binding.subs003Feature.applyTextStyles()
        binding.subs003Text0.applyTextStyles()
        binding.subs003Text1.applyTextStyles()
        binding.subs003Text2.applyTextStyles()

        binding.subsBlockComponents.arrowIcon.setupArrowAnimation()
    }

    override fun bind(entry: SubscriptionPage003Entry) {
        val subsData = entry.page.subsUi
        val action = entry.componentActionListener
        binding.apply {
            subs003BtnCancel.setOnClickListener {
                action.btnCloseClickListener()
            }
            bgImage.load(entry.page.image)

            subsBlockComponents.apply {
                if (subsData.priceTemplate is TextUi.NoText) {
                    price.setText(subsData.priceTemplate)
                } else {
                    price.setText(buildPriceText(subsData))
                }
                priceDescription.setText(subsData.priceDescTemplate)
                freeTrialSwitch.setText(subsData.ctaText)
                // isChecked is assigned before the new listener is installed, so this assignment
                // does not reach this entry's btnTrialClickListener.
                freeTrialSwitch.isChecked = subsData.trialSelected
                freeTrialSwitch.setOnCheckedChangeListener { _, isChecked ->
                    action.btnTrialClickListener(isChecked)
                }
                continueButton.setOnClickListener {
                    action.btnContinueClickListener()
                }
                // The movement method lets clickable spans in the built text react to taps;
                // without it the links show but do nothing.
                termsAndPrivacy.movementMethod = LinkMovementMethod.getInstance()
                termsAndPrivacy.text = buildTermsAndPrivacyText(
                    subsData.termsLink,
                    subsData.privacyLink,
                    action.linkClickListener
                )
            }
        }
    }
}
