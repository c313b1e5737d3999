/*
 * Carries a store product's price, trial and subscription details as plain fields, plus two
 * derived flags.
 */
package org.belrelix.wtplant.app.data.model

import java.time.Period

data class SkuData(
    val priceLong: Long,
    val description: String?,
    val freeTrialPeriod: Period,
    val iconUrl: String?,
    val introductoryPrice: String?,
    val introductoryPricePeriod: Period,
    val originalJson: String?,
    val originalPrice: String?,
    val price: String?,
    val priceCurrencyCode: String?,
    val sku: String?,
    val subscriptionPeriod: Period?,
    val title: String?,
    val type: String?
) {
    /**
     * Set once, when the object is built; a zero Period such as P0D gives false.
     */
    val haveTrial = !freeTrialPeriod.isZero
    val haveIntroductoryPeriod = !introductoryPricePeriod.isZero
}
