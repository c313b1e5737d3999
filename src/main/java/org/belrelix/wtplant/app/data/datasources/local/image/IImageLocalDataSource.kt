package org.belrelix.wtplant.app.data.datasources.local.image

import org.belrelix.wtplant.app.data.datasources.model.CropRegion
import org.belrelix.wtplant.app.data.datasources.model.ImageSourceFile
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.Lang

interface IImageLocalDataSource {

    suspend fun saveImage(sourceF: ImageSourceFile): Long

    suspend fun getAllImages(): List<ImageSourceFile>

    /**
     * Null when no image is stored under this id.
     */
    suspend fun getById(id: Long): ImageSourceFile?

    suspend fun getByIds(ids: List<Long>): List<ImageSourceFile>

    suspend fun delete(id: Long): Boolean

    /**
     * The result is nullable, so callers must handle the case where no time is available.
     */
    suspend fun getTimeMsCompressTestImage(): Long?

    suspend fun checkAvailableImageSize(imageId: Long, minWidthAndHeight: Int): Boolean

    suspend fun setCropRegion(id: Long, cropRegion: CropRegion)

    fun getAssetImage(folderName: String, fileName: String): ImageSource.Local

    fun getAssetImage(lang: Lang, folderName: String, fileName: String): ImageSource.Local

}
