/*
 * Stores captured images as database rows and reads them back. It crops and compresses chosen
 * images to upload them with diagnosis candidates. It also clears images that nothing refers to
 * any more. An image counts as referenced when a favorite points at it as its local image or a new
 * consultation lists it. Cleanup deletes every other row inside one transaction and then removes
 * their files if they sit under the app's private directory.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository

import android.graphics.Rect
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import java.io.File
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.Disease
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.model.CaptureSourceType
import org.belrelix.wtplant.database.model.Image
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ImageRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.CompressionParams
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.Files
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.cropAndCompress
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.SizeParams

class ImageRepositoryImpl(
    private val database: WTPlantDatabase,
    private val remoteManager: RemoteManager
) : ImageRepository {

    /**
     * Duplicates are possible when one image is both a favorite and part of a consultation. The
     * caller turns the list into a set.
     */
    internal fun getAllReferencedImageIds(): List<Long> {
        val userImagesIdsInFavorites = database.favoriteDao().getAllFavoritesWithNonNullLocalImage()
            .map { it.localImageId!! }
        val imagesIdsInNewConsultations = database.newConsultationDao()
            .getAllNewConsultations()
            .flatMap { it.imagesIds }
        return userImagesIdsInFavorites + imagesIdsInNewConsultations
    }

    override fun deleteTemporaryImageData() {
        GlobalScope.launch(Dispatchers.IO) {
            // Reading the references and deleting inside one transaction means a reference written
            // between those steps cannot lose its image. Files are removed only after the
            // transaction has returned the deleted rows.
            val imagesDeletedFromDB = database.runInTransaction(Callable {
                val referencedIds = getAllReferencedImageIds().toSet()

                val imagesToDelete = database.imageDao().getAllImages()
                    .filter { it.id !in referencedIds }

                database.imageDao().delete(imagesToDelete)

                return@Callable imagesToDelete
            })

            // Only files inside the app's private directory are removed from disk
            val dir = Files.privateDirectory()
            for (image in imagesDeletedFromDB) {
                val file = File(image.path)
                // File.startsWith compares whole path components, so a sibling folder whose name
                // merely begins with the same text does not match.
                if (file.startsWith(dir)) {
                    file.delete()
                }
            }

        }
    }

    /**
     * Each value emitted by the DAO is wrapped in Success; this path never yields an Error.
     */
    override fun loadById(usersImageId: Long?): LiveData<DataResult<Image>> =
        database.imageDao().loadById(usersImageId)
            .map { DataResult.Success(it) }

    override suspend fun getByAbsolutePath(path: String): Image? {
        return database.imageDao().getByPath(path)
    }

    override suspend fun getById(imageId: Long): Image? {
        return database.imageDao().getById(imageId)
    }

    override suspend fun getIn(ids: List<Long>): List<Image> {
        return database.imageDao().getByIds(ids.toLongArray())
    }

    override suspend fun getLast(): DataResult<Image> {
        val last = database.imageDao().getLast()
        return if (last != null) {
            DataResult.Success(last)
        } else {
            DataResult.Error(Throwable("Can't get image"))
        }
    }

    override suspend fun saveImage(
        file: File,
        sourceType: CaptureSourceType,
        contentType: String?
    ): Long {
        Files.scanFile(file)
        return database.imageDao().insert(
            Image(
                source = sourceType,
                mimeType = contentType ?: "image/*",
                path = file.absolutePath,
                name = file.name,
            )
        )
    }

    override suspend fun sendDiagnosingImages(
        ids: List<Long>,
        items: List<Disease>
    ): DataResult<Boolean> {
        val imageEntities = database.imageDao().getByIds(ids.toLongArray())
        // An empty or null lookup ends in an Error without any upload. If only some ids are found,
        // just those images are sent.
        if (imageEntities.isNullOrEmpty()) {
            return DataResult.Error(Throwable("Can't get image by ids = $ids"))
        } else {
            // Each image is cropped to preview size and encoded as JPEG at level 100 before all
            // are sent together with the disease list.
            val compressedImages = imageEntities.map {
                    imageEntity -> cropAndCompress(
                image = imageEntity,
                sizeParams = SizeParams.PREVIEW,
                compressionParams = CompressionParams.JPEG,
                compressionLevel = 100
            )
            }
            return remoteManager.uploadDiagnosingImages(compressedImages, items)
        }
    }

    override suspend fun setCropRegion(id: Long, cropRegion: Rect) {
        return database.imageDao().setCropRegion(id, cropRegion)
    }

    companion object {
        private val TAG = ImageRepositoryImpl::class.simpleName
    }
}
