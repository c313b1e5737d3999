/*
 * Activity result contract that opens the system content picker for images and returns URI and
 * MIME type pairs. It works in single or multi-select mode. createIntent builds a GET_CONTENT
 * request for openable image content and wraps it in a chooser. parseResult reads clip data before
 * the single data URI. It looks up each type through the owning fragment's content resolver.
 */
package org.belrelix.wtplant.app.view.capture.base

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

@Suppress("FunctionName", "LocalVariableName")
internal class GetSingleOrMultiplyContentsWithPreviewChooser(
    private val owner: Fragment
) : ActivityResultContract<GalleryInputMode, List<Pair<Uri, String>>?>() {

    /**
     * Read on each access. requireContext throws if the fragment is detached when the result is
     * parsed.
     */
    private val contentResolver: ContentResolver
        get() = owner.requireContext().contentResolver

    /**
     * Returning null means the picker is launched every time, with no immediate result.
     */
    override fun getSynchronousResult(
        context: Context,
        input: GalleryInputMode
    ): SynchronousResult<List<Pair<Uri, String>>?>? = null

    override fun createIntent(context: Context, input: GalleryInputMode): Intent {
        val _intent = when (input) {
            // EXTRA_ALLOW_MULTIPLE lets the picker return several items through clip data.
            GalleryInputMode.MULTIPLE -> Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

            GalleryInputMode.SINGLE -> Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("image/*")
        }
        return Intent.createChooser(_intent, context.getString(R.string.pick_image))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Pair<Uri, String>>? {
        // A cancelled result or a missing intent gives null, not an empty list.
        return if (intent != null && resultCode == Activity.RESULT_OK) {
            val clipData = intent.clipData
            val data = intent.data
            when {
                // Clip data is checked first because multi-select results arrive there. For
                // example, three picked images give three pairs, in the order the picker returned
                // them.
                clipData != null -> {
                    val count = clipData.itemCount
                    ArrayList<Pair<Uri, String>>(count).apply {
                        for (i in 0 until count) {
                            val item = clipData.getItemAt(i)
                            val uri = item.uri
                            // Each item gets its resolved MIME type. A null type falls back to
                            // a generic image type.
                            val type = contentResolver.getType(item.uri) ?: "image/*"

                            add(uri to type)
                        }
                    }
                }
                data != null -> {
                    val type = contentResolver.getType(data) ?: "image/*"
                    listOf(data to type)
                }
                else -> null
            }
        } else {
            null
        }
    }
}
