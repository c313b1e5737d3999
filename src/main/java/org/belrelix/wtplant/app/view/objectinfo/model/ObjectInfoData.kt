package org.belrelix.wtplant.app.view.objectinfo.model

import androidx.annotation.ColorRes
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.ObjectInfo
import org.belrelix.wtplant.app.data.model.ObjectInfoV1
import org.belrelix.wtplant.app.data.model.ObjectInfoV2
import org.belrelix.wtplant.app.data.model.PlantArticle
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

/**
 * What the object info screen shows: title image, names, share label, favorite button, gallery and
 * the V1 or V2 content.
 */
class ObjectInfoData(
    val titleImage: ImageUi,
    val names: Names,
    val btnShare: TextUi,
    val favorite: FavoriteUi,
    val galleryImages: List<ImageUi>,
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

        // Editing applies only to a plant already in the favorites.
        val btnEditVisibility: Boolean get() = isFavorite
    }

    abstract class Content {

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
         * The title is the user image, then the object's urlImage, then the first article photo;
         * the remaining article photos form the gallery. V1 objects have no gallery.
         */
        fun splitImages(objectInfo: ObjectInfo, userImageUi: ImageUi): Pair<ImageUi, List<ImageUi>> {
            val photos = when (objectInfo) {
                is ObjectInfoV2 -> objectInfo.article?.photos.orEmpty().map { ImageUi.ImageComplex(ImageSource.Remote(urlPath = it)) }
                is ObjectInfoV1 -> emptyList()
            }
            if (userImageUi is ImageUi.ImageComplex) {
                return userImageUi to photos
            }
            val urlImage = objectInfo.urlImage
            if (!urlImage.isNullOrEmpty()) {
                return ImageUi.ImageComplex(ImageSource.Remote(urlPath = urlImage)) to photos
            }
            if (photos.isNotEmpty()) {
                return photos.first() to photos.drop(1)
            }
            return ImageUi.NoImage to emptyList()
        }

        /**
         * The title is the custom name, then the first common name, then the botanical name; the
         * common names are listed together.
         */
        fun splitNames(objectInfo: ObjectInfo, customName: String?): Names {
            val commonNames = objectInfo.commonNames.orEmpty().filterNotNull().filter { it.isNotBlank() }
            val title = when {
                !customName.isNullOrEmpty() -> customName
                commonNames.isNotEmpty() -> commonNames.first()
                else -> objectInfo.botanicalName
            }
            return Names(
                title = title.toTextUi(),
                genus = objectInfo.genus.toTextUi(),
                botanicalName = objectInfo.botanicalName.toTextUi(),
                commonNames = commonNames.joinToString(", ").toTextUi(),
            )
        }
    }
}
