/*
 * Declares file operations on images grouped by ImageFileDir: creating files, finding the latest
 * one, saving a Bitmap with CompressionParams, copying from a Uri or into the public images
 * directory, and deleting. Most of these return a nullable File, so callers must handle a null
 * result.
 */
package org.belrelix.wtplant.app.data.datasources.local.files

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.IOException
import org.belrelix.wtplant.app.data.model.image.CompressionParams

interface IFilesLocalDataSource {

    fun getPrimaryStorageRootDir(): File?

    fun getLastCreatedExternalImageFile(
        fileDirSelector: (ImageFileDir) -> Boolean = ImageFileDir::usedForGalleryPreview,
    ): File?

    fun createNewExternalImageFile(fileDir: ImageFileDir, mimeType: String?): File?

    @Throws(IOException::class)
    fun saveBitmapToFile(
        fileDir: ImageFileDir,
        bitmap: Bitmap,
        compressionParams: CompressionParams,
    ): File?

    fun copyImageToExternalFile(
        fileDir: ImageFileDir,
        uri: Uri,
        mimeType: String
    ): File?

    fun copyImageToPublicImagesDir(imageFile: File)

    /**
     * Takes the Uri as a String, unlike copyImageToExternalFile, which takes a Uri.
     */
    fun removeFileByUri(uri: String)
}
