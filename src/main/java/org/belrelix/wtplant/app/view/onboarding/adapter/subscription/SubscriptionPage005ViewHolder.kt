/*
 * Shows one onboarding subscription page with the 005 layout. Like the 004 holder, it sets its own
 * accent color and makes the whole styled price bold, but its fixed text views, including
 * featured, sit directly on the binding. The constructor styles them and sets up the arrow once.
 * bind fills the background, price block, trial switch and legal links from each entry and wires
 * the close, continue and switch handlers to its componentActionListener.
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
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemOnboardingSubscription005Binding

class SubscriptionPage005ViewHolder(itemView: View) :
    BaseSubscriptionPageViewHolder<SubscriptionPage005Entry>(itemView) {

    override val textDecorator: ITextDecorator =
        object : ITextDecorator {
            override val textColor: Int =
                itemView.context.getColor(R.color.onboarding_sub_005_text_color_accent)
        }

    override val priceTextDecorator: IPriceTextDecorator =
        object : IPriceTextDecorator {

            override fun applyStyles(
                priceValue: CharSequence,
                priceText: CharSequence
            ): SpannableString {
                // Starts from the interface's own styling of the value and text, then adds bold
                // over the result.
                val spannableString = super.applyStyles(priceValue, priceText)

                // Spanning from 0 to length bolds everything, for example 0 to 9 for a 9-character
                // result. Text later inserted at the start would also be bold, but text appended
                // at the end would not.
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    spannableString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                return spannableString
            }
        }

    private val binding = ListItemOnboardingSubscription005Binding.bind(itemView)
    init {
        binding.run {
            featured.applyTextStyles()
            subs005Text0.applyTextStyles()
            subs005Text1.applyTextStyles()
            subs005Text2.applyTextStyles()
        }
        binding.subsBlockComponents.arrowIcon.setupArrowAnimation()
    }

    override fun bind(entry: SubscriptionPage005Entry) {
        val subsData = entry.page.subsUi
        val action = entry.componentActionListener
        binding.apply {
            subs005BtnCancel.setOnClickListener {
                entry.componentActionListener.btnCloseClickListener()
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
                // The checked state is set before this entry's listener goes in, so that
                // assignment does not call this entry's btnTrialClickListener.
                freeTrialSwitch.isChecked = subsData.trialSelected
                freeTrialSwitch.setOnCheckedChangeListener { _, isChecked ->
                    action.btnTrialClickListener(isChecked)
                }
                continueButton.setOnClickListener {
                    action.btnContinueClickListener()
                }
                // Needed for the link spans in the terms and privacy text to respond to taps.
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
