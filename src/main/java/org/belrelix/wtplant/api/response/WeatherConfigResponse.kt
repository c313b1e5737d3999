/*
 * Decodes a weather configuration whose lat, lon, push and premium fields are all required and
 * non-null.
 */
package org.belrelix.wtplant.api.response

import kotlinx.serialization.Serializable

@Serializable
data class WeatherConfigResponse(
    val lat: Double,
    val lon: Double,
    val push: Boolean,
    val premium: Long
)
