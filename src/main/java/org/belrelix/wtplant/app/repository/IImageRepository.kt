package org.belrelix.wtplant.app.repository

import android.net.Uri
import java.io.File
import org.belrelix.wtplant.app.data.datasources.local.files.ImageFileDir
import org.belrelix.wtplant.app.data.datasources.model.CropRegion
import org.belrelix.wtplant.app.data.datasources.model.ImageSourceFile
import org.belrelix.wtplant.app.data.model.Disease
import org.belrelix.wtplant.app.data.model.ImageSource

interface IImageRepository {
    fun createNewEmptyImageFile(imageFileDir: ImageFileDir): File?
    suspend fun delete(id: Long)
    fun deleteTemporaryImageData()
    suspend fun getById(imageId: Long): ImageSourceFile?
    suspend fun getByAbsolutePath(absolutePath: String): ImageSourceFile?
    suspend fun getByIds(ids: List<Long>): List<ImageSourceFile>
    suspend fun getOnboardingImages(): List<ImageSource>
    suspend fun saveImage(sourceFile: ImageSourceFile): Long
    suspend fun saveImageFromUri(uri: Uri, mimeType: String, minSupportedSideSize: Int): Long?
    suspend fun setCropRegion(id: Long, cropRegion: CropRegion)

    /**
     * Sends the stored images with these ids, cropped and compressed, together with the diseases
     * picked for them. Fails without sending when none of the ids has a stored image.
     */
    suspend fun sendDiagnosingImages(ids: List<Long>, items: List<Disease>): Result<Any?>
}
