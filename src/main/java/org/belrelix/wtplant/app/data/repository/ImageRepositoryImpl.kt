/*
 * Manages the app's stored image records and their files: it creates blank JPEG files, imports
 * gallery images, saves camera shots, deletes images, and sends cropped copies for diagnosis. Each
 * record pairs a database entry with a file on disk. Deletions remove the entry first and remove
 * the file only when that succeeds. Cleanup treats an image as in use when a favorite, a
 * consultation or a journal record points at its id, and removes every other image. Most reads and
 * writes move to Dispatchers.IO. Cleanup instead runs in the injected scope, so its caller does
 * not wait for it.
 */
package org.belrelix.wtplant.app.data.repository

import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.data.datasources.ILocationLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.consultation.INewConsultationLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.favorites.IFavoritesLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.files.IFilesLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.files.ImageFileDir
import org.belrelix.wtplant.app.data.datasources.local.image.IImageLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.journal.IJournalRecordsLocalDataSource
import org.belrelix.wtplant.app.data.datasources.model.CropRegion
import org.belrelix.wtplant.app.data.datasources.model.ImageSourceFile
import org.belrelix.wtplant.app.data.datasources.model.file
import org.belrelix.wtplant.app.data.datasources.model.SourceType
import org.belrelix.wtplant.app.data.datasources.model.toRect
import org.belrelix.wtplant.app.data.datasources.remote.consultation.INewConsultationRemoteDataSource
import org.belrelix.wtplant.app.data.model.CompressedImage
import org.belrelix.wtplant.app.data.model.Disease
import org.belrelix.wtplant.app.data.model.image.CompressionParams
import org.belrelix.wtplant.app.data.model.image.ImageCropCompressParams
import org.belrelix.wtplant.app.data.model.image.SizeParams
import org.belrelix.wtplant.app.data.utils.IImageCropUtils
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.utils.IImageSizeUtils
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.ILangRepository
import org.belrelix.wtplant.app.repository.ISettingsRepository
import org.belrelix.wtplant.app.view.util.minSide

class ImageRepositoryImpl(
    private val scope: CoroutineScope,
    private val langRepository: ILangRepository,
    private val newConsultationLocalDataSource: INewConsultationLocalDataSource,
    private val favoritesLocalDataSource: IFavoritesLocalDataSource,
    private val imageLocalDataSource: IImageLocalDataSource,
    private val journalRecordsLocalDataSource: IJournalRecordsLocalDataSource,
    private val filesLocalDataSource: IFilesLocalDataSource,
    private val locationLocalDataSource: ILocationLocalDataSource,
    private val imageSizeUtils: IImageSizeUtils,
    private val settingsRepository: ISettingsRepository,
    private val imageCropUtils: IImageCropUtils,
    private val newConsultationRemoteDataSource: INewConsultationRemoteDataSource,
) : IImageRepository {

    /**
     * Every file made here is requested with the fixed MIME type image/jpeg. Returns null when the
     * data source cannot create the file.
     */
    override fun createNewEmptyImageFile(imageFileDir: ImageFileDir): File? {
        return filesLocalDataSource.createNewExternalImageFile(
            imageFileDir,
            "image/jpeg"
        )
    }

    /**
     * An unknown id returns quietly. The file is deleted only if the database delete reports
     * success, so a failed delete leaves both the record and its file in place.
     */
    override suspend fun delete(id: Long) {
        return withContext(Dispatchers.IO) {
            val image = imageLocalDataSource.getById(id) ?: return@withContext
            val isDeleted = imageLocalDataSource.delete(id)
            if (isDeleted) {
                image.file.delete()
            }
        }
    }

    // Removes stored images that nothing references, except the last created image file
    override fun deleteTemporaryImageData() {
        // This is launched without being awaited, so the images may still exist when the function
        // returns.
        scope.launch(Dispatchers.IO) {
            // Turning the ids into a set removes the duplicates that come from several referencing
            // sources and makes each lookup in the loop cheap.
            val imageIdsToKeep = getAllReferencedImageIds().toSet()
            val allImages = imageLocalDataSource.getAllImages()
            val openedImageFile = filesLocalDataSource.getLastCreatedExternalImageFile()
            // Images are gathered first and deleted in a second pass, so the list is not changed
            // while it is being scanned.
            val imagesToDelete = ArrayList<ImageSourceFile>()

            allImages.forEach { image ->
                val isImageReferenced = imageIdsToKeep.contains(image.id)
                val isImageOpened = image.file == openedImageFile
                if (!isImageReferenced && !isImageOpened) {
                    imagesToDelete.add(image)
                }
            }

            imagesToDelete.forEach { image ->
                val isRemovedFromDb = imageLocalDataSource.delete(image.id)
                if (isRemovedFromDb) {
                    @Suppress("BlockingMethodInNonBlockingContext")
                    image.file.delete()
                }
            }
        }
    }

    /**
     * Ids are taken from favorites, new consultations and journal records. The same id can appear
     * more than once. Favorites whose localImageId is null add nothing.
     */
    private suspend fun getAllReferencedImageIds(): List<Long> {
        val imageIdsFromFavorites = favoritesLocalDataSource.getAllFavorites().mapNotNull { it.localImageId }

        val consultations = newConsultationLocalDataSource.getAllNewConsultations()
        // The fold flattens the per-consultation id lists into one list. For example, [[1, 2],
        // [3]] becomes [1, 2, 3].
        val imageIdsFromConsultations = consultations
            .map { it.imagesIds }
            .fold(mutableListOf<Long>()) { acc, ids ->
                acc.addAll(ids)
                acc
            }

        val imageIdsFromJournalRecords = journalRecordsLocalDataSource.getAllPhotoIds()

        return imageIdsFromJournalRecords + (imageIdsFromConsultations + imageIdsFromFavorites)
    }

    override suspend fun getById(imageId: Long): ImageSourceFile? = withContext(Dispatchers.IO) {
        return@withContext imageLocalDataSource.getById(imageId)
    }

    // The stored image whose file has this absolute path, if any
    override suspend fun getByAbsolutePath(absolutePath: String): ImageSourceFile? = withContext(Dispatchers.IO) {
        // Loads every image and compares absolute paths, so the cost grows with the number of
        // stored images. If several records share a path, the first match wins.
        return@withContext imageLocalDataSource.getAllImages().firstOrNull { it.file.absolutePath == absolutePath }
    }

    override suspend fun getByIds(ids: List<Long>): List<ImageSourceFile> = withContext(Dispatchers.IO) {
        return@withContext imageLocalDataSource.getByIds(ids)
    }

    override suspend fun getOnboardingImages(): List<ImageSource> {
        // Only steps 2 and 3 use the selected language. Step 1 uses the overload without a
        // language.
        val lang = langRepository.getSelectedLang()
        val imageFolder = ONBOARDING_FOLDER_NAME
        val leafImage = imageLocalDataSource.getAssetImage(
            imageFolder,
            ONBOARDING_FILE_STEP_1
        )
        val plantInPot = imageLocalDataSource.getAssetImage(
            lang,
            imageFolder,
            ONBOARDING_FILE_STEP_2
        )
        val creditCard = imageLocalDataSource.getAssetImage(
            lang,
            imageFolder,
            ONBOARDING_FILE_STEP_3
        )
        // The order leaf, plant in pot, credit card matches onboarding steps 1 to 3.
        return arrayOf(
            leafImage,
            plantInPot,
            creditCard,
        ).asList()
    }

    override suspend fun saveImage(sourceFile: ImageSourceFile): Long = withContext(Dispatchers.IO) {
        // Returns the id from the local save. The public-directory copy happens only after the
        // record is stored.
        return@withContext imageLocalDataSource.saveImage(sourceFile).also {
            // Only camera images are copied out, and only while the save-media setting is on.
            // Gallery imports from saveImageFromUri do not get this copy unless their source type
            // is CAMERA.
            if (sourceFile.sourceType == SourceType.CAMERA && settingsRepository.isSaveMediaFilesEnabled()) {
                filesLocalDataSource.copyImageToPublicImagesDir(File(sourceFile.filePath))
            }
        }
    }

    override suspend fun saveImageFromUri(
        uri: Uri,
        mimeType: String,
        minSupportedSideSize: Int,
    ): Long? {
        // The image is copied into the FROM_GALLERY directory first, because the size check and
        // the location lookup both read the local copy through its absolute path.
        val imageFile = filesLocalDataSource.copyImageToExternalFile(
            fileDir = ImageFileDir.FROM_GALLERY,
            uri = uri,
            mimeType = mimeType,
        ) ?: return null

        // For example, if minSide of the measured size is 600 and minSupportedSideSize is 640, the
        // check fails. The copy is then deleted and null is returned, so no record is created.
        val isImageSizeSupported = imageFile.absolutePath
            .let(imageSizeUtils::getImageSize)
            .minSide >= minSupportedSideSize
        if (!isImageSizeSupported) {
            imageFile.delete()
            return null
        }

        val location = locationLocalDataSource.getLocationFromFile(imageFile.absolutePath)
        val sourceFile = ImageSourceFile.createByGallery(
            file = imageFile,
            location = location,
            mimeType = mimeType,
        )
        return saveImage(sourceFile)
    }

    /**
     * Stores the region with the record without touching the file. sendDiagnosingImages applies it
     * later, at crop time.
     */
    override suspend fun setCropRegion(id: Long, cropRegion: CropRegion) =
        withContext(Dispatchers.IO) {
            imageLocalDataSource.setCropRegion(id, cropRegion)
        }

    override suspend fun sendDiagnosingImages(ids: List<Long>, items: List<Disease>): Result<Any?> =
        withContext(Dispatchers.IO) {
            val images = imageLocalDataSource.getByIds(ids)
            // When no stored image matches any id, this returns a failure without making a network
            // call.
            if (images.isEmpty()) {
                return@withContext Result.failure(IllegalStateException("Can't get image by ids = $ids"))
            }
            // Each image is cropped to its stored region and sent as a preview-size JPEG.
            val compressParams = ImageCropCompressParams(
                resizeParams = SizeParams(DIAGNOSING_IMAGE_SIDE, upscale = true),
                compressionParams = CompressionParams.JPEG,
                quality = DIAGNOSING_IMAGE_QUALITY
            )
            val compressedImages = images.map { image ->
                val data = imageCropUtils.cropAndCompress(image.filePath, image.cropRegion?.toRect(), compressParams)
                // The media type sent with each image comes from the JPEG compression params, not
                // from the image's own MIME type.
                CompressedImage(image.name, data, compressParams.compressionParams.mediaType)
            }
            // Only the disease ids are sent, not the full Disease objects.
            newConsultationRemoteDataSource.sendDiagnosingImages(compressedImages, items.map { it.id })
        }

    companion object {
        /**
         * This is the target side length for SizeParams. Because upscale is true, it also applies
         * to images smaller than this.
         */
        private const val DIAGNOSING_IMAGE_SIDE = 1024
        private const val DIAGNOSING_IMAGE_QUALITY = 100
        /**
         * Step 1 is loaded from this folder alone, while steps 2 and 3 are also looked up by
         * language.
         */
        private const val ONBOARDING_FOLDER_NAME = "onboarding"
        private const val ONBOARDING_FILE_STEP_1 = "onboarding_step_1.png"
        private const val ONBOARDING_FILE_STEP_2 = "onboarding_step_2.png"
        private const val ONBOARDING_FILE_STEP_3 = "onboarding_step_3.png"
    }
}
