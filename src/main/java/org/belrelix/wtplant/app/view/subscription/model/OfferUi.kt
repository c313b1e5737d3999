/*
 * Groups the main price, offer price and title text, all as TextUi values.
 */
package org.belrelix.wtplant.app.view.subscription.model

import org.belrelix.wtplant.app.view.util.TextUi

data class OfferUi(
    val priceMain: TextUi,
    val priceOffer: TextUi,
    val title: TextUi
)
