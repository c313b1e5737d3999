/*
 * Serializable request body sending location, push opt-in and premium end time in seconds.
 */
package org.belrelix.wtplant.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property serializes under its short key, e.g. latitude as "lat".
 */
@Serializable
data class WeatherConfigRequest(
    @SerialName("lat")
    val latitude: Double,
    @SerialName("lon")
    val longitude: Double,
    @SerialName("push")
    val enabledPushNotifications: Boolean,
    @SerialName("premium")
    val premiumEndDateSeconds: Long,
)
