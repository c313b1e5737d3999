/*
 * Holds the subscription banner's UI state and reacts to taps on it. The first state is read at
 * once from the premium repository. A premium user gets Hidden. Anyone else gets Showing, with the
 * animation flag from the animation repository. A collector started in init keeps the state in
 * step with the premium flow. The view's callbacks set the state to Shown or Hidden, or log the
 * click and go to the subscription screen.
 */
package org.belrelix.wtplant.app.view.subscription.widget

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.ISubscriptionEventsTracker
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.ISubscriptionBannerAnimationRepository
import org.belrelix.wtplant.app.repository.isPremium
import org.belrelix.wtplant.app.repository.isPremiumFlow
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import org.belrelix.wtplant.app.view.subscription.model.toAnalytic
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class SubscriptionBannerWidgetViewModel(
    private val source: DynamicSubscriptionArg.Source,
    private val premiumStateRepository: IPremiumStateRepository,
    bannerAnimationRepository: ISubscriptionBannerAnimationRepository,
    private val trackerSubscriptionEvents: ISubscriptionEventsTracker,
) : BaseViewModel() {

    private val _state = MutableStateFlow<SubscriptionBannerWidgetStateUi>(
        if (premiumStateRepository.isPremium()) {
            SubscriptionBannerWidgetStateUi.Hidden
        } else {
            SubscriptionBannerWidgetStateUi.Showing(bannerAnimationRepository.needShowBannerAnimation())
        }
    )
    val state = _state.asStateFlow()

    init {
        viewModelScope.launch {
            premiumStateRepository.isPremiumFlow().collect { isPremium ->
                if (isPremium) {
                    _state.value = SubscriptionBannerWidgetStateUi.Hidden
                } else if (_state.value == SubscriptionBannerWidgetStateUi.Hidden) {
                    _state.value = SubscriptionBannerWidgetStateUi.Showing(
                        bannerAnimationRepository.needShowBannerAnimation()
                    )
                }
            }
        }
    }

    /**
     * Logs the click with the source in its analytics form. Then it opens the dynamic subscription
     * screen with the same source as its argument.
     */
    fun onBannerClicked() {
        trackerSubscriptionEvents.trackSubsBannerCardClicked(source.toAnalytic())
        navigateTo(
            actionId = R.id.action_global_dynamicSubscriptionFragment,
            args = DynamicSubscriptionFragment.buildArgs(source)
        )
    }

    fun onBannerDismissed() {
        _state.value = SubscriptionBannerWidgetStateUi.Hidden
    }

    /**
     * Unlike Showing, Shown is never built with an animation flag. The collector above leaves it
     * as it is on non-premium emissions.
     */
    fun onBannerShown() {
        _state.value = SubscriptionBannerWidgetStateUi.Shown
    }
}
