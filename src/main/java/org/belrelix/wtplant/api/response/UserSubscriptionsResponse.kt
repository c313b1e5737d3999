/*
 * Decodes a list of subscription entries alongside current_time, where the list must be non-null
 * and current_time may be null.
 */
package org.belrelix.wtplant.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserSubscriptionsResponse(
    val subscriptions: List<UserSubscriptionResponse>,
    @SerialName("current_time") val currentTime: Long?,
)
