/*
 * Describes what the crop screen works on. Every task names an image by id. Recognition tasks add
 * an addToMyYard flag and come as Crop or ReCrop, and ChangeFavoritePhoto also names the favorite
 * to update.
 */
package org.belrelix.wtplant.app.view.capture.crop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CropTask : Parcelable {

    abstract val imageId: Long

    /**
     * This class is not parcelized itself. Its two data subclasses are, and each one overrides
     * both properties while passing the same values to this constructor.
     */
    sealed class Recognition constructor(
        override val imageId: Long,
        open val addToMyYard: Boolean
    ) : CropTask() {

        @Parcelize
        data class Crop(
            override val imageId: Long,
            override val addToMyYard: Boolean
        ) : Recognition(imageId, addToMyYard)

        @Parcelize
        data class ReCrop(
            override val imageId: Long,
            override val addToMyYard: Boolean
        ) : Recognition(imageId, addToMyYard)
    }

    @Parcelize
    class ChangeFavoritePhoto(
        override val imageId: Long,
        val favoriteId: Long,
    ) : CropTask()
}
