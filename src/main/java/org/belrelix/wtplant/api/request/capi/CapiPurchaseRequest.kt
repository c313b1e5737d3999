/*
 * Serializable purchase request body, like the install one plus price and currency; price is
 * encoded under the price_amount key.
 */
package org.belrelix.wtplant.api.request.capi

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault keeps the default event name and action source in the output.
 */
@Serializable
data class CapiPurchaseRequest(
    @EncodeDefault @SerialName(value = "event_name") val eventName: String = "Purchase",
    val fbclid: String,
    @EncodeDefault @SerialName(value = "action_source") val actionSource: String = "app",
    @SerialName(value = "external_id") val externalId: String,
    val fbp: String,
    @SerialName(value = "price_amount") val price: Double,
    val currency: String,
)
