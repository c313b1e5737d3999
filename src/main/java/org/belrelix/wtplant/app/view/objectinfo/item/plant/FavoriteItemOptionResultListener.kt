/*
 * Turns the favorite item options dialog's result into an action on the fragment. On a "result_ok"
 * status it reads the FavoriteItemOption stored in the nested data bundle. Each option maps to
 * exactly one view-model call, for example showing the rename dialog, starting a share, changing
 * the photo or folder, or showing the delete dialog.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.dialog.favorites.FavoriteItemOption

class FavoriteItemOptionResultListener(
    private val fragmentResultKey: FragmentResult.Key<*>,
    private val fragment: PlantInfoFragment,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (bundle.getString("key_status")) {
            "result_ok" -> {
                // If the status is not "result_ok" or the data bundle is missing, the fragment is
                // left untouched.
                bundle.getBundle("key_data_bundle")?.let { dataBundle ->
                    val data = dataBundle.get("key_data_bundle")
                    if (data !is FavoriteItemOption) {
                        // A null payload or one that is not a FavoriteItemOption throws, and the
                        // message includes the request key.
                        throw IllegalAccessException("Wrong data type! ${fragmentResultKey.requestKey} $data")
                    }
                    fragment.apply {
                        when (data) {
                            FavoriteItemOption.EDIT_NAME -> viewModel.onItemEditNameShowDialogClicked()
                            FavoriteItemOption.SHARE -> viewModel.onShareActionClicked()
                            FavoriteItemOption.CHANGE_PHOTO -> viewModel.onItemChangePhotoClicked()
                            FavoriteItemOption.CHANGE_FOLDER -> viewModel.onItemChangeFolderClicked()
                            FavoriteItemOption.DELETE -> viewModel.onItemDeleteShowDialogClicked()
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
