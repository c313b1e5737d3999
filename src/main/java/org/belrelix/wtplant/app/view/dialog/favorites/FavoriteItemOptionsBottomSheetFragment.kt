/*
 * Shows a bottom sheet of actions for a saved plant and pairs each action's view with one shared
 * result key and its own option value. The layout id is handed to the base class, and the binding
 * and setupView members override members of that base class.
 */
package org.belrelix.wtplant.app.view.dialog.favorites

import by.kirich1409.viewbindingdelegate.viewBinding

import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.dialog.BaseBottomSheetDialogFragment

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogFragmentFavoriteItemOptionsBinding

class FavoriteItemOptionsBottomSheetFragment :
    BaseBottomSheetDialogFragment(R.layout.dialog_fragment_favorite_item_options) {
    /**
     * The binding is built from the fragment's root view through requireView, so reading it while
     * the fragment has no view throws.
     */
    override val binding by viewBinding { DialogFragmentFavoriteItemOptionsBinding.bind(it.requireView()) }

    override fun setupView() = with(binding) {
        // All five options share this one key, so the FavoriteItemOption value is the only thing
        // that tells the choices apart.
        val key = FragmentResult.Key.FavoritePlant
        tvFavoriteOptionEditName.setOptionClickListener(key, FavoriteItemOption.EDIT_NAME)
        tvFavoriteOptionShare.setOptionClickListener(key, FavoriteItemOption.SHARE)
        tvFavoriteOptionChangePhoto.setOptionClickListener(key, FavoriteItemOption.CHANGE_PHOTO)
        tvFavoriteOptionChangeFolder.setOptionClickListener(key, FavoriteItemOption.CHANGE_FOLDER)
        tvFavoriteOptionDelete.setOptionClickListener(key, FavoriteItemOption.DELETE)
    }
}
