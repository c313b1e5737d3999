/*
 * Holds one store product's prices, periods, texts and raw JSON as plain values. priceLong is the
 * only field that cannot be null.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

data class SkuData (
    val priceLong: Long,
    val description: String?,
    val freeTrialPeriod: String?,
    val iconUrl: String?,
    val introductoryPrice: String?,
    val introductoryPricePeriod: String?,
    val originalJson: String?,
    val originalPrice: String?,
    val price: String?,
    val priceCurrencyCode: String?,
    val sku: String?,
    val subscriptionPeriod: String?,
    val title: String?,
    val type: String?
)
