/*
 * Binds the first special-offer page: the background image, title, main and offer prices,
 * countdown and legal links. Click listeners and link movement are set once in init. Every bind
 * redraws all fields and ignores the payload, so any update rebuilds the link texts as well.
 */
package org.belrelix.wtplant.app.view.subscription.adapter.pages.offer

import android.text.method.LinkMovementMethod
import org.belrelix.wtplant.app.view.subscription.model.SubsPageUi
import org.belrelix.wtplant.app.view.util.extensions.views.loadOrMakeGone
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemSubscriptionSpecialOffer001Binding

class SubscriptionPageSpecialOffer001ViewHolder(
    private val binding: ListItemSubscriptionSpecialOffer001Binding,
    private val btnCloseClicked: () -> Unit,
    private val btnContinueClicked: () -> Unit,
    private val btnTermsOfUseClicked: () -> Unit,
    private val btnPrivacyPolicyClicked: () -> Unit,
) : BaseSubscriptionPageSpecialOfferViewHolder<SubsPageUi.OfferPage.Offer001>(binding) {

    init {
        binding.apply {
            setupSystemBarsGuidelines(guidelineStatusBar, guidelineNavigationBar)
            close.setOnClickListener { btnCloseClicked() }
            btnContinue.setOnClickListener { btnContinueClicked() }
            // LinkMovementMethod makes the clickable spans in the link texts respond to taps.
            // Without it, the links would show but not react.
            termsOfUse.movementMethod = LinkMovementMethod.getInstance()
            privacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun bind(item: SubsPageUi.OfferPage.Offer001, payload: Any?) {
        binding.apply {
            mainBackgroundImageView.loadOrMakeGone(item.image)
            offerTitle.setText(item.offerUi.title)
            priceMain.setText(item.offerUi.priceMain)
            priceOffer.setText(item.offerUi.priceOffer)
            // Minutes and seconds come from the helpers inherited from
            // BaseSubscriptionPageSpecialOfferViewHolder.
            minutes.text = item.offerTime.minutesText()
            seconds.text = item.offerTime.secondsText()
            termsOfUse.text = buildLinkText(item.linksInformationUi.termsOfUseRes, btnTermsOfUseClicked)
            privacyPolicy.text = buildLinkText(item.linksInformationUi.privacyPolicyRes, btnPrivacyPolicyClicked)
        }
    }
}
