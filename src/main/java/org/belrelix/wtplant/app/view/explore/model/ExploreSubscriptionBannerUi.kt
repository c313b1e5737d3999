/*
 * Subscription banner entry in the explore feed, with a mutable flag that drives its mail
 * animation.
 */
package org.belrelix.wtplant.app.view.explore.model

import org.belrelix.wtplant.app.view.objectinfo.model.ISubscriptionBannerUi

data class ExploreSubscriptionBannerUi(
    override var runMailAnimation: Boolean,
    override val contentId: String = BANNER_CONTENT_ID
) : ISubscriptionBannerUi, ExploreItemUi {

    companion object {
        /**
         * Default id, so any banner built without an explicit id shares this content id.
         */
        private const val BANNER_CONTENT_ID = "SubscriptionBanner"
    }
}
