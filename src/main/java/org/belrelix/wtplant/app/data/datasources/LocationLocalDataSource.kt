/*
 * Reads the latitude and longitude from a photo's EXIF data. A file that cannot be read, or that
 * has no position, gives NotAvailable.
 */
package org.belrelix.wtplant.app.data.datasources

import androidx.exifinterface.media.ExifInterface
import org.belrelix.wtplant.app.data.datasources.model.Location
import timber.log.Timber

class LocationLocalDataSource : ILocationLocalDataSource {
    override fun getLocationFromFile(path: String): Location {
        val latLong = try {
            ExifInterface(path).latLong
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
        return latLong?.let { Location.Available(it[0], it[1]) } ?: Location.NotAvailable
    }
}
