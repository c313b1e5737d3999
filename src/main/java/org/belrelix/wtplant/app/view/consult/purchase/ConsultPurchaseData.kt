/*
 * Holds a consultation count and an optional sku, which are read from and written to JSON through
 * the shared Moshi instance.
 */
package org.belrelix.wtplant.app.view.consult.purchase

import org.belrelix.wtplant.app.view.util.moshi.MoshiHolder

data class ConsultPurchaseData(
    val count: Int,
    val sku: String?,
) {
    companion object {
        /**
         * A null input gives null without parsing.
         */
        fun fromJson(json: String?): ConsultPurchaseData? =
            json?.let { MoshiHolder.INSTANCE.adapter(ConsultPurchaseData::class.java).fromJson(it) }

        fun toJson(consultPurchaseData: ConsultPurchaseData): String =
            MoshiHolder.INSTANCE.adapter(ConsultPurchaseData::class.java).toJson(consultPurchaseData)
    }
}
