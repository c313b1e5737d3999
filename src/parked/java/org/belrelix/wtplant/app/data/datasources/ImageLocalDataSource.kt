/*
 * Stores image records in the Room database and works on their files. Reads turn database Image
 * rows into ImageSourceFile domain objects, and writes turn them back, through the private mapping
 * extensions at the end of the file. Size checks and crop-and-compress go through the stored file
 * path. A separate timing method compresses a bundled test image to measure how long compression
 * takes on the device.
 */
package org.belrelix.wtplant.app.data.datasources

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.Size
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.api.request.CompressedImage
import org.belrelix.wtplant.app.IDispatchersProvider
import org.belrelix.wtplant.app.data.AssetsHelper
import org.belrelix.wtplant.app.data.datasources.model.ImageSourceFile
import org.belrelix.wtplant.app.data.datasources.model.Location
import org.belrelix.wtplant.app.data.datasources.model.MimeType
import org.belrelix.wtplant.app.data.datasources.model.Rectangle
import org.belrelix.wtplant.app.data.datasources.model.SourceType
import org.belrelix.wtplant.app.view.util.Files
import org.belrelix.wtplant.app.view.util.ImageTransformationParams
import org.belrelix.wtplant.app.view.util.cropAndCompress
import org.belrelix.wtplant.app.view.util.getImageSize
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.model.CaptureSourceType
import org.belrelix.wtplant.database.model.Image
import org.belrelix.wtplant.database.model.ImageLocation

internal class ImageLocalDataSource(
    private val dispatchersProvider: IDispatchersProvider,
    private val dateLocalDataSource: IDateLocalDataSource,
    private val assetsHelper: AssetsHelper,
    private val database: WTPlantDatabase,
) : IImageLocalDataSource {

    /**
     * Reads the stored path, then the pixel size of the file at that path. For example, 800x600
     * with a minimum of 640 gives false, because the height is too small.
     */
    override suspend fun checkAvailableImageSize(imageId: Long, minWidthAndHeight: Int): Boolean {
        val path: String = database.imageDao().getById(imageId).path
        val imageSize: Size = path.getImageSize()
        return imageSize.width >= minWidthAndHeight && imageSize.height >= minWidthAndHeight
    }

    override suspend fun getCropAndCompressImageById(
        imageId: Long,
        imageTransformationParams: ImageTransformationParams,
    ): CompressedImage {
        // The !! makes an id with no row throw NullPointerException instead of returning a result.
        val image = database.imageDao().getById(imageId)!!
        return image.cropAndCompress(
            resizeParams = imageTransformationParams.resizeParams,
            compressionParams = imageTransformationParams.compressionParams,
            quality = imageTransformationParams.quality,
        )
    }

    override suspend fun getByIds(ids: List<Long>): List<ImageSourceFile> = database.imageDao()
        .getByIds(ids.toLongArray()).toDomain()

    override suspend fun getById(id: Long): ImageSourceFile? = database.imageDao().getById(id)?.toDomain()

    /**
     * Runs on the IO dispatcher. It decodes the test asset, compresses it to WEBP at quality 40
     * into a temporary gallery file, and returns the elapsed milliseconds.
     */
    override suspend fun getTimeMsCompressTestImage(): Long = withContext(dispatchersProvider.io) {
        val bitmap = assetsHelper.testImageInputStream.use { BitmapFactory.decodeStream(it) }
        val file = Files.newExternalGalleryFile(Files.ImageFileType.TEMP, "image/webp")
        val outputStream = FileOutputStream(file)
        // Time of a test WEBP compression measured with the app's clock
        val startTimeMs = dateLocalDataSource.getTimeUtcMs()
        bitmap.compress(
            Bitmap.CompressFormat.WEBP,
            40,
            outputStream,
        )
        // Elapsed time is the difference of two clock readings. For example, readings of 1000 and
        // 1120 give 120 ms.
        val compressTimeMs = dateLocalDataSource.getTimeUtcMs() - startTimeMs
        // The stream is closed only after the second reading, so closing is not part of the
        // measured time. The temporary file is deleted afterwards.
        outputStream.close()
        file.delete()
        compressTimeMs
    }

    override suspend fun saveImage(
        sourceF: ImageSourceFile,
    ): Long = database.imageDao().insert(sourceF.toData())

    override suspend fun setCropRegion(id: Long, cropRegion: Rectangle) =
        database.imageDao().setCropRegion(id, cropRegion.toData())
}

/**
 * Converts to android.graphics.Rect, keeping the left, top, right, bottom order of the
 * constructor.
 */
private fun Rectangle.toData() = Rect(
    /* left = */ left,
    /* top = */ top,
    /* right = */ right,
    /* bottom = */ bottom,
)

/**
 * A MimeType is stored as its typeName string and is read back through MimeType.valuesOf.
 */
private fun MimeType.toData() = typeName

/**
 * Maps one to one onto the database capture source. The reverse mapping follows below.
 */
private fun SourceType.toData(): CaptureSourceType = when (this) {
    SourceType.CAMERA -> CaptureSourceType.CAMERA
    SourceType.GALLERY -> CaptureSourceType.GALLERY
}

/**
 * Only the file's absolute path and name are stored. A missing crop region stays null, and the
 * location becomes nullable.
 */
private fun ImageSourceFile.toData() = Image(
    path = file.absolutePath,
    name = file.name,
    contentType = mimeType.toData(),
    sourceType = sourceType.toData(),
    cropRegion = cropRegion?.toData(),
    location = location.toData(),
)

/**
 * A null stored location becomes Location.NotAvailable, and a present one keeps its lat and lon.
 */
private fun ImageLocation?.toDomain(): Location = when (this) {
    null -> Location.NotAvailable
    else -> Location.Available(
        lat = lat,
        lon = lon,
    )
}

private fun String.toDomain(): MimeType = MimeType.valuesOf(this)

private fun Rect.toDomain() = Rectangle(
    /* left = */ left,
    /* top = */ top,
    /* right = */ right,
    /* bottom = */ bottom,
)

private fun CaptureSourceType.toDomain(): SourceType = when (this) {
    CaptureSourceType.CAMERA -> SourceType.CAMERA
    CaptureSourceType.GALLERY -> SourceType.GALLERY
}

/**
 * Rebuilds the File from the stored absolute path and keeps the database id.
 */
private fun Image.toDomain() = ImageSourceFile(
    id = id,
    file = File(path),
    sourceType = sourceType.toDomain(),
    mimeType = contentType.toDomain(),
    location = location.toDomain(),
    cropRegion = cropRegion?.toDomain(),
)

private fun List<Image>.toDomain(): List<ImageSourceFile> = map(Image::toDomain)

/**
 * The inverse of the location mapping above: NotAvailable is stored as null.
 */
private fun Location.toData(): ImageLocation? = when (this) {
    Location.NotAvailable -> null
    is Location.Available -> ImageLocation(
        lat,
        lon,
    )
}
