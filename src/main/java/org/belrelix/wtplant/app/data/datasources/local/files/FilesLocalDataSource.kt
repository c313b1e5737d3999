/*
 * Manages image and PDF files on Android storage: folders under the app's external files
 * directory, gallery copies through MediaStore, and PNG page previews of the vacation-mode care
 * schedule. Private paths are built by privateDirectory and getPicturesExternalDir, which create
 * folders as a side effect. Every method that creates an image file goes through
 * createNewExternalImageFile for a timestamped name. The PDF flow is saveVacationModePdfFile, then
 * saveVacationModePdfFilePagesAsImages writing PNGs via saveBitmapToFile, and
 * removeVacationModeFiles deletes both folders. Methods built on privateDirectory return null when
 * the external files directory is unavailable.
 */
package org.belrelix.wtplant.app.data.datasources.local.files

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.belrelix.wtplant.app.data.datasources.model.VacationModePdfPagePreview
import org.belrelix.wtplant.app.data.model.image.CompressionParams
import timber.log.Timber

class FilesLocalDataSource(
    private val context: Context
) : IFilesLocalDataSource, IVacationModeFilesLocalDataSource {

    companion object {
        private const val SCHEME_FILE = "file"
        // Only camera pictures (JPEG) are copied; MediaStore refuses the wildcard "image/*".
        private const val IMAGE_MIME_TYPE = "image/jpeg"
        private const val IMAGE_NAME_PREFIX = "Plantum_"
        private const val APP_DIRECTORY = "WTPlant"
        private const val VACATION_MODE_DIRECTORY = "VacationMode"
        private const val VACATION_MODE_PDF_FILE_NAME = "Care Schedule.pdf"
        private const val PUBLIC_IMAGE_DIR = "DCIM/Plantum"
    }

    /**
     * StorageVolume.directory is null for a volume that is not mounted, and the safe call keeps
     * that null.
     */
    private fun StorageVolume.getDirectoryCompat(): File? {
        return directory?.absoluteFile
    }

    /**
     * Copies the image into the public pictures collection so that it shows up in the gallery.
     */
    override fun copyImageToPublicImagesDir(imageFile: File) {
        // IS_PENDING hides the new row from other apps until the bytes are written. DATE_ADDED is
        // in seconds, hence the division by 1000.
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.name)
            put(MediaStore.Images.Media.MIME_TYPE, IMAGE_MIME_TYPE)
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.Images.Media.RELATIVE_PATH, PUBLIC_IMAGE_DIR)
            put(MediaStore.Images.Media.IS_PENDING, true)
        }

        // insert returns null when the provider refuses the row; the method then only logs, and no
        // copy is made.
        val uri = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        )
        if (uri == null) {
            Timber.d("copyImageToPublicImagesDir: uri=null")
            return
        }

        Timber.d("copyImageToPublicImagesDir: uri=$uri")
        // Only FileNotFoundException is caught here; any other exception propagates to the caller.
        try {
            imageFile.inputStream().use { inputStream ->
                context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }

            // The same ContentValues is cleared and reused, so the update touches only IS_PENDING
            // and publishes the item.
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, false)

            context.contentResolver.update(uri, values, null, null)
        } catch (e: FileNotFoundException) {
            Timber.e("copyImageToPublicImagesDir: uri=$uri", e)
        }
    }

    /**
     * Root of the primary shared storage volume, or null when the StorageManager service or the
     * volume's directory is unavailable.
     */
    override fun getPrimaryStorageRootDir(): File? {
        return ContextCompat.getSystemService(context, StorageManager::class.java)
            ?.primaryStorageVolume
            ?.getDirectoryCompat()
    }

    /**
     * Returns <external files dir>/<directory>/<appDirName> and creates the leaf folder if it is
     * missing. The result of mkdirs is not checked, so the returned File may not exist. Returns
     * null when getExternalFilesDir gives null, as it does when shared storage is unavailable.
     */
    @Suppress("SameParameterValue")
    private fun privateDirectory(directory: String, appDirName: String = APP_DIRECTORY): File? {
        val rootDir = context.getExternalFilesDir(directory)
        if (rootDir == null) {
            Timber.e("getExternalFilesDir: $directory directory is null")
        }
        if (rootDir != null) {
            return File(rootDir, appDirName).apply {
                if (exists().not()) {
                    mkdirs()
                }
            }
        }
        return null
    }

    /**
     * Picture folders sit one level deeper, at Pictures/WTPlant/<directoryName> under the external
     * files dir, and are also created on demand.
     */
    private fun getPicturesExternalDir(fileDir: ImageFileDir): File? {
        val rootDir = privateDirectory(Environment.DIRECTORY_PICTURES) ?: return null
        return File(rootDir, fileDir.directoryName).apply {
            if (exists().not()) {
                mkdirs()
            }
        }
    }

    /**
     * The name is the prefix plus the current milliseconds plus an extension looked up from the
     * MIME type. For "image/png" the name ends in ".png"; a null or unknown type gives no
     * extension.
     */
    override fun createNewExternalImageFile(fileDir: ImageFileDir, mimeType: String?): File? {
        val pictureDir = getPicturesExternalDir(fileDir) ?: return null

        val extension = mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) }
        val fileName = "$IMAGE_NAME_PREFIX${System.currentTimeMillis()}${if (extension.isNullOrEmpty()) "" else ".$extension"}"
        val file = File(pictureDir, fileName)
        // createNewFile runs inside this log string, so this line is what creates the empty file.
        // Removing the log would stop the file from being created. Two calls in the same
        // millisecond get the same name: createNewFile then returns false and the existing file is
        // returned.
        Timber.d("createNewExternalImageFile: ${Uri.fromFile(file)} createNewFile=${file.createNewFile()}")
        return file
    }

    override fun copyImageToExternalFile(fileDir: ImageFileDir, uri: Uri, mimeType: String): File? {
        val file = createNewExternalImageFile(fileDir, mimeType) ?: return null

        context.grantUriPermission(context.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // The !! throws NullPointerException when the resolver returns no stream. The copy blocks
        // the calling thread.
        @Suppress("BlockingMethodInNonBlockingContext")
        context.contentResolver.openInputStream(uri)!!.use { input ->
            FileOutputStream(file).use { output -> input.copyTo(output) }
        }
        return file
    }

    /**
     * Gathers the files of every ImageFileDir the selector accepts into one list and returns the
     * one modified most recently, or null when there are none. Listing a folder creates it first,
     * through getPicturesExternalDir.
     */
    override fun getLastCreatedExternalImageFile(fileDirSelector: (ImageFileDir) -> Boolean): File? {
        return ImageFileDir.entries
            .filter(fileDirSelector)
            .map { getPicturesExternalDir(it)?.listFiles().orEmpty().toList() }
            .fold(mutableListOf<File>(), { acc, value -> acc.addAll(value); acc })
            .maxByOrNull { it.lastModified() }
    }

    override fun removeFileByUri(uri: String) {
        Timber.d("removeFileByUri: $uri")

        val file = if (uri.startsWith(SCHEME_FILE)) {
            val parsedUri = Uri.parse(uri)
            require(parsedUri.scheme == ContentResolver.SCHEME_FILE) { "Uri lacks 'file' scheme: $parsedUri" }
            val path = parsedUri.path
            require(path != null) { "Uri path is null: $parsedUri" }
            File(path)
        } else {
            File(uri)
        }

        if (file.exists()) {
            Timber.d("removeFileByUri success: $uri ")
            file.delete()
        }
    }

    /**
     * Only builds the path Documents/VacationMode/<pdf name> under the external files dir. The
     * folder is created, but the file itself is not.
     */
    override suspend fun getVacationModePdfFile(): File? {
        val fileDir = privateDirectory(Environment.DIRECTORY_DOCUMENTS, VACATION_MODE_DIRECTORY)
            ?: return null
        return File(fileDir, VACATION_MODE_PDF_FILE_NAME)
    }

    /**
     * Overwrites any earlier schedule and closes both the input stream and the output file.
     */
    override suspend fun saveVacationModePdfFile(bytesStream: InputStream): File? {
        val file = getVacationModePdfFile() ?: return null
        FileOutputStream(file).use { output -> bytesStream.use { input -> input.copyTo(output) } }
        return file
    }

    /**
     * Both lookups create their folder if it is missing before deleting it. Afterwards neither
     * vacation-mode folder exists, whether or not it existed before.
     */
    override suspend fun removeVacationModeFiles() {
        privateDirectory(Environment.DIRECTORY_DOCUMENTS, VACATION_MODE_DIRECTORY).let {
            if (it != null && it.exists()) {
                it.deleteRecursively()
            }
        }

        getPicturesExternalDir(ImageFileDir.VACATION_MODE_PDF_PREVIEWS).let {
            if (it != null && it.exists()) {
                it.deleteRecursively()
            }
        }
    }

    /**
     * Quality 100 is the highest setting, and lossless formats such as PNG ignore it. Encoding
     * blocks the calling thread.
     */
    override fun saveBitmapToFile(fileDir: ImageFileDir, bitmap: Bitmap, compressionParams: CompressionParams): File? {
        val file = createNewExternalImageFile(fileDir, compressionParams.mediaType) ?: return null

        @Suppress("BlockingMethodInNonBlockingContext")
        FileOutputStream(file).use {
            bitmap.compress(compressionParams.compressFormat, 100, it)
        }
        return file
    }

    /**
     * Renders every page to a PNG in the previews folder and returns each file with its page's
     * size. ParcelFileDescriptor.open throws FileNotFoundException for a missing PDF. The block
     * runs synchronously on the calling thread, so the result arrives only after all pages are
     * written. Page sizes are in points, and each point becomes one pixel of the bitmap.
     */
    override suspend fun saveVacationModePdfFilePagesAsImages(pdfFile: File): List<VacationModePdfPagePreview> =
        suspendCancellableCoroutine { continuation ->
            val parcelFileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
            val result = mutableListOf<VacationModePdfPagePreview>()

            // If PdfRenderer rejects the descriptor, for example because the file is not a PDF,
            // the descriptor is closed here and the error propagates. Otherwise the renderer owns
            // the descriptor, and closing the renderer closes it too.
            val renderer = try {
                PdfRenderer(parcelFileDescriptor)
            } catch (e: Exception) {
                parcelFileDescriptor.close()
                throw e
            }

            renderer.use { pdfRenderer ->
                for (pageIndex in 0 until pdfRenderer.pageCount) {
                    // Stop rendering pages once the caller is no longer waiting for them
                    if (!continuation.isActive) {
                        break
                    }
                    // PdfRenderer allows only one open page at a time, so use closes each page
                    // before the next one opens.
                    pdfRenderer.openPage(pageIndex).use { page ->
                        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

                        val imageFile = saveBitmapToFile(
                            fileDir = ImageFileDir.VACATION_MODE_PDF_PREVIEWS,
                            bitmap = bitmap,
                            compressionParams = CompressionParams.PNG,
                        )
                        // A page whose file could not be created is skipped, so positions in
                        // result may not match page indices.
                        if (imageFile != null) {
                            result.add(VacationModePdfPagePreview(imageFile, page.width, page.height))
                        }
                    }
                }
            }

            // A cancelled caller gets no result. PNGs already written stay on disk until
            // removeVacationModeFiles deletes them.
            if (!continuation.isCancelled) {
                continuation.resume(result)
            }
        }
}
