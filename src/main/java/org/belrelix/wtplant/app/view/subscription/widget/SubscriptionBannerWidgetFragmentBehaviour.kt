/*
 * Wires a fragment's subscription banner view model to a FloatingSubscriptionBanner in both
 * directions. Banner clicks and dismissals go to the view model, and each state from its flow is
 * mapped to a banner call. A Showing state animates the card in, then tells the view model it was
 * shown. collectSubscriptionBannerFlows reads viewLifecycleOwner, so it needs the fragment's view
 * to exist.
 */
package org.belrelix.wtplant.app.view.subscription.widget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.widget.subs.FloatingSubscriptionBanner

interface SubscriptionBannerWidgetFragmentBehaviour {

    val subscriptionBannerViewModel: SubscriptionBannerWidgetViewModel

    fun BaseFragment<*>.collectSubscriptionBannerFlows(banner: FloatingSubscriptionBanner) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view is at least STARTED; they are cancelled
            // below that and relaunched on return, so the current state is bound again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectNavigationCommands(subscriptionBannerViewModel) }
                launch { subscriptionBannerViewModel.state.collect { bindBannerStateUi(banner, it) } }
            }
        }
    }

    fun BaseFragment<*>.setupSubscriptionBannerView(banner: FloatingSubscriptionBanner) {
        banner.cardView.setOnClickListener { subscriptionBannerViewModel.onBannerClicked() }
        banner.setBannerCardOnDismissListener { subscriptionBannerViewModel.onBannerDismissed() }
    }

    fun bindBannerStateUi(
        banner: FloatingSubscriptionBanner,
        state: SubscriptionBannerWidgetStateUi
    ) {
        when (state) {
            is SubscriptionBannerWidgetStateUi.Showing -> onSubscriptionBannerShowing(banner, state.runMailAnimation)
            SubscriptionBannerWidgetStateUi.Shown -> onSubscriptionBannerShown(banner)
            SubscriptionBannerWidgetStateUi.Hidden -> onSubscriptionBannerHidden(banner)
        }
    }

    fun onSubscriptionBannerShowing(
        banner: FloatingSubscriptionBanner,
        runMailAnimation: Boolean
    ) {
        banner.showBannerCardAnimated(500L, runMailAnimation)

        // The view model is told right after the animation is started, not when it ends.
        subscriptionBannerViewModel.onBannerShown()
    }

    fun onSubscriptionBannerShown(banner: FloatingSubscriptionBanner) {
        banner.setBannerCardShown()
    }

    fun onSubscriptionBannerHidden(banner: FloatingSubscriptionBanner) {
        banner.setBannerCardHidden()
    }
}
