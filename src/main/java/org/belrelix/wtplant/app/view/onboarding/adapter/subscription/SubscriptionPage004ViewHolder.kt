/*
 * Shows one onboarding subscription page with the 004 layout. It differs from the 003 holder by
 * its own accent color, a bold styled price, and fixed text nested inside subs004BlockText. The
 * constructor styles the text views and sets up the arrow once. bind fills the background, price
 * block, trial switch and legal links from each entry and wires the close, continue and switch
 * handlers to its componentActionListener.
 */
package org.belrelix.wtplant.app.view.onboarding.adapter.subscription

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.load
import org.belrelix.wtplant.app.view.util.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemOnboardingSubscription004Binding

class SubscriptionPage004ViewHolder(itemView: View) :
    BaseSubscriptionPageViewHolder<SubscriptionPage004Entry>(itemView) {

    override val textDecorator: ITextDecorator =
        object : ITextDecorator {
            override val textColor: Int =
                itemView.context.getColor(R.color.onboarding_sub_004_text_color_accent)
        }

    /**
     * Keeps the interface's own styling from super.applyStyles and adds bold on top of it.
     */
    override val priceTextDecorator: IPriceTextDecorator =
        object : IPriceTextDecorator {

            override fun applyStyles(
                priceValue: CharSequence,
                priceText: CharSequence
            ): SpannableString {
                val spannableString = super.applyStyles(priceValue, priceText)
                // The span covers the whole string, so a 12-character result is bold from 0 to 12.
                // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start takes the bold style
                // and text appended at the end does not.
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    spannableString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                return spannableString
            }
        }

    private val binding = ListItemOnboardingSubscription004Binding.bind(itemView)
    init {
        // The styled text views sit in the nested subs004BlockText binding, so they are reached
        // through run on it.
        binding.subs004BlockText.run {
            subs004Feature.applyTextStyles()
            subs004Text0.applyTextStyles()
            subs004Text1.applyTextStyles()
            subs004Text2.applyTextStyles()
        }
        binding.subsBlockComponents.arrowIcon.setupArrowAnimation()
    }

    override fun bind(entry: SubscriptionPage004Entry) {
        val subsData = entry.page.subsUi
        val action = entry.componentActionListener
        binding.apply {
            subs004BtnCancel.setOnClickListener {
                entry.componentActionListener.btnCloseClickListener()
            }
            bgImage.load(entry.page.image)

            subsBlockComponents.apply {
                // A NoText price template is passed through as it is; only other templates go
                // through buildPriceText with the full subscription data.
                if (subsData.priceTemplate is TextUi.NoText) {
                    price.setText(subsData.priceTemplate)
                } else {
                    price.setText(buildPriceText(subsData))
                }
                priceDescription.setText(subsData.priceDescTemplate)
                freeTrialSwitch.setText(subsData.ctaText)
                freeTrialSwitch.isChecked = subsData.trialSelected
                freeTrialSwitch.setOnCheckedChangeListener { _, isChecked ->
                    action.btnTrialClickListener(isChecked)
                }
                continueButton.setOnClickListener {
                    action.btnContinueClickListener()
                }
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
