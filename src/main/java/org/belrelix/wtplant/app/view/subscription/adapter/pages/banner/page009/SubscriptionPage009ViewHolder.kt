/*
 * Binds the two-plan subscription page inside one block view: the weekly and yearly cards, the
 * trial switch, and the terms and privacy links. Listeners are attached once in init and only
 * forward events. Selection state comes back through bind, which redraws the cards and the switch
 * from the banner model. When the payload equals the item's banner model, bind skips rebuilding
 * the link texts and refreshes only the banner.
 */
package org.belrelix.wtplant.app.view.subscription.adapter.pages.banner.page009

import org.belrelix.wtplant.app.view.subscription.adapter.pages.banner.BaseSubscriptionPageViewHolder
import org.belrelix.wtplant.app.view.subscription.model.SelectiveBannerUi
import org.belrelix.wtplant.app.view.subscription.model.SubsPageUi
import org.belrelix.wtplant.app.view.util.toCharSequence
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemSubscription009Binding

/**
 * The weekly/yearly page: a card per plan, a trial switch and the continue button.
 */
class SubscriptionPage009ViewHolder(
    private val binding: ListItemSubscription009Binding,
    private val btnCloseClicked: () -> Unit,
    private val btnTrialClicked: (Boolean) -> Unit,
    private val btnWeeklySubscriptionClicked: () -> Unit,
    private val btnYearlySubscriptionClicked: () -> Unit,
    private val btnContinueClicked: () -> Unit,
    private val btnTermsOfUseClicked: () -> Unit,
    private val btnPrivacyPolicyClicked: () -> Unit,
) : BaseSubscriptionPageViewHolder<SubsPageUi.BannerPage.Subs009>(binding) {

    /**
     * Set once per holder, so rebinding to new items never stacks listeners. The trial listener
     * passes the switch's new value on.
     */
    init {
        binding.apply {
            setupSystemBarsGuidelines(guidelineStatusBar, guidelineNavigationBar)
            btnCancel.setOnClickListener { btnCloseClicked() }
            subsBlockView.setOnTrialSelectedChangeListener { btnTrialClicked(it) }
            subsBlockView.setWeeklySubsCardClickListener { btnWeeklySubscriptionClicked() }
            subsBlockView.setYearlySubsCardClickListener { btnYearlySubscriptionClicked() }
            subsBlockView.setContinueButtonListener { btnContinueClicked() }
        }
    }

    private fun bindBannerUi(bannerUi: SelectiveBannerUi) {
        binding.subsBlockView.apply {
            // Read once and used for both the yearly subtitle and the switch state, so the two
            // agree.
            val isTrialSelected = bannerUi.isTrialSelected
            updateWeeklyCard(
                title = bannerUi.weeklySelection.mainMessage.toCharSequence(context),
                price = bannerUi.weeklySelection.price(),
            )
            updateYearlyCard(
                title = bannerUi.yearlySelection.mainMessage.toCharSequence(context),
                subtitle = bannerUi.yearlySelection.subPriceMessage(isTrialSelected),
                price = bannerUi.yearlySelection.price(),
            )
            // The switch shows only when the selected plan has a trial.
            setHasTrialSwitch(
                if (bannerUi.isWeeklySubsSelected) bannerUi.hasWeeklyTrial else bannerUi.hasYearlyTrial
            )
            setTrialSelectedState(isTrialSelected)
            // The switch and selection states are set after the card texts. The flag passed is
            // true for weekly and false for yearly.
            setSubsSelectedState(bannerUi.isWeeklySubsSelected)
        }
    }

    override fun bind(item: SubsPageUi.BannerPage.Subs009, payload: Any?) {
        // A payload equal to the banner model means only the selection changed, so the link texts
        // are left as they are. A null payload, or any other payload, rebuilds them.
        if (payload != item.bannerUi) {
            binding.subsBlockView.setTermsOfUseText(
                buildLinkText(item.linksInformationUi.termsOfUseRes, btnTermsOfUseClicked)
            )
            binding.subsBlockView.setPrivacyPolicyText(
                buildLinkText(item.linksInformationUi.privacyPolicyRes, btnPrivacyPolicyClicked)
            )
        }
        bindBannerUi(item.bannerUi)
    }
}
