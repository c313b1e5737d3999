/*
 * Models the subscription screen as a closed set of page variants in banner, offer and reward
 * families, so a when over SubsPageUi or over one family can be exhaustive.
 */
package org.belrelix.wtplant.app.view.subscription.model

import org.belrelix.wtplant.app.view.util.ImageUi

sealed class SubsPageUi {

    sealed class BannerPage : SubsPageUi() {
        /**
         * Callers can read the banner without knowing the variant, and each subclass narrows this
         * type to a specific banner kind.
         */
        abstract val bannerUi: BannerUi

        /**
         * This is the only banner variant that also carries an image.
         */
        data class Subs004(
            override val bannerUi: DefaultBannerUi,
            val image: ImageUi,
            val linksInformationUi: LinksInformationUi = LinksInformationUi(),
        ) : BannerPage()

        data class Subs009(
            override val bannerUi: SelectiveBannerUi,
            val linksInformationUi: LinksInformationUi = LinksInformationUi(),
        ) : BannerPage()
    }

    sealed class OfferPage : SubsPageUi() {

        data class Offer001(
            val offerUi: OfferUi,
            val image: ImageUi,
            val offerTime: OfferTimeUi,
            val linksInformationUi: LinksInformationUi = LinksInformationUi(),
        ) : OfferPage()
    }

    sealed class RewardPage : SubsPageUi() {
        abstract val rewardUi: RewardUi

        data class Subs014(
            override val rewardUi: RewardUi,
            val linksInformationUi: LinksInformationUi = LinksInformationUi(),
        ) : RewardPage()
    }

}
