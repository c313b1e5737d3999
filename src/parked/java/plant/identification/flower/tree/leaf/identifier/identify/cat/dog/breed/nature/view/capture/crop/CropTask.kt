/*
 * Parcelable sealed class passed in the crop screen's arguments, telling the screen what the crop
 * is for.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.crop

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @see Recognition
 * @see ChangeFavoritePhoto
 */
sealed class CropTask : Parcelable {

    /**
     * Id of the image to crop, present in both cases.
     */
    abstract val imageId: Long

    @Parcelize
    class Recognition(
        override val imageId: Long,
        val trackingId: String?,
        val addToMyYard: Boolean,
    ) : CropTask()

    @Parcelize
    class ChangeFavoritePhoto(
        override val imageId: Long,
        val favoriteId: Long,
    ) : CropTask()
}
