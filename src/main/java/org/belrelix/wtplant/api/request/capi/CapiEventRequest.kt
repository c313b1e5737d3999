/*
 * Describes one app event as a serializable request body, mapping properties to snake_case keys
 * and nesting app data in a CapiAppDataRequest.
 */
package org.belrelix.wtplant.api.request.capi

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CapiEventRequest(
    @SerialName("event_name") val eventName: String,
    @EncodeDefault @SerialName("action_source") val actionSource: String = "app",
    @SerialName("external_id") val externalId: String?,
    val fbc: String?,
    val fbclid: String?,
    val fbp: String?,
    val email: String?,
    @SerialName("app_data") val appData: CapiAppDataRequest,
    @EncodeDefault @SerialName("subscription_id") val subscriptionId: String? = null,
    @EncodeDefault @SerialName("product_id") val productId: String? = null,
    @EncodeDefault @SerialName("price_amount") val price: String? = null,
    @EncodeDefault val currency: String? = null,
)
