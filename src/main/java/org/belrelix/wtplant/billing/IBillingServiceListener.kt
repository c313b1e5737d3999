/*
 * Shared base for the purchase and subscription listeners, delivering the price maps.
 */
package org.belrelix.wtplant.billing

interface IBillingServiceListener {
    fun onPricesUpdated(mapInfo: Map<String, IBilling.ProductInfo>)
}
