package org.belrelix.wtplant.app.view.util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.util.Base64
import android.util.Base64OutputStream
import android.webkit.MimeTypeMap
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object Files {

    private val TAG = Files::class.simpleName

    private const val APP_DIRECTORY = "WTPlant"
    private const val BUFFER_SIZE = 24192
    private const val GALLERY_PREFIX = "WTPlant_"

    /**
     * init must run before any member that reads context, or this lateinit property throws.
     */
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context
    }

    /**
     * Static app directory public visible
     *
     * @return WTPlant public directory
     */
    private fun publicDirectory(childDirectory: String): File {
        return File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            APP_DIRECTORY + File.separator + childDirectory
        ).apply { mkdirs() }
    }

    /**
     * Static app directory private hide
     *
     * @return WTPlant private directory
     */
    fun privateDirectory(): File {
        // If there is no external media directory, this falls back to the app's external Pictures
        // directory.
        val path =
            if (context.externalMediaDirs.isNotEmpty()) context.externalMediaDirs[0] else
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File(path, APP_DIRECTORY)
    }

    /**
     * Directory in the app directory private
     *
     * @return private subdirectory of app directory
     */
    private fun privateDirectory(childDirectory: String): File {
        return File(privateDirectory(), childDirectory).apply {
            mkdirs()
            // A .nomedia file keeps the media scanner from indexing private subdirectories. It is
            // created only once.
            val nomedia = File(this, ".nomedia")
            if (!nomedia.exists()) nomedia.createNewFile()
        }
    }

    private fun getExternalGalleryDirectory(fileType: ImageFileType): File {
        return if (fileType.isPublic) {
            publicDirectory(fileType.directoryName)
        } else {
            privateDirectory(fileType.directoryName)
        }
    }

    /**
     * Creating new file in the app directory
     *
     * @param fileType type of file for specify the directory for creating
     * @param mimeType saving file mime type
     * @return new empty file with unique name
     */
    fun newExternalGalleryFile(fileType: ImageFileType, mimeType: String?): File {
        val directory = getExternalGalleryDirectory(fileType)
        // For example, "image/jpeg" gives ".jpg". A null or unknown mime type gives no extension
        // at all.
        val extension = mimeType
            ?.let(MimeTypeMap.getSingleton()::getExtensionFromMimeType)
            .orEmpty()
            .let { ext -> if (ext.isEmpty()) "" else ".$ext" }
        // Names differ only by the millisecond timestamp. Only the path is returned; the file is
        // not created here.
        val filename = GALLERY_PREFIX + System.currentTimeMillis() + extension
        return File(directory, filename)
    }

    /**
     * Refreshing file index in the device glob media index files
     *
     * @param file that need to refreshing index
     */
    fun scanFile(file: File) {
        MediaScannerConnection.scanFile(context, arrayOf(file.path), null) { _, _ ->
            // Nothing is done once the scan completes
        }
    }

    /**
     * Copies the source image byte for byte into a new file in the app directory.
     *
     * @param fileType  type of file for specify the directory for creating
     * @param uri       source image that needs to be copied
     * @param mimeType  target file mime type
     * @return new file in the app directory
     */
    fun copyImage(fileType: ImageFileType, uri: Uri, mimeType: String?): File {
        val file = newExternalGalleryFile(fileType, mimeType)
        context.contentResolver.openInputStream(uri).use { input ->
            FileOutputStream(file).use { output ->
                input.copyTo(output)
            }
        }
        return file
    }

    /**
     * Decodes the source image and saves it as a JPEG file in the app directory.
     *
     * @param fileType type of file for specify the directory for creating
     * @param uri source image that needs to be saved
     * @return new JPEG file in the app directory
     */
    fun saveImage(fileType: ImageFileType, uri: Uri): File {
        val target = loadBitmapFromUri(uri)
        val bitmap = target.get()

        val file = newExternalGalleryFile(fileType, "image/jpeg")

        val fileOutputStream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
        // The bitmap is released only after compress has finished writing it.
        clearBitmapTarget(target)
        fileOutputStream.close()

        return file
    }

    fun openInputStream(uri: Uri): InputStream? {
        return context.contentResolver.openInputStream(uri)
    }

    fun cropImage(uri: Uri, width: Int, height: Int): File {
        val target = loadBitmapFromUri(uri)
        val source = target.get()
        // The crop is a centred square whose side is the shorter edge. For example, 4000x3000
        // gives a side of 3000, cut from x=500, y=0.
        val size = if (source.width < source.height) source.width else source.height
        val cropped = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        // The image is stretched to width x height, so the aspect ratio changes unless the two are
        // equal.
        val bitmap = Bitmap.createScaledBitmap(cropped, width, height, true)
        clearBitmapTarget(target)
        // Scaling to the same size hands back the cropped bitmap itself, which is still needed below
        if (cropped !== bitmap) cropped.recycle()

        val file = newExternalGalleryFile(ImageFileType.CROP_DEBUG, "image/jpeg")

        val fileOutputStream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
        bitmap.recycle()
        fileOutputStream.close()

        return file
    }

    fun base64(file: File): File {
        val tempFile = newTempFile()
        // Closing writes the last partial Base64 group and its padding. NO_WRAP keeps the output
        // on a single line.
        Base64OutputStream(tempFile.outputStream(), Base64.NO_WRAP).use { outputStream ->
            file.inputStream().use { input -> input.copyTo(outputStream) }
        }
        return tempFile
    }

    private fun newTempFile(): File {
        // Lives in the cache directory and is named by the current millisecond.
        return File(context.cacheDir, "temp" + System.currentTimeMillis() + ".jpg")
    }

    private fun copy(src: File, dst: File) {
        val input = src.inputStream()
        val output = dst.outputStream()
        input.copyTo(output, BUFFER_SIZE)
        output.close()
        input.close()
    }

    fun saveBitmapReturnUri(bitmap: Bitmap, fileType: ImageFileType): Uri {

        val file = newExternalGalleryFile(fileType, "image/jpeg")

        val fileOutputStream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
        fileOutputStream.close()
        return Uri.fromFile(file)
    }

    /**
     * Every entry keeps the default isPublic=false, so all of them go to private directories
     * marked .nomedia.
     */
    enum class ImageFileType(val directoryName: String, val isPublic: Boolean = false) {
        RECOGNITION(directoryName = "Recognition"),
        FROM_GALLERY(directoryName = "From Gallery"),
        MY_YARD(directoryName = "My Yard"),
        DIAGNOSING(directoryName = "Diagnosing"),
        AVATAR(directoryName = "Avatar"),
        CROP_DEBUG(directoryName = "Crop_Debug"),
        TEMP(directoryName = "Temp")
    }

    private fun loadBitmapFromFile(file: File) = Glide.with(context)
        .asBitmap()
        .load(file)
        .submit()

    private fun loadBitmapFromUri(uri: Uri) = Glide.with(context)
        .asBitmap()
        .load(uri)
        .submit()

    private fun clearBitmapTarget(target: Target<Bitmap>) {
        Glide.with(context).clear(target)
    }

    /**
     * Looks for WTPlantDatabase in the databases directory beside filesDir. Returns false if any
     * level is missing.
     */
    fun hasDatabaseFile(): Boolean = context.filesDir.parentFile
        ?.listFiles()
        .orEmpty()
        .find { file -> file.name == "databases" }
        ?.list()
        ?.contains("WTPlantDatabase")
        ?: false

}
