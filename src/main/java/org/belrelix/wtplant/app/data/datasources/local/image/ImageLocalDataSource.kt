/*
 * Keeps the metadata of captured or picked images in the database's image DAO and maps rows to
 * ImageSourceFile and back. The metadata covers path, name, MIME type, source, location and crop
 * region. The extension functions at the bottom do the mapping: a missing location becomes a null
 * column, and the source type enums translate one to one. The class also builds asset paths for
 * bundled images and measures how long the device takes to compress a test image.
 */
package org.belrelix.wtplant.app.data.datasources.local.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.IDispatchersProvider
import org.belrelix.wtplant.app.data.AssetsHelper
import org.belrelix.wtplant.app.data.datasources.IDateLocalDataSource
import org.belrelix.wtplant.app.data.datasources.model.CropRegion
import org.belrelix.wtplant.app.data.datasources.model.ImageSourceFile
import org.belrelix.wtplant.app.data.datasources.model.Location
import org.belrelix.wtplant.app.data.datasources.model.SourceType
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.view.util.extensions.toAssetsPath
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.model.CaptureCropRegion
import org.belrelix.wtplant.database.model.CaptureSourceType
import org.belrelix.wtplant.database.model.ImageDb
import org.belrelix.wtplant.database.model.ImageLocation

class ImageLocalDataSource(
    private val dispatchersProvider: IDispatchersProvider,
    private val dateLocalDataSource: IDateLocalDataSource,
    private val assetsHelper: AssetsHelper,
    private val database: WTPlantDatabase,
) : IImageLocalDataSource {

    /**
     * Null when the DAO finds no row for this id.
     */
    override suspend fun getById(id: Long): ImageSourceFile? = database.imageDao().getById(id)?.toDomain()

    /**
     * The DAO takes the ids as a LongArray, and each row it returns is mapped to the domain type.
     */
    override suspend fun getByIds(ids: List<Long>): List<ImageSourceFile> =
        database.imageDao().getByIds(ids.toLongArray()).map(ImageDb::toDomain)

    override suspend fun getAllImages(): List<ImageSourceFile> = database.imageDao().getAll().map(ImageDb::toDomain)

    /**
     * Returns the id that the DAO's insert gives back for the row.
     */
    override suspend fun saveImage(sourceF: ImageSourceFile): Long = database.imageDao().insert(sourceF.toData())

    override suspend fun setCropRegion(id: Long, cropRegion: CropRegion) =
        database.imageDao().setCropRegion(id, cropRegion.toData())

    /**
     * True only when the DAO reports at least one deleted row, so an id with no row gives false.
     */
    override suspend fun delete(id: Long): Boolean = database.imageDao().delete(id) > 0

    override fun getAssetImage(folder: String, fileName: String): ImageSource =
        ImageSource.Local("$folder/$fileName".toAssetsPath())

    /**
     * The language code sits between folder and file name. For example, folder "x", code "en" and
     * file "a.webp" give "x/en/a.webp" before toAssetsPath.
     */
    override fun getAssetImage(lang: Lang, folder: String, fileName: String): ImageSource =
        ImageSource.Local("$folder/${lang.code}/$fileName".toAssetsPath())

    /**
     * Runs on the IO dispatcher because it decodes an asset and writes a file.
     */
    override suspend fun getTimeMsCompressTestImage(): Long = withContext(dispatchersProvider.io) {
        // use closes the asset stream once the bitmap is decoded.
        val bitmap = assetsHelper.getTestImageInputStream().use { BitmapFactory.decodeStream(it) }
        val file = File.createTempFile("compress_test", ".webp")
        // Only the compress call sits between the two clock reads, so decoding and temp file
        // creation are not part of the measured time.
        val startTimeMs = dateLocalDataSource.getTimeUtcMs()
        // The bitmap is written as WEBP at quality 40 into the temp file.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.WEBP, 40, it) }
        val compressTimeMs = dateLocalDataSource.getTimeUtcMs() - startTimeMs
        // The temp file only served as a compression target and is not kept.
        file.delete()
        compressTimeMs
    }
}

fun CaptureCropRegion.toDomain() = CropRegion(left, top, right, bottom)

fun CropRegion.toData() = CaptureCropRegion(left, top, right, bottom)

/**
 * A null ImageLocation and Location.NotAvailable map to each other.
 */
private fun ImageLocation?.toDomain(): Location = when (this) {
    null -> Location.NotAvailable
    else -> Location.Available(lat = lat, lon = lon)
}

private fun Location.toData(): ImageLocation? = when (this) {
    Location.NotAvailable -> null
    is Location.Available -> ImageLocation(lat, lon)
}

/**
 * Both enum mappings are when expressions that name every constant, so a new constant on either
 * side does not compile until it is mapped here.
 */
private fun CaptureSourceType.toDomain(): SourceType = when (this) {
    CaptureSourceType.CAMERA -> SourceType.CAMERA
    CaptureSourceType.GALLERY -> SourceType.GALLERY
}

private fun SourceType.toData(): CaptureSourceType = when (this) {
    SourceType.CAMERA -> CaptureSourceType.CAMERA
    SourceType.GALLERY -> CaptureSourceType.GALLERY
}

/**
 * Renames path to filePath and contentType to mimeType. A null crop region stays null.
 */
fun ImageDb.toDomain() = ImageSourceFile(
    id = id,
    name = name,
    filePath = path,
    sourceType = sourceType.toDomain(),
    mimeType = contentType,
    location = location.toDomain(),
    cropRegion = cropRegion?.toDomain(),
)

private fun ImageSourceFile.toData() = ImageDb(
    id = id,
    sourceType = sourceType.toData(),
    contentType = mimeType,
    path = filePath,
    name = name,
    cropRegion = cropRegion?.toData(),
    location = location.toData(),
)
