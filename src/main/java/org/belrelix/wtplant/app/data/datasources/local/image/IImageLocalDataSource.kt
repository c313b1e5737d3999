package org.belrelix.wtplant.app.data.datasources.local.image

import org.belrelix.wtplant.app.data.datasources.model.CropRegion
import org.belrelix.wtplant.app.data.datasources.model.ImageSourceFile
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.Lang

/**
 * The app's own image records (camera and gallery copies) and its bundled asset images.
 */
interface IImageLocalDataSource {
    suspend fun getById(id: Long): ImageSourceFile?
    suspend fun getByIds(ids: List<Long>): List<ImageSourceFile>
    suspend fun getAllImages(): List<ImageSourceFile>

    /**
     * Returns the id that the database insert produces for the new row.
     */
    suspend fun saveImage(sourceF: ImageSourceFile): Long
    suspend fun setCropRegion(id: Long, cropRegion: CropRegion)

    /**
     * True when a row was removed.
     */
    suspend fun delete(id: Long): Boolean

    fun getAssetImage(folder: String, fileName: String): ImageSource
    fun getAssetImage(lang: Lang, folder: String, fileName: String): ImageSource

    /**
     * Milliseconds one WEBP compression of the bundled test image takes on this device.
     */
    suspend fun getTimeMsCompressTestImage(): Long
}
