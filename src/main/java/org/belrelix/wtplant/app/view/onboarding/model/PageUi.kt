/*
 * Models onboarding pages as a closed hierarchy. There are plain feature pages with an optional
 * title and description, and subscription banner pages in three variants. Because the hierarchy is
 * closed, a when over PageUi can cover every case with no else branch.
 */
package org.belrelix.wtplant.app.view.onboarding.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

sealed class PageUi {
    data class FeaturePageUi(
        val title: TextUi?,
        val image: ImageUi,
        val description: TextUi?,
    ) : PageUi()

    /**
     * Each variant overrides subsUi, so code can read the subscription data without knowing which
     * banner it is holding.
     */
    sealed class BannerSubscriptionPageUi : PageUi() {
        abstract val subsUi: SubscriptionUi
        data class Subs003(
            override val subsUi: SubscriptionUi,
            val image: ImageUi?,
        ) : BannerSubscriptionPageUi()
        data class Subs004(
            override val subsUi: SubscriptionUi,
            val image: ImageUi?,
        ) : BannerSubscriptionPageUi()
        data class Subs005(
            override val subsUi: SubscriptionUi,
            val image: ImageUi?,
        ) : BannerSubscriptionPageUi()
    }
}
