/*
 * Shows a confirmation dialog after a bookmark is added. The message depends on which FilterType
 * was passed as an ordinal under TYPE_KEY in the fragment arguments. onCreateDialog reads that
 * ordinal and getMessage maps it to a string resource.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import org.belrelix.wtplant.database.model.FilterType

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class BookmarkDialogFragment : DialogFragment() {

    // index is the ordinal of the bookmarked object's FilterType
    private fun getMessage(index: Int): String {
        // An ordinal outside FilterType.values() throws ArrayIndexOutOfBoundsException. No else
        // branch is needed because all four constants are covered.
        val resId = when (FilterType.values()[index]) {
            FilterType.ALL -> R.string.details_bookmark_added_all
            FilterType.PLANTS -> R.string.details_bookmark_added
            FilterType.DOGS -> R.string.details_bookmark_added_dog
            FilterType.CATS -> R.string.details_bookmark_added_cat
        }
        return getString(resId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .apply {
                // Null arguments fall back to ordinal 0, and Bundle.getInt also returns 0 for an
                // absent key.
                val type = arguments?.getInt(TYPE_KEY) ?: 0
                this.setMessage(getMessage(type))

                setPositiveButton(android.R.string.ok) { _, _ -> }
            }
            .create()

    companion object {

        const val TYPE_KEY = "object type"

    }

}
