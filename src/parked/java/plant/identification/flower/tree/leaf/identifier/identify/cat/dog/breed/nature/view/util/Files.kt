/*
 * Copies, re-encodes, crops and Base64-encodes images into app folders, naming each new file by
 * the current time in milliseconds. init must run first, because most methods read the shared
 * context held here. ImageFileType picks the folder: getExternalGalleryDirectory sends public
 * types to a Pictures subfolder and the rest to a private folder marked with .nomedia.
 * newExternalGalleryFile then builds the file name inside that folder. The loading methods fetch a
 * bitmap through c_2.j(context) and read it with get(). They then write it as JPEG at quality 100
 * and clear the request target.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.util.Base64
import android.util.Base64OutputStream
import android.util.Log
import android.webkit.MimeTypeMap

import h.d.a.c_2
import h.d.a.r.l.j_2

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

object Files {
    private val TAG = Files::class.simpleName
    private const val APP_DIRECTORY = "WTPlant"
    private const val GALLERY_PREFIX = "WTPlant_"
    /**
     * Set only by init; reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    private fun clearBitmapTarget(target: j_2<Bitmap>) = c_2.j(context).clear(target)
    /**
     * Copies in 16 KB chunks.
     */
    private fun copy(sourceFile: File, targetFile: File) {
        val inputStream = FileInputStream(sourceFile)
        val outputStream = FileOutputStream(targetFile)
        inputStream.copyTo(outputStream, 16384)
        outputStream.close()
        inputStream.close()
    }

    private fun loadBitmapFromFile(file: File): h.d.a.r.c_2<Bitmap> =
        c_2.j(context).asBitmap().load(file).submit()

    private fun loadBitmapFromUri(uri: Uri): h.d.a.r.c_2<Bitmap> =
        c_2.j(context).asBitmap().load(uri).submit()

    /**
     * Lives in the cache directory and is named temp<millis>.jpg; the file itself is not created
     * here.
     */
    private fun newTempFile() = File(context.cacheDir, "temp" + System.currentTimeMillis() + ".jpg")
    /**
     * Creating .nomedia keeps the media scanner from indexing images in this folder; mkdirs also
     * creates the WTPlant parent.
     */
    private fun privateDirectory(childDirectory: String) =
        File(privateDirectory(), childDirectory).apply {
            mkdirs()
            val file = File(this, ".nomedia")
            if (!file.exists())
                file.createNewFile()
        }

    /**
     * Resolves to Pictures/WTPlant/<childDirectory> in shared storage and creates it if missing.
     */
    private fun publicDirectory(childDirectory: String) =
        File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "$APP_DIRECTORY${File.separator}${childDirectory}"
        ).also { it.mkdirs() }

    /**
     * Writes the file's bytes as Base64 with no line breaks into a new cache file and returns that
     * file, not a string; the .jpg name comes from newTempFile even though the content is text.
     */
    fun base64(file: File): File {
        val result = newTempFile()
        // The outer use closes the Base64 stream last, which writes out the final encoded group,
        // so the result is complete only after this block.
        Base64OutputStream(FileOutputStream(result), Base64.NO_WRAP).use { outputStream ->
            FileInputStream(file).use { inputStream ->
                inputStream.copyTo(outputStream)
            }
        }
        return result
    }

    /**
     * Copies the uri content byte for byte, with no decoding, into a new gallery file whose
     * extension comes from mimeType.
     */
    fun copyImage(fileType: ImageFileType, uri: Uri, mimeType: String?): File {
        val targetFile = newExternalGalleryFile(fileType, mimeType)
        context.contentResolver.openInputStream(uri).use { inputStream ->
            FileOutputStream(targetFile).use { outputStream ->
                inputStream!!.copyTo(outputStream)
            }
        }
        return targetFile
    }

    /**
     * Center-crops the image to a square on its shorter side, scales that square to width by
     * height and saves it as JPEG in the CROP_DEBUG folder. Example: a 4000x3000 source gives
     * minSide 3000 and offsets (500, 0); if width and height differ, the square is stretched.
     */
    fun cropImage(uri: Uri, width: Int, height: Int): File {
        val timer = System.currentTimeMillis()
        val bitmapFuture = loadBitmapFromUri(uri)

        val sourceBitmap = bitmapFuture.get()
        val minSide = if (sourceBitmap.width < sourceBitmap.height) sourceBitmap.width else sourceBitmap.height
        val sourceCroppedBitmap = Bitmap.createBitmap(
            sourceBitmap,
            (sourceBitmap.width - minSide) / 2,
            (sourceBitmap.height - minSide) / 2,
            minSide,
            minSide
        )
        val sourceScaledBitmap = Bitmap.createScaledBitmap(
            sourceCroppedBitmap,
            width,
            height,
            true
        )
        // The source bitmap is not read after this point; the cropped one is recycled once the
        // scaled copy exists.
        clearBitmapTarget(bitmapFuture)
        sourceCroppedBitmap.recycle()
        val result = newExternalGalleryFile(ImageFileType.CROP_DEBUG,
            "image/jpeg"
        )
        val outputStream = FileOutputStream(result)
        sourceScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        sourceScaledBitmap.recycle()
        outputStream.close()
        Log.d(TAG, "bitmap was cropped in ${System.currentTimeMillis() - timer}")
        return result
    }

    /**
     * All seven ImageFileType entries have isPublic false, so every current type lands under
     * privateDirectory().
     */
    fun getExternalGalleryDirectory(fileType: ImageFileType) =
        if (fileType.isPublic) publicDirectory(fileType.directoryName) else privateDirectory(
            fileType.directoryName
        )

    /**
     * Looks in the parent of filesDir for a databases folder holding an entry named exactly
     * WTPlantDatabase; a missing folder or a null listing gives -1 and so false.
     */
    fun hasDatabaseFile(): Boolean = (context.filesDir.parentFile
        ?.listFiles()?.firstOrNull { it.name == "databases" }?.let { file ->
            file.list()?.let {
                it.indexOf("WTPlantDatabase")
            }
        } ?: -1) != -1

    fun init(context: Context) {
        Files.context = context
    }

    /**
     * Only builds the path; the parent folder is created but the file is not. Example: image/jpeg
     * maps to jpg, giving WTPlant_<millis>.jpg; a null or unknown type gives no extension.
     */
    fun newExternalGalleryFile(
        fileType: ImageFileType, mimeType: String?
    ): File {
        val parent = getExternalGalleryDirectory(fileType)
        val extension = if (mimeType != null)
            MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: "" else ""
        val postfix = if (extension.isNotEmpty()) ".$extension" else ""
        return File(parent, GALLERY_PREFIX + System.currentTimeMillis() + postfix)
    }

    fun openInputStream(uri: Uri): InputStream? = context.contentResolver.openInputStream(uri)

    /**
     * Uses the first external media directory, else the app's external Pictures directory; if that
     * is null too, File(null, ...) yields the relative path WTPlant. Nothing is created here.
     */
    fun privateDirectory(): File {
        val mediaDirs = context.externalMediaDirs
        val inner: File? =
            if (mediaDirs.isNotEmpty()) mediaDirs[0] else context.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES
            )
        return File(inner, APP_DIRECTORY)
    }

    fun saveBitmapReturnUri(bitmap: Bitmap, fileType: ImageFileType): Uri {
        val resultFile = newExternalGalleryFile(
            fileType,
            "image/jpeg"
        )
        val resultStream = FileOutputStream(resultFile)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, resultStream)
        resultStream.close()

        return Uri.fromFile(resultFile)
    }

    /**
     * Re-encodes whatever the uri holds as JPEG at quality 100, so the saved file is a JPEG
     * whatever the source format.
     */
    fun saveImage(fileType: ImageFileType, uri: Uri): File {
        val timer = System.currentTimeMillis()
        val future = loadBitmapFromUri(uri)
        val resultBitmap = future.get()
        val resultFile = newExternalGalleryFile(
            fileType,
            "image/jpeg"
        )
        val resultStream = FileOutputStream(resultFile)
        resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, resultStream)
        clearBitmapTarget(future)
        resultStream.close()

        Log.d(TAG, "bitmap was saved in ${System.currentTimeMillis() - timer}")
        return resultFile
    }

    /**
     * Null MIME types let the scanner infer the type from the file; the callback only logs the
     * resulting path and uri.
     */
    fun scanFile(file: File) =
        MediaScannerConnection.scanFile(context, arrayOf(file.path), null) { path, uri ->
            Log.i(TAG, "Scanned $path: uri=$uri")
        }

    /**
     * directoryName is the folder under WTPlant; isPublic picks shared Pictures storage over the
     * private app folder.
     */
    enum class ImageFileType(val directoryName: String, val isPublic: Boolean) {
        RECOGNITION("Recognition", false),
        FROM_GALLERY("From Gallery", false),
        MY_YARD("My Yard", false),
        DIAGNOSING("Diagnosing", false),
        AVATAR("Avatar", false),
        CROP_DEBUG("Crop_Debug", false),
        TEMP("Temp", false)
    }
}
