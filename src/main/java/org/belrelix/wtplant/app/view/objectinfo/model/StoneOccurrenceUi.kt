/*
 * Groups the named places with latitude and longitude found in one country.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

data class StoneOccurrenceUi(
    val country: String,
    val places: List<PlaceUi>
) {
    data class PlaceUi(
        val name: String,
        val lat: Double,
        val lon: Double,
    )
}
