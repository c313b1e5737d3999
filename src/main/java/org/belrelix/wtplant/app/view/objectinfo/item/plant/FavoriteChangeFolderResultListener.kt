/*
 * Handles the folder-change dialog's result. On a "result_ok" status it unwraps the nested data
 * bundle and checks that the payload is a FavoriteChangeFolderResult. It then passes the favorite
 * id and the option, mapped to its domain form, to the fragment's view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.dialog.favorites.folder.FavoriteChangeFolderResult
import org.belrelix.wtplant.app.view.dialog.favorites.folder.toDomain

class FavoriteChangeFolderResultListener(
    private val fragmentResultKey: FragmentResult.Key<*>,
    private val fragment: PlantInfoFragment,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Any other status, including a missing one, is ignored.
        when (bundle.getString("key_status")) {
            "result_ok" -> {
                // A result without the inner data bundle also does nothing.
                bundle.getBundle("key_data_bundle")?.let { dataBundle ->
                    val data = dataBundle.get("key_data_bundle")
                    // A null payload or one of another type throws, and the message names this
                    // listener's request key.
                    if (data !is FavoriteChangeFolderResult) {
                        throw IllegalAccessException("Wrong data type! ${fragmentResultKey.requestKey} $data")
                    }
                    fragment.viewModel.onChangeFavoritePlantFolderSelected(
                        data.favoriteId,
                        data.option.toDomain(),
                    )
                }
            }
            else -> {}
        }
    }
}
