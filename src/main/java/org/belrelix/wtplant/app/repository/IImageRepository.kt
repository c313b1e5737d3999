package org.belrelix.wtplant.app.repository

import android.net.Uri
import java.io.File
import org.belrelix.wtplant.app.data.datasources.local.files.ImageFileDir
import org.belrelix.wtplant.app.data.datasources.model.CropRegion
import org.belrelix.wtplant.app.data.datasources.model.ImageSourceFile
import org.belrelix.wtplant.app.data.model.ImageSource

interface IImageRepository {
    fun createNewEmptyImageFile(imageFileDir: ImageFileDir): File?
    suspend fun delete(id: Long)
    fun deleteTemporaryImageData()
    suspend fun getById(imageId: Long): ImageSourceFile?
    suspend fun getByIds(ids: List<Long>): List<ImageSourceFile>
    suspend fun getOnboardingImages(): List<ImageSource>
    suspend fun saveImage(sourceFile: ImageSourceFile): Long
    suspend fun saveImageFromUri(uri: Uri, mimeType: String, minSupportedSideSize: Int): Long?
    suspend fun setCropRegion(id: Long, cropRegion: CropRegion)
}
