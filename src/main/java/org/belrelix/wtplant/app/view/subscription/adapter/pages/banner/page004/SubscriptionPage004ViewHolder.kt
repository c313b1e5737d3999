/*
 * Binds one specific subscription banner page: a background image, a subscription block with price
 * and trial switch, terms and privacy links, and a few annotated feature labels. At construction
 * it wires system-bar guidelines and forwards each view callback to a lambda from the constructor.
 * It also styles the labels once, using the page's accent-colored text decorator. bind then
 * chooses between a full refresh and a banner-only refresh based on the payload. Prices on this
 * page use a decorator that makes the whole price string bold.
 */
package org.belrelix.wtplant.app.view.subscription.adapter.pages.banner.page004

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

import org.belrelix.wtplant.app.view.subscription.adapter.pages.banner.BaseSubscriptionPageViewHolder
import org.belrelix.wtplant.app.view.subscription.model.DefaultBannerUi
import org.belrelix.wtplant.app.view.subscription.model.SubsPageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.views.loadOrMakeGone

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemSubscription004Binding

import androidx.core.content.ContextCompat

class SubscriptionPage004ViewHolder(
    private val binding: ListItemSubscription004Binding,
    private val btnCloseClickListener: () -> Unit,
    private val btnTrialClickListener: (Boolean) -> Unit,
    private val btnContinueClickListener: () -> Unit,
    private val btnTermsOfUseClickListener: () -> Unit,
    private val btnPrivacyPolicyClickListener: () -> Unit,
) : BaseSubscriptionPageViewHolder<SubsPageUi.BannerPage.Subs004>(binding) {
    
    /**
     * Colors annotated label text with this page's accent color instead of the default.
     */
    override val textDecorator: ITextDecorator = object : ITextDecorator {
        override val textAllCaps: Boolean = false
        override val textColor: Int = ContextCompat.getColor(itemView.context, R.color.sub_004_text_color_accent)
    }
    
    /**
     * Runs the base bolding first, then bolds the entire string, so all price text ends up bold
     * and the price value carries two bold spans.
     */
    override val priceTextDecorator: IPriceTextDecorator = object : IPriceTextDecorator {
        override fun applyStyles(
            priceValue: CharSequence,
            priceText: CharSequence
        ): SpannableString {
            val innerDecorator = super.applyStyles(priceValue, priceText)
            
            innerDecorator.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                innerDecorator.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            
            return innerDecorator
        }
    }
    
    /**
     * Must stay below the decorator properties: initializers and init blocks run in declaration
     * order, so applyTextStyles needs textDecorator assigned before this point.
     */
    init {
        binding.apply {
            val guidelineStatusBar = guidelineStatusBar
            val guidelineNavigationBar = guidelineNavigationBar
            
            setupSystemBarsGuidelines(guidelineStatusBar, guidelineNavigationBar)
            
            btnCancel.setOnClickListener { btnCloseClickListener.invoke() }
            
            // Passes the switch's new trial state straight to the caller.
            subsBlockView.setOnTrialSelectedChangeListener { isTrialSelected ->
                btnTrialClickListener.invoke(isTrialSelected)
            }
            
            subsBlockView.setContinueButtonListener { btnContinueClickListener.invoke() }
            
            // These labels are styled once here rather than in bind, so their annotated text is
            // assumed fixed for this holder.
            binding.subs004BlockText.apply {
                applyTextStyles(subs004Feature)
                applyTextStyles(subs004Text0)
                applyTextStyles(subs004Text1)
                applyTextStyles(subs004Text2)
            }
        }
    }
    
    /**
     * Pushes only the price, description and trial-switch fields into the subscription block; both
     * bind paths call it.
     */
    private fun bindBannerUi(bannerUi: DefaultBannerUi) {
        binding.subsBlockView.apply {
            val priceText = bannerUi.priceTemplate
            
            // Only real text goes through buildPriceText; NoText is passed to setPriceText
            // unchanged.
            if (priceText !is TextUi.NoText) {
                setPriceText(buildPriceText(bannerUi))
                
            } else {
                setPriceText(bannerUi.priceTemplate)
            }
            
            setPriceDescriptionText(bannerUi.priceDescTemplate)
            setTrialSwitchText(bannerUi.ctaText)
            setHasTrialSwitch(bannerUi.hasTrial)
            // A stale selection can't show without a switch; for example, hasTrial false with
            // isTrialSelected true gives false.
            setTrialSelected(bannerUi.hasTrial && bannerUi.isTrialSelected)
        }
    }
    
    /**
     * A payload equal to the item's bannerUi means only the banner changed, so image and links are
     * skipped; any other payload, including null, rebinds everything.
     */
    override fun bind(item: SubsPageUi.BannerPage.Subs004, payload: Any?) {
        if (payload == item.bannerUi) {
            bindBannerUi(item.bannerUi)
            
        } else {
            binding.apply {
                val image = item.image
                bgImage.loadOrMakeGone(image)
                
                subsBlockView.setTermsOfUseText(
                    buildLinkText(item.linksInformationUi.termsOfUseRes, btnTermsOfUseClickListener)
                )
                subsBlockView.setPrivacyPolicyText(
                    buildLinkText(item.linksInformationUi.privacyPolicyRes, btnPrivacyPolicyClickListener)
                )
            }
            
            // The full rebind also ends by refreshing the banner, so both paths leave the price
            // and trial state current.
            bindBannerUi(item.bannerUi)
        }
    }
}
