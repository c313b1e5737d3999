/*
 * Assembles the UI model for a special-offer paywall page. buildOfferUi turns a dynamic offer into
 * price texts plus a title, and buildSubOfferPage wraps the finished OfferUi with an image and the
 * offer time into a page. The page needs a complete OfferUi, so buildOfferUi must run first.
 */
package org.belrelix.wtplant.app.view.subscription.model

import org.belrelix.wtplant.app.data.model.billing.DynamicSubscription
import org.belrelix.wtplant.app.data.model.billing.Subscription
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

internal fun buildOfferUi(
    dynamicSubOffer: DynamicSubscription.Offer,
    subOffer: Subscription.Offer
): OfferUi {
    val mainPriceUi: TextUi
    val offerPriceUi: TextUi
    // Real offers take both prices from the store product details after replaceNBSP, while Default
    // offers use their stored price strings as given. In both cases the offer price is placed into
    // the special_offer_per_year template and the main price is shown on its own.
    when (dynamicSubOffer) {
        is DynamicSubscription.Offer.Real -> {
            mainPriceUi = dynamicSubOffer.mainProductInfo.productDetails.price.replaceNBSP().toTextUi()
            offerPriceUi = R.string.special_offer_per_year.toFormattedTextUi(
                dynamicSubOffer.offerProductInfo.productDetails.price.replaceNBSP()
            )
        }

        is DynamicSubscription.Offer.Default -> {
            mainPriceUi = dynamicSubOffer.mainPrice.toTextUi()
            offerPriceUi = R.string.special_offer_per_year.toFormattedTextUi(dynamicSubOffer.offerPrice)
        }
    }

    val titleUi = getTitleByOffer(subOffer)

    return OfferUi(mainPriceUi, offerPriceUi, titleUi)
}

internal fun buildSubOfferPage(
    subs: Subscription.Offer,
    offerUi: OfferUi,
    offerTime: OfferTimeUi
): SubsPageUi = when (subs) {
    Subscription.Offer.Special001 -> {
        SubsPageUi.OfferPage.Offer001(
            offerUi = offerUi,
            image =  ImageUi.ImageId(R.drawable.special_offer_image_001),
            offerTime = offerTime,
        )
    }
}

private fun getTitleByOffer(sub: Subscription.Offer): TextUi = when (sub) {
    Subscription.Offer.Special001 -> "-50%".toTextUi()
}
