/*
 * Receives the folder picked in the add-to-favorites dialog. On a "result_ok" status it maps the
 * FolderOption from the nested data bundle to its domain form and hands it to the fragment's view
 * model.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.dialog.favorites.folder.FolderOption
import org.belrelix.wtplant.app.view.dialog.favorites.folder.toDomain

class FolderOptionResultListener(
    private val fragmentResultKey: FragmentResult.Key<*>,
    private val fragment: PlantInfoFragment,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (bundle.getString("key_status")) {
            "result_ok" -> {
                // Other statuses and a missing data bundle are ignored; a payload that is null or
                // not a FolderOption throws.
                bundle.getBundle("key_data_bundle")?.let { dataBundle ->
                    val data = dataBundle.get("key_data_bundle")
                    if (data !is FolderOption) {
                        throw IllegalAccessException("Wrong data type! ${fragmentResultKey.requestKey} $data")
                    }
                    fragment.viewModel.onAddToFavoriteFolderSelected(data.toDomain())
                }
            }
            else -> {}
        }
    }
}
