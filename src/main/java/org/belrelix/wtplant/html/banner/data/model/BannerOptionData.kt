/*
 * Serializable form of one banner option, stored under its product id. The SerialName values set
 * the snake_case JSON keys, and every field is null when its key is absent.
 */
package org.belrelix.wtplant.html.banner.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BannerOptionData(
    val duration: Int? = null,
    @SerialName("duration_type") val durationType: String? = null,
    val price: String? = null,
    @SerialName("rated_price") val ratedPrice: String? = null,
    @SerialName("duration_rate") val durationRate: Float? = null,
    @SerialName("trial_available") val trialAvailable: Boolean? = null,
    @SerialName("trial_duration") val trialDuration: Int? = null,
    @SerialName("trial_duration_type") val trialDurationType: String? = null,
)
