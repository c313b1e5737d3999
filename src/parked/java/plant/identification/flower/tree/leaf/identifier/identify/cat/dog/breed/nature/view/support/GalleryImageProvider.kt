/*
 * Finds the most recently modified image in external MediaStore storage and turns its row id into
 * a content Uri. A private getter runs the query and yields the id, and the public method appends
 * that id to the images collection Uri, so id 42 becomes the collection Uri plus "/42".
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support

import android.app.Application
import android.net.Uri
import android.provider.MediaStore

class GalleryImageProvider(private val context: Application) {

    /**
     * Each read runs a fresh query; it is null when the resolver returns no cursor or the cursor
     * has no rows.
     */
    private val lastImageId: Long?
        get() {
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(MediaStore.Images.ImageColumns._ID)
            val cursor =
                context.contentResolver.query(
                    uri, projection, null, null,
                    MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC "
                )
            try {
                if (cursor == null) {
                    return null
                }
                if (cursor.moveToFirst()) {
                    return cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID))
                }
            } finally {
                cursor?.close()
            }
            return null
        }

    fun getLastImageUri() = lastImageId?.toString()?.let {
        Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it)
    }

}
