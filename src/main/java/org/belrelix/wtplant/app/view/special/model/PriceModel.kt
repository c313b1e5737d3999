/*
 * Holds a main price and a special-offer price, both as nullable strings.
 */
package org.belrelix.wtplant.app.view.special.model

data class PriceModel(
    val mainPrice: String?,
    val specialOfferPrice: String?
)
