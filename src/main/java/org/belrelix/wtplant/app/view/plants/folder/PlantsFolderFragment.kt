/*
 * Shows the plants of one folder, indoor or outdoor, as a swipeable list and forwards every user
 * action to the view model. The folder comes from the arguments written by buildArgs and is passed
 * to the view model when it is created. setupView wires the adapter, the swipe-to-delete helper,
 * the undo snackbar and the add button. setupData collects the view model's plant list while the
 * view is started and hands each list to updateUi. Fragment results from the add-plant and
 * change-folder dialogs are routed back into the view model, and onDestroyView drops all
 * references tied to the view.
 */
package org.belrelix.wtplant.app.view.plants.folder

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.transition.MaterialContainerTransform
import kotlinx.coroutines.launch
import com.google.android.material.snackbar.Snackbar
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.dialog.favorites.add.AddFavoriteOption
import org.belrelix.wtplant.app.view.dialog.favorites.folder.FavoriteChangeFolderResult
import org.belrelix.wtplant.app.view.dialog.favorites.folder.toDomain
import org.belrelix.wtplant.app.view.plants.plant.PlantsListAdapter
import org.belrelix.wtplant.app.view.plants.plant.model.PlantItemUi
import org.belrelix.wtplant.app.view.plants.view.PlantPlaceholderType
import org.belrelix.wtplant.app.view.util.extensions.SnackbarAction
import org.belrelix.wtplant.app.view.util.extensions.deletedItemSnackbar
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.recycler.ExtendedFloatingActionButtonScrollListener
import org.belrelix.wtplant.app.view.util.recycler.ScrollToTopOnInsertedDataObserver
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentPlantsFolderBinding

class PlantsFolderFragment : BaseFragment<PlantsFolderViewModel>(R.layout.fragment_plants_folder) {

    override val binding by viewBinding(FragmentPlantsFolderBinding::bind)
    override val viewModel: PlantsFolderViewModel by viewModel {
        // requireArguments, the non-null assertion and PlantFolder.valueOf each throw if the
        // fragment was not created with buildArgs or the stored name is not a PlantFolder
        // constant.
        parametersOf(PlantFolder.valueOf(requireArguments().getString(KEY_FOLDER)!!))
    }

    /**
     * Most adapter callbacks go straight to the view model; the last one lets a reminders group
     * inside an item switch off row swiping.
     */
    private val plantsListAdapter: PlantsListAdapter by listAdapter {
        PlantsListAdapter(
            {},
            viewModel::onAnimationShown,
            viewModel::onTutorialShown,
            viewModel::onItemClicked,
            viewModel::onItemLongClicked,
            viewModel::onItemSetReminderClicked,
            ::onRemindersGroupRequestDisallowParentSwiping,
        )
    }

    /**
     * These three fields hold view-bound objects and are set to null in onDestroyView.
     */
    private var adapterDataObserver: ScrollToTopOnInsertedDataObserver? = null
    private var deleteSnackbar: Snackbar? = null
    private var simpleItemTouchCallback: PlantsListAdapter.ListItemTouchCallback? = null

    override fun setupView() {
        super.setupView()
        // Creates the undo snackbar that the swipe callback shows after a deletion.
        initSnackbar()
        with(binding) {
            // The folder-specific transition name lets the MaterialContainerTransform set in
            // setupEnterReturnTransitions match the shared element with the same name.
            root.transitionName = getString(
                when (viewModel.folder) {
                    PlantFolder.INDOOR -> R.string.shared_container_indoor
                    PlantFolder.OUTDOOR -> R.string.shared_container_outdoor
                }
            )
            titleBarView.setBtnBackClickListener { onBackPressed() }
            plantList.run {
                adapter = plantsListAdapter
                registerItemTouch(plantList = plantList)
                addOnScrollListener(
                    ExtendedFloatingActionButtonScrollListener(fab)
                )
            }
            // Scrolls the list back to the top when items are inserted; it is unregistered in
            // onDestroyView.
            adapterDataObserver = ScrollToTopOnInsertedDataObserver(
                plantList,
                plantsListAdapter
            )
            placeholder.setType(
                when (viewModel.folder) {
                    PlantFolder.INDOOR -> PlantPlaceholderType.PLANT_INDOOR
                    PlantFolder.OUTDOOR -> PlantPlaceholderType.PLANT_OUTDOOR
                }
            )

            fab.setOnClickListener {
                viewModel.onAddPlantClicked()
            }
        }
    }

    override fun setupSystemBarsOffsets() {
        binding.plantList.setupBottomPaddingLikeNavigationBarHeight()
    }

    override fun setupEnterReturnTransitions() {
        sharedElementEnterTransition = MaterialContainerTransform()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        val addPlantKey: FragmentResult.Key<*> = FragmentResult.Key.AddPlant
        // Scoped to viewLifecycleOwner, so the listener is removed with the view; only a
        // "result_ok" status is acted on.
        parentFragmentManager.setFragmentResultListener(
            addPlantKey.requestKey,
            viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.getString("key_status") == "result_ok") {
                // A missing data bundle ends the callback silently, while a value of the wrong
                // type throws below.
                val dataBundle = bundle.getBundle("key_data_bundle") ?: return@setFragmentResultListener
                // The payload is stored inside the nested bundle under the same key as the bundle
                // itself.
                val data = dataBundle.get("key_data_bundle")
                if (data !is AddFavoriteOption) {
                    throw IllegalAccessException("Wrong data type! ${addPlantKey.requestKey} $data")
                }
                // The when covers both options, so every valid result opens either the camera or
                // the search flow.
                when (data) {
                    AddFavoriteOption.IDENTIFY_BY_PHOTO ->
                        viewModel.onOpenCameraAction()

                    AddFavoriteOption.SEARCH_BY_NAME ->
                        viewModel.onOpenSearchAction()
                }
            }
        }
        val changeFolderKey: FragmentResult.Key<*> = FragmentResult.Key.FavoritePlantChangeFolder
        parentFragmentManager.setFragmentResultListener(
            changeFolderKey.requestKey,
            viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.getString("key_status") == "result_ok") {
                val dataBundle = bundle.getBundle("key_data_bundle") ?: return@setFragmentResultListener
                val data = dataBundle.get("key_data_bundle")
                if (data !is FavoriteChangeFolderResult) {
                    throw IllegalAccessException("Wrong data type! ${changeFolderKey.requestKey} $data")
                }
                // Passes the favorite's id and the chosen option, mapped to its domain value, to
                // the view model.
                data.run {
                    viewModel.onChangeFavoritePlantFolderSelected(
                        favoriteId,
                        option.toDomain()
                    )
                }
            }
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts from scratch
            // each time it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.plantsList.collect { updateUi(it) }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Removes the scroll listener and the data observer before the view goes away, so neither
        // keeps the destroyed RecyclerView or fab alive.
        binding.plantList.clearOnScrollListeners()
        adapterDataObserver?.unregisterFromAdapter()
        adapterDataObserver = null
        deleteSnackbar = null
        simpleItemTouchCallback = null
        super.onDestroyView()
        // Runs after super.onDestroyView, so the view model records the animation as shown
        // whenever the view is torn down.
        viewModel.onAnimationShown()
    }

    private fun updateUi(plantsList: List<PlantItemUi>) {
        val isEmpty = plantsList.isEmpty()
        // Only Plant and PlantWithAnimation items count; with three plants and one other item the
        // title shows 3, and the list still counts as not empty.
        val plantsCount = plantsList.count {
            it is PlantItemUi.Plant ||
                it is PlantItemUi.PlantWithAnimation
        }
        updateTitle(count = plantsCount)
        binding.placeholder.isVisible = isEmpty
        // isInvisible keeps the list's layout space, while the placeholder appears only for an
        // empty list.
        binding.plantList.isInvisible = isEmpty
        // On an empty list there is nothing to scroll, so the fab is extended here.
        if (isEmpty) binding.fab.extend()
        plantsListAdapter.submitList(plantsList)
    }

    private fun initSnackbar() {
        deleteSnackbar = deletedItemSnackbar(
            binding.root,
            binding.fab,
            getString(R.string.my_plants_delete_snackbar_title),
            SnackbarAction(R.string.my_plants_delete_snackbar_action) {
                viewModel.onUndoDeleteClicked()
            },
            { viewModel.onDeleteSnackbarDismissed() }
        )
    }

    private fun onRemindersGroupRequestDisallowParentSwiping(disallow: Boolean) {
        // Does nothing until registerItemTouch has stored the callback; disallow = true turns
        // swiping off.
        simpleItemTouchCallback?.isSwipeEnabled = !disallow
    }

    private fun registerItemTouch(plantList: RecyclerView) {
        // Swiping an item deletes the plant and offers an undo snackbar
        val callback = PlantsListAdapter.ListItemTouchCallback { plantWithReminders ->
            viewModel.onDeleteSnackbarDismissed()
            // onDeleteSnackbarDismissed is called just before, so any earlier pending deletion is
            // settled before this plant is deleted and a new undo snackbar is shown.
            viewModel.onPlantDeleted(plantWithReminders)
            deleteSnackbar?.show()
        }

        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(plantList)

        // Kept so onRemindersGroupRequestDisallowParentSwiping can toggle swiping later.
        simpleItemTouchCallback = callback
    }

    private fun updateTitle(count: Int) {
        binding.titleBarView.setTitle(
            getString(
                when (viewModel.folder) {
                    PlantFolder.INDOOR -> R.string.my_plants_indoor_folder_title
                    PlantFolder.OUTDOOR -> R.string.my_plants_outdoor_folder_title
                },
                count
            )
        )
    }

    companion object {

        private const val KEY_FOLDER = "FOLDER"


        /**
         * Stores the enum's name, which the viewModel delegate turns back into a PlantFolder with
         * valueOf.
         */
        fun buildArgs(folder: PlantFolder): Bundle {
            return bundleOf(
                KEY_FOLDER to folder.name
            )
        }
    }
}
