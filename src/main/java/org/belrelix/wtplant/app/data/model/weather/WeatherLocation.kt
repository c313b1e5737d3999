package org.belrelix.wtplant.app.data.model.weather

import kotlinx.serialization.Serializable

/**
 * The place the weather is shown for, stored as JSON in the weather preferences.
 */
@Serializable
data class WeatherLocation(
    val latitude: Double,
    val longitude: Double,
    val address: String?,
)
