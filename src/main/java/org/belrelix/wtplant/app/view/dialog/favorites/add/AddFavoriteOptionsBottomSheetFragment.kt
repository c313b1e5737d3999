/*
 * Shows a bottom sheet offering two ways to add a plant, identifying it by photo or searching by
 * name. It pairs each choice's view with the AddPlant result key and its own AddFavoriteOption
 * value.
 */
package org.belrelix.wtplant.app.view.dialog.favorites.add

import by.kirich1409.viewbindingdelegate.viewBinding

import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.dialog.BaseBottomSheetDialogFragment

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogFragmentAddFavoriteBinding

class AddFavoriteOptionsBottomSheetFragment :
    BaseBottomSheetDialogFragment(R.layout.dialog_fragment_add_favorite) {
    /**
     * The binding comes from requireView, so reading it while the fragment has no view throws.
     */
    override val binding by viewBinding { DialogFragmentAddFavoriteBinding.bind(it.requireView()) }

    override fun setupView() = with(binding) {
        // Both options use the AddPlant key, so only the AddFavoriteOption value distinguishes
        // them.
        val key = FragmentResult.Key.AddPlant
        tvPlantsOptionCamera.setOptionClickListener(key, AddFavoriteOption.IDENTIFY_BY_PHOTO)
        tvPlantsOptionSearch.setOptionClickListener(key, AddFavoriteOption.SEARCH_BY_NAME)
    }
}
