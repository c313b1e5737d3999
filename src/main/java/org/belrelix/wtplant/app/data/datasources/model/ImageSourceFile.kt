/*
 * Describes an image from the camera or gallery by path, source, MIME type, location and optional
 * crop, and its factories take the name and path from a File.
 */
package org.belrelix.wtplant.app.data.datasources.model

import java.io.File

data class ImageSourceFile(
    val id: Long = 0,
    val name: String,
    val filePath: String,
    val sourceType: SourceType,
    val mimeType: String,
    val location: Location = Location.NotAvailable,
    val cropRegion: CropRegion? = null,
) {

    companion object {
        /**
         * Camera captures are always labelled image/jpeg whatever the file holds, and id keeps its
         * default 0 with no crop set.
         */
        fun createByCamera(
            file: File,
            location: Location,
        ): ImageSourceFile {
            return ImageSourceFile(
                name = file.name,
                filePath = file.absolutePath,
                sourceType = SourceType.CAMERA,
                mimeType = "image/jpeg",
                location = location
            )
        }

        fun createByGallery(file: File, location: Location, mimeType: String): ImageSourceFile {
            return ImageSourceFile(
                name = file.name,
                filePath = file.absolutePath,
                sourceType = SourceType.GALLERY,
                mimeType = mimeType,
                location = location
            )
        }
    }
}

/**
 * Builds a new File from the stored path on each access, without checking that it exists.
 */
val ImageSourceFile.file: File get() = File(this.filePath)
