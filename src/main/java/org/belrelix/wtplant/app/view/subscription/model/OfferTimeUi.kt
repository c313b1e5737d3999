/*
 * Minutes and seconds kept as two plain integers, e.g. 5 and 30.
 */
package org.belrelix.wtplant.app.view.subscription.model

data class OfferTimeUi(
    val minutes: Int,
    val seconds: Int
)
