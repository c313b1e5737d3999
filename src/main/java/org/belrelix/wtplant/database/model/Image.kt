/*
 * Describes one stored image with its source, content type, path, name, optional crop region and
 * location, with "Images" as its TABLE_NAME.
 */
package org.belrelix.wtplant.database.model

import android.graphics.Rect

data class Image(
    val id: Long = 0L,
    val sourceType: CaptureSourceType?,
    val contentType: String?,
    val path: String?,
    val name: String?,

    val cropRegion: Rect? = null,

    val location: ImageLocation? = null
) {
    companion object {
        const val TABLE_NAME = "Images"
    }
}
