/*
 * A consultation offer is either Real, carrying a ProductInfo, or Default, carrying a plain price
 * string; both have a name resource and a discount.
 */
package org.belrelix.wtplant.app.data.model.billing

sealed interface DynamicConsultation {

    class Real(
        val productNameRes: Int,
        val productInfo: ProductInfo,
        val discount: Int
    ) : DynamicConsultation

    class Default(
        val productNameRes: Int,
        val price: String,
        val discount: Int
    ) : DynamicConsultation
}
