/*
 * Shows three folder choices in a bottom sheet, hides the one named in the arguments, and attaches
 * a click listener to each remaining choice with a result key and payload picked by mode.
 * Arguments are read lazily in setupView, which hides the excluded option and then runs either the
 * add or change listener setup. Add mode needs no arguments because the mode defaults to add.
 * Change mode needs the bundle from buildChangeFolderArgs and wraps each option with the favorite
 * id into a FavoriteChangeFolderResult.
 */
package org.belrelix.wtplant.app.view.dialog.favorites.folder

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.dialog.BaseBottomSheetDialogFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogFragmentFavoriteFolderBinding

/**
 * Unified bottom sheet for selecting a plant folder.
 * Used both for adding a plant to a folder and for changing an existing favorite's folder.
 *
 * Mode is controlled by the KEY_MODE argument (MODE_ADD when absent):
 * - MODE_ADD    → "ADD" mode: emits [FragmentResult.Key.FavoritePlantAddToFolder]
 * - MODE_CHANGE → "CHANGE" mode: emits [FragmentResult.Key.FavoritePlantChangeFolder] for KEY_FAVORITE_ID
 */
class FavoriteFolderOptionsBottomSheetFragment : BaseBottomSheetDialogFragment(
    R.layout.dialog_fragment_favorite_folder
) {

    override val binding: DialogFragmentFavoriteFolderBinding by viewBinding(DialogFragmentFavoriteFolderBinding::bind)

    /**
     * Falls back to MODE_ADD both when there is no bundle and when the bundle lacks KEY_MODE, so a
     * sheet opened without arguments runs in add mode.
     */
    private val mode: Int by lazy { arguments?.getInt(KEY_MODE, MODE_ADD) ?: MODE_ADD }
    /**
     * This is null when no name is stored. valueOf throws IllegalArgumentException if the stored
     * string is not a FolderOption constant name.
     */
    private val excludedOption: FolderOption? by lazy {
        arguments?.getString(KEY_FOLDER_OPTION)?.let(FolderOption::valueOf)
    }

    override fun setupView() = with(binding) {
        // The exhaustive when picks the view to hide. For example, an excluded INDOOR hides
        // tvOptionIndoor, leaving outdoor and My Plants.
        excludedOption?.let {
            when (it) {
                FolderOption.OUTDOOR -> tvOptionOutdoor
                FolderOption.INDOOR -> tvOptionIndoor
                FolderOption.MY_PLANTS -> tvOptionMyPlants
            }.visibility = View.GONE
        }

        // Only 0 and 1 are accepted; any other stored mode makes setupView throw.
        when (mode) {
            MODE_ADD -> setupAddOptionClickListeners()
            MODE_CHANGE -> setupChangeOptionClickListeners()
            else -> throw IllegalArgumentException("Unknown mode=$mode")
        }
    }

    private fun setupAddOptionClickListeners() = with(binding) {
        tvOptionsTitle.setText(R.string.my_plants_menu_title_add)

        val key = FragmentResult.Key.FavoritePlantAddToFolder
        tvOptionOutdoor.setOptionClickListener(key, FolderOption.OUTDOOR)
        tvOptionIndoor.setOptionClickListener(key, FolderOption.INDOOR)
        tvOptionMyPlants.setOptionClickListener(key, FolderOption.MY_PLANTS)
    }

    private fun setupChangeOptionClickListeners() = with(binding) {
        tvOptionsTitle.setText(R.string.my_plants_menu_title_move)

        val key = FragmentResult.Key.FavoritePlantChangeFolder
        // requireArguments throws when there is no bundle, and getLong yields 0 when the id key is
        // missing.
        val favoriteId = requireArguments().getLong(KEY_FAVORITE_ID)
        tvOptionOutdoor.setOptionClickListener(key, FolderOption.OUTDOOR.toChangeResult(favoriteId))
        tvOptionIndoor.setOptionClickListener(key, FolderOption.INDOOR.toChangeResult(favoriteId))
        tvOptionMyPlants.setOptionClickListener(key, FolderOption.MY_PLANTS.toChangeResult(favoriteId))
    }

    private fun FolderOption.toChangeResult(favoriteId: Long): FavoriteChangeFolderResult {
        return FavoriteChangeFolderResult(option = this, favoriteId = favoriteId)
    }

    companion object {

        /**
         * These values are stored under KEY_MODE and compared in setupView.
         */
        private const val MODE_ADD = 0
        private const val MODE_CHANGE = 1

        private const val KEY_MODE = "FOLDER_MODE"
        private const val KEY_FOLDER_OPTION = "FOLDER_OPTION"
        private const val KEY_FAVORITE_ID = "FAVORITE_ID"

        /**
         * Passing a null excludedOption stores a null name, so all three options stay visible.
         */
        fun buildChangeFolderArgs(excludedOption: FolderOption?, favoriteId: Long): Bundle {
            return bundleOf(
                KEY_MODE to MODE_CHANGE,
                KEY_FOLDER_OPTION to excludedOption?.name,
                KEY_FAVORITE_ID to favoriteId
            )
        }
    }
}
