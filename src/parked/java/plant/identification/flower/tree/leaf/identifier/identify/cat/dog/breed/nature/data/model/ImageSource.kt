/*
 * Describes where an image comes from, a local file or a remote path, and exposes a full-screen
 * and a middle-size path for each. Both variants are Parcelable. Only their constructor values go
 * into the parcel, and the derived paths are recomputed from them after unparcelling.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

import android.graphics.Rect
import android.os.Parcelable

import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

import org.belrelix.wtplant.database.model.Image

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.fullCdnUrl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.fullCdnUrlLx2

sealed class ImageSource : Parcelable {

    abstract val fullScreenPath: String?

    abstract val middleSizePath: String?

    @Parcelize
    data class Local(private val localPath: String?, val cropRegion: Rect?) : ImageSource() {

        // Copies the path and crop region from a stored Image record.
        constructor(image: Image) : this(image.path, image.cropRegion)

        // A local file has one size, so both paths are the same localPath.
        @IgnoredOnParcel
        override val fullScreenPath: String? = localPath

        @IgnoredOnParcel
        override val middleSizePath: String? = localPath

    }

    @Parcelize
    data class Remote(private val urlPath: String?) : ImageSource() {

        /**
         * Full-screen and middle-size paths come from the same urlPath through two different CDN
         * helpers.
         */
        @IgnoredOnParcel
        override val fullScreenPath: String? = urlPath.fullCdnUrlLx2()

        @IgnoredOnParcel
        override val middleSizePath: String? = urlPath.fullCdnUrl()
    }
}
