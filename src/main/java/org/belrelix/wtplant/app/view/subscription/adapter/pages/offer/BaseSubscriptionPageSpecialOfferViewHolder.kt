package org.belrelix.wtplant.app.view.subscription.adapter.pages.offer

import androidx.viewbinding.ViewBinding
import org.belrelix.wtplant.app.view.subscription.adapter.pages.banner.BaseSubscriptionPageViewHolder
import org.belrelix.wtplant.app.view.subscription.model.OfferTimeUi
import org.belrelix.wtplant.app.view.subscription.model.SubsPageUi

/**
 * An offer page: a countdown of whole minutes and the seconds left.
 */
abstract class BaseSubscriptionPageSpecialOfferViewHolder<T : SubsPageUi.OfferPage>(
    binding: ViewBinding
) : BaseSubscriptionPageViewHolder<T>(binding) {

    /**
     * Two digits each; before the first tick (negative values) nothing is shown.
     */
    fun OfferTimeUi.minutesText(): String = if (minutes < 0) "" else "%02d".format(minutes)

    fun OfferTimeUi.secondsText(): String = if (seconds < 0) "" else "%02d".format(seconds)
}
