/*
 * Decodes one subscription entry from JSON, and every field is nullable, so a null JSON value
 * decodes as null rather than failing.
 */
package org.belrelix.wtplant.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys product_id and current_period_end onto these camelCase
 * properties.
 */
@Serializable
data class UserSubscriptionResponse(
    val provider: String?,
    val id: String?,
    val status: String?,
    @SerialName("product_id") val productId: String?,
    @SerialName("current_period_end") val currentPeriodEnd: Long?,
)
