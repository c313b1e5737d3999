/*
 * Serializable payload sending a list of purchases, each with product id, token and subscription
 * flag under short JSON keys, plus a platform tag.
 */
package org.belrelix.wtplant.api.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BillingServerRequest(
    val purchases: List<Purchase>,
    @EncodeDefault val platform: String = "droid",
) {

    @Serializable
    data class Purchase(
        @SerialName("id") val productId: String,
        @SerialName("token") val purchaseToken: String,
        @SerialName("isSub") val isSubscription: Boolean,
    )
}
