/*
 * Declares the suspend operations on locally stored images. They cover checking a minimum pixel
 * size, cropping and compressing an image for upload, reading, saving and updating the crop region
 * of image records by id, and timing a test compression.
 */
package org.belrelix.wtplant.app.data.datasources

import org.belrelix.wtplant.api.request.CompressedImage
import org.belrelix.wtplant.app.data.datasources.model.ImageSourceFile
import org.belrelix.wtplant.app.data.datasources.model.Rectangle
import org.belrelix.wtplant.app.view.util.ImageTransformationParams

interface IImageLocalDataSource {
    /**
     * Callers get true only when both width and height reach the given minimum.
     */
    suspend fun checkAvailableImageSize(imageId: Long, minWidthAndHeight: Int): Boolean
    suspend fun getCropAndCompressImageById(
        imageId: Long,
        imageTransformationParams: ImageTransformationParams,
    ): CompressedImage
    suspend fun getByIds(ids: List<Long>): List<ImageSourceFile>
    suspend fun getById(id: Long): ImageSourceFile?
    suspend fun getTimeMsCompressTestImage(): Long
    suspend fun saveImage(sourceF: ImageSourceFile): Long
    suspend fun setCropRegion(id: Long, cropRegion: Rectangle)
}
