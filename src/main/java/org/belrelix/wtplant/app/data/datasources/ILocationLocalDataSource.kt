package org.belrelix.wtplant.app.data.datasources

import org.belrelix.wtplant.app.data.datasources.model.Location

interface ILocationLocalDataSource {
    /**
     * The GPS position written into the image's EXIF data, or NotAvailable.
     */
    fun getLocationFromFile(path: String): Location
}
