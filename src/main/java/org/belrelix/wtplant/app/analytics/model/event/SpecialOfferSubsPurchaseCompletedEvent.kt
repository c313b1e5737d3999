package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.app.data.model.SkuData

/**
 * The base event receives source; this class adds "from" as its own parameter.
 */
class SpecialOfferSubsPurchaseCompletedEvent(
    source: String,
    from: String,
    skuData: SkuData,
    trialUsed: Boolean
) : BaseSubsPurchaseCompletedEvent("event_buySpecialOffer_success", source, skuData.toPurchaseEventProductInfo(), trialUsed) {

    /**
     * Runs after the base constructor, so any "from" entry set there is replaced.
     */
    init {
        params["from"] = from
    }
}

/**
 * The purchase as the event's product info; priceLong is in micros, as the store gives it.
 */
private fun SkuData.toPurchaseEventProductInfo() = PurchaseEventProductInfo(
    productId = sku.orEmpty(),
    type = type.orEmpty(),
    priceCurrencyCode = priceCurrencyCode.orEmpty(),
    price = priceLong / 1_000_000.0,
)
