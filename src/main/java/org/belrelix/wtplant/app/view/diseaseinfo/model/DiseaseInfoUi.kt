/*
 * Models each row of a disease info screen as one of a closed set of variants that hold
 * display-ready text, images, colours or a link. It also splits a disease record's pictures into
 * one main image and a list of extra gallery images. The public splitImages checks the record's
 * runtime type and passes it to one private overload per subtype. Wiki and group records never
 * produce gallery images, while detailed records can.
 */
package org.belrelix.wtplant.app.view.diseaseinfo.model

import org.belrelix.wtplant.app.data.datasources.model.DetailedDiseaseInfo
import org.belrelix.wtplant.app.data.datasources.model.DiseaseInfo
import org.belrelix.wtplant.app.data.datasources.model.GroupDiseaseInfo
import org.belrelix.wtplant.app.data.datasources.model.WikiDiseaseInfo
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

/**
 * Being sealed, a when over these variants can be exhaustive without an else branch.
 */
sealed class DiseaseInfoUi {

    /**
     * Same as HeaderV2, plus the user's own image shown alongside the title image.
     */
    data class HeaderV1(
        val titleImage: ImageUi,
        val userImage: ImageUi,
        val title: TextUi,
        val symptomsTitle: TextUi,
        val symptoms: TextUi,
    ) : DiseaseInfoUi()

    data class HeaderV2(
        val titleImage: ImageUi,
        val title: TextUi,
        val symptomsTitle: TextUi,
        val symptoms: TextUi,
    ) : DiseaseInfoUi()

    data class CommonText(
        val text: TextUi,
    ) : DiseaseInfoUi()

    data class RecommendationItem(
        val text: TextUi,
        val position: Int,
    ) : DiseaseInfoUi()

    data class SectionTitle(
        val text: TextUi,
        val bgColorRes: Int,
    ) : DiseaseInfoUi()

    data class SectionText(
        val text: TextUi,
        val bgColorRes: Int,
    ) : DiseaseInfoUi()

    data class BtnWiki(
        val text: TextUi,
        val url: String,
    ) : DiseaseInfoUi()

    data class Gallery(
        val images: List<ImageUi>,
    ) : DiseaseInfoUi()

    data class GroupSection(
        val articleId: String?,
        val title: TextUi,
        val image: ImageUi,
        val text: TextUi,
        val btn: TextUi,
    ) : DiseaseInfoUi()

    data class SectionLeadingImageText(
        val image: ImageUi,
        val textEntries: List<TextUi>,
    ) : DiseaseInfoUi()


    companion object {

        /**
         * Returns (main image, remaining gallery images); only the wiki and group paths consult
         * userImage.
         */
        fun splitImages(
            info: DiseaseInfo,
            userImage: ImageUi,
        ): Pair<ImageUi, List<ImageUi>> {
            return when(info) {
                is WikiDiseaseInfo -> splitImages(info, userImage)
                is DetailedDiseaseInfo -> splitImages(info)
                is GroupDiseaseInfo -> splitImages(info, userImage)
            }
        }

        private fun splitImages(
            info: WikiDiseaseInfo,
            userImage: ImageUi,
        ): Pair<ImageUi, List<ImageUi>> {
            // An ImageComplex user image takes priority over the record's imageId; otherwise the
            // remote imageId is used, or NoImage when imageId is null.
            val hyperImage =
                if (userImage is ImageUi.ImageComplex) {
                    userImage
                } else {
                    info.imageId?.let {
                        ImageUi.ImageComplex(ImageSource.Remote(it))
                    } ?: ImageUi.NoImage
                }

            return hyperImage to listOf()
        }

        private fun splitImages(info: DetailedDiseaseInfo): Pair<ImageUi, List<ImageUi>> {
            // A null imageIds list becomes empty, so the branches below only need isNotEmpty.
            val images = info.detailedContent.imageIds
                ?.map {
                    ImageUi.ImageComplex(ImageSource.Remote(it))
                }
                ?: listOf()

            // If the record has an imageId, every detailed image stays in the gallery: imageId a
            // with [b, c] gives (a, [b, c]). Without one, the first detailed image is promoted:
            // [b, c] gives (b, [c]). With neither, the result is NoImage and an empty list.
            return when {
                info.imageId != null -> {
                    ImageUi.ImageComplex(ImageSource.Remote(info.imageId)) to images
                }

                images.isNotEmpty() -> {
                    images.first() to images.drop(1)
                }

                else -> {
                    ImageUi.NoImage to listOf()
                }
            }
        }

        private fun splitImages(
            info: GroupDiseaseInfo,
            userImage: ImageUi,
        ): Pair<ImageUi, List<ImageUi>> {
            // Follows the wiki rule: an ImageComplex user image wins, then imageId, then NoImage,
            // with an empty gallery.
            val hyperImage =
                if (userImage is ImageUi.ImageComplex) {
                    userImage
                } else {
                    info.imageId?.let {
                        ImageUi.ImageComplex(ImageSource.Remote(it))
                    } ?: ImageUi.NoImage
                }

            return hyperImage to listOf()
        }
    }
}
