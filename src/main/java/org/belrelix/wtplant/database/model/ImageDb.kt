/*
 * Describes one stored image by source type, content type, path and name, with optional crop
 * region and location, both null by default.
 */
package org.belrelix.wtplant.database.model

data class ImageDb(
    val id: Long = 0L,
    val sourceType: CaptureSourceType,
    val contentType: String,
    val path: String,
    val name: String,
    val cropRegion: CaptureCropRegion? = null,
    val location: ImageLocation? = null,
) {
    companion object {
        const val TABLE_NAME = "Images"
    }
}
