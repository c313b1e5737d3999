/*
 * A sealed, parcelable set of crop targets, so a target can travel in the crop screen's arguments
 * bundle. Each one carries the imageId to crop plus what the cropped picture is for. The identify
 * tasks carry origin flags that default to false. Diagnosing may have no favorite, while
 * ChangeFavoritePhoto and AddJournalPhoto always name one.
 */
package org.belrelix.wtplant.app.view.crop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the crop screen does with the cropped picture.
 */
sealed class CropTask : Parcelable {

    /**
     * Every task names the stored image to crop.
     */
    abstract val imageId: Long

    @Parcelize
    data class IdentifyPlant(
        override val imageId: Long,
        val addToMyYard: Boolean = false,
        val fromGallery: Boolean = false,
        val fromWidget: Boolean = false,
    ) : CropTask()

    @Parcelize
    data class IdentifyMushroom(override val imageId: Long, val fromGallery: Boolean = false) : CropTask()

    @Parcelize
    data class IdentifyStone(override val imageId: Long, val fromGallery: Boolean = false) : CropTask()

    @Parcelize
    data class IdentifyInsect(override val imageId: Long, val fromGallery: Boolean = false) : CropTask()

    @Parcelize
    data class Diagnosing(
        override val imageId: Long,
        val favoriteId: Long? = null,
        val fromGallery: Boolean = false,
    ) : CropTask()

    @Parcelize
    data class ChangeFavoritePhoto(override val imageId: Long, val favoriteId: Long) : CropTask()

    @Parcelize
    data class AddJournalPhoto(override val imageId: Long, val favoriteId: Long) : CropTask()
}
