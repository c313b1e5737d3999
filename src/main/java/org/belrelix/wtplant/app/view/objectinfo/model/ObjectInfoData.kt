package org.belrelix.wtplant.app.view.objectinfo.model

import androidx.annotation.ColorRes
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfoV2
import org.belrelix.wtplant.app.data.model.object_info.PlantArticle
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

/**
 * The object info screen's data: title image, names, share label, favourite button look, gallery
 * and the v1 or v2 plant content (null for the other kinds of object).
 */
class ObjectInfoData(
    val titleImage: ImageUi,
    val names: Names,
    val btnShare: TextUi,
    val favorite: FavoriteUi,
    val galleryImages: List<ImageSource>,
    val content: Content?,
) {

    class Names(
        val title: TextUi,
        val genus: TextUi,
        val botanicalName: TextUi,
        val commonNames: TextUi,
    )

    class FavoriteUi(
        val text: TextUi,
        @ColorRes val colorBackgroundId: Int,
        @ColorRes val colorTextId: Int,
        val isFavorite: Boolean,
    ) {
        val bgTintColor: Int get() = colorBackgroundId
        val textColor: Int get() = colorTextId

        // Editing applies only to an object already in the favourites.
        val btnEditVisibility: Boolean get() = isFavorite
    }

    sealed class Content {

        class V1(
            val objectInfoIsEmpty: Boolean,
            val objectInfoItems: List<ObjectInfoItemUi>,
        ) : Content() {

            sealed class ObjectInfoItemUi {
                data class Header(val text: TextUi) : ObjectInfoItemUi()
                data class Text(val text: TextUi) : ObjectInfoItemUi()
                data class BtnWiki(val text: TextUi) : ObjectInfoItemUi()
            }
        }

        class V2(
            val tabHowToCareVisibility: Boolean,
            val article: PlantArticle,
        ) : Content()
    }

    companion object {

        /**
         * The title is the user image, else the first article photo; the other article photos
         * form the gallery. V1 objects have no photos.
         */
        fun splitImages(objectInfo: ObjectInfo, userImageUi: ImageUi): Pair<ImageUi, List<ImageSource>> {
            val photos = (objectInfo as? ObjectInfoV2<*>)?.article?.photos.orEmpty()
                .map { ImageSource.Remote(it) }
            return when {
                userImageUi is ImageUi.ImageComplex -> userImageUi to photos
                photos.isNotEmpty() -> ImageUi.ImageComplex(photos.first()) to photos.drop(1)
                else -> ImageUi.NoImage to emptyList()
            }
        }

        /**
         * The title is the custom name, else the object's display name (dynamic data); the
         * common names are listed together.
         */
        fun splitNames(objectInfo: ObjectInfo, customName: String?): Names {
            val dynamicData = objectInfo.dynamicData
            return Names(
                title = customName.orEmpty().ifEmpty { dynamicData?.dynamicNameWithBotanical.orEmpty() }.toTextUi(),
                genus = objectInfo.genus.toTextUi(),
                botanicalName = dynamicData?.botanicalName.orEmpty().toTextUi(),
                commonNames = dynamicData?.commonNames.orEmpty().joinToString(", ").toTextUi(),
            )
        }
    }
}
