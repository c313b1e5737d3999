/*
 * Models a location as either a latitude/longitude pair or no location.
 */
package org.belrelix.wtplant.app.data.datasources.model

sealed class Location {

    data object NotAvailable : Location() {
        override fun toString() = "NotAvailable"
    }

    data class Available(val lat: Double, val lon: Double) : Location()
}
