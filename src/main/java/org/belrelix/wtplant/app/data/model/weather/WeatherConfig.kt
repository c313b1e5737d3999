package org.belrelix.wtplant.app.data.model.weather

/**
 * The weather settings the server keeps for this user.
 */
data class WeatherConfig(
    val latitude: Double,
    val longitude: Double,
    val address: String,
    val push: Boolean,
    val premium: Long,
)
