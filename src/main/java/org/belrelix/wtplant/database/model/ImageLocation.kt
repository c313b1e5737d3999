/*
 * Pairs a latitude and longitude, as two Double values, for an image's location.
 */
package org.belrelix.wtplant.database.model

data class ImageLocation(
    val lat: Double,
    val lon: Double,
)
