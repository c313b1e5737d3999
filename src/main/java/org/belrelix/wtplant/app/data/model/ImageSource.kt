/*
 * Models an image that is either stored locally or served remotely, exposing a full-screen path
 * and a middle-size path for display. Local returns its file path for both sizes and carries an
 * optional crop region. Remote derives both paths from its URL path through CDN extension helpers.
 */
package org.belrelix.wtplant.app.data.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.belrelix.wtplant.app.data.datasources.model.CropRegion
import org.belrelix.wtplant.app.data.datasources.model.ImageSourceFile
import org.belrelix.wtplant.app.view.util.extensions.fullCdnUrl
import org.belrelix.wtplant.app.view.util.extensions.fullCdnUrlLx3

sealed class ImageSource : Parcelable {

    abstract val fullScreenPath: String

    abstract val middleSizePath: String

    @Parcelize
    data class Local constructor(
        private val localPath: String,
        val cropRegion: CropRegion? = null,
    ) : ImageSource() {

        /**
         * Only primary constructor properties are parceled, so this value is recomputed from
         * localPath when the object is restored.
         */
        @IgnoredOnParcel
        override val fullScreenPath: String = localPath

        @IgnoredOnParcel
        override val middleSizePath: String = localPath

        /**
         * Copies the file path and crop region from an ImageSourceFile.
         */
        constructor(image: ImageSourceFile) : this(image.filePath, image.cropRegion)
    }

    @Parcelize
    data class Remote(
        private val urlPath: String,
    ) : ImageSource() {

        /**
         * Both URLs are computed once, at construction: fullCdnUrlLx3 for full screen and
         * fullCdnUrl for middle size.
         */
        @IgnoredOnParcel
        override val fullScreenPath: String = urlPath.fullCdnUrlLx3()

        @IgnoredOnParcel
        override val middleSizePath: String = urlPath.fullCdnUrl()
    }
}
