/*
 * Builds the image set for an object-info screen: a title image, the user's image and a gallery.
 * The public splitImages picks a private overload by ObjectInfo version. Both overloads keep the
 * caller's title when it is already an ImageComplex, and otherwise fall back to the remote image
 * in dynamicData. Only the V2 overload fills a gallery, using the article's photos.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfoV1
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfoV2
import org.belrelix.wtplant.app.view.util.ImageUi

data class ImagesContainer(
    val titleImage: ImageUi,
    val userImage: ImageUi,
    val galleryImages: List<ImageUi>
) {

    companion object {
        fun splitImages(
            objectInfo: ObjectInfo,
            titleImage: ImageUi,
            userImage: ImageUi
        ): ImagesContainer {
            // This has no else branch, so it compiles only while ObjectInfoV1 and ObjectInfoV2
            // cover every ObjectInfo.
            return when (objectInfo) {
                is ObjectInfoV1 -> splitImages(objectInfo, titleImage, userImage)
                is ObjectInfoV2<*> -> splitImages(objectInfo, titleImage, userImage)
            }
        }

        private fun splitImages(
            objectInfo: ObjectInfoV1,
            titleImage: ImageUi,
            userImage: ImageUi
        ): ImagesContainer {
            val resultTitleImage = when {
                titleImage is ImageUi.ImageComplex ->
                    titleImage
                // The later read of dynamicData needs no safe call because this null check
                // smart-casts it.
                objectInfo.dynamicData?.serverImageId != null ->
                    ImageUi.ImageComplex(
                        ImageSource.Remote(objectInfo.dynamicData.serverImageId)
                    )
                else ->
                    ImageUi.NoImage
            }
            val resultGalleryImages = emptyList<ImageUi>()
            return ImagesContainer(
                titleImage = resultTitleImage,
                userImage = userImage,
                galleryImages = resultGalleryImages
            )
        }

        private fun splitImages(
            objectInfo: ObjectInfoV2<*>,
            titleImage: ImageUi,
            userImage: ImageUi
        ): ImagesContainer {
            // Each photo id becomes a remote ImageComplex, and a null photo list gives an empty
            // gallery.
            val galleryImages = objectInfo.article.photos
                ?.map { ImageUi.ImageComplex(ImageSource.Remote(it)) }
                .orEmpty()
            val remoteMainPhotoId = objectInfo.dynamicData?.serverImageId
            val resultTitleImage = when {
                titleImage is ImageUi.ImageComplex ->
                    ImagesContainer(titleImage, userImage, galleryImages)
                remoteMainPhotoId != null ->
                    ImagesContainer(
                        ImageUi.ImageComplex(ImageSource.Remote(remoteMainPhotoId)),
                        userImage,
                        galleryImages
                    )
                // With no usable title, the first photo becomes the title and is dropped from the
                // gallery, so photos [a, b, c] give title a and gallery [b, c]. With no photos,
                // titleImage is kept as passed, where V1 uses NoImage.
                galleryImages.isNotEmpty() ->
                    ImagesContainer(galleryImages.first(), userImage, galleryImages.drop(1))
                else ->
                    ImagesContainer(titleImage, userImage, emptyList())
            }
            return resultTitleImage
        }
    }

}
