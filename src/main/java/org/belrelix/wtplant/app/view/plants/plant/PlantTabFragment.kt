/*
 * Runs the plants tab of the My Plants screen: folder rows and plant rows share one RecyclerView,
 * swipe-to-delete offers an undo snackbar, and a placeholder appears when there are no plants.
 * setupView builds the adapters, swipe handling and FAB once per view, and setupData collects view
 * model flows into them while the view is at least STARTED. The parent fragment must implement
 * MyPlantsFabOwner and shares MyPlantsViewModel, which supplies the selected tab and the add-plant
 * action. Weather permission prompts and weather events are routed through
 * WeatherAvailabilityFragmentBehaviour. onDestroyView drops every view-bound reference.
 */
package org.belrelix.wtplant.app.view.plants.plant

import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.base.BaseMainTabFragment
import org.belrelix.wtplant.app.view.dialog.favorites.folder.FavoriteChangeFolderResult
import org.belrelix.wtplant.app.view.dialog.favorites.folder.toDomain
import org.belrelix.wtplant.app.view.home.weather.WeatherAvailabilityEventUi
import org.belrelix.wtplant.app.view.home.weather.WeatherAvailabilityFragmentBehaviour
import org.belrelix.wtplant.app.view.home.weather.WeatherAvailabilityViewModel
import org.belrelix.wtplant.app.view.plants.MyPlantsFabOwner
import org.belrelix.wtplant.app.view.plants.MyPlantsTabFragmentBehaviour
import org.belrelix.wtplant.app.view.plants.MyPlantsViewModel
import org.belrelix.wtplant.app.view.plants.model.MyPlantsTabUi
import org.belrelix.wtplant.app.view.util.extensions.SnackbarAction
import org.belrelix.wtplant.app.view.util.extensions.deletedItemSnackbar
import org.belrelix.wtplant.app.view.util.recycler.ScrollToTopOnInsertedDataObserver
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentTabPlantBinding
import com.google.android.material.snackbar.Snackbar

class PlantTabFragment : MyPlantsTabFragmentBehaviour,
    WeatherAvailabilityFragmentBehaviour,
    BaseMainTabFragment<PlantTabViewModel>(R.layout.fragment_tab_plant) {

    override val viewModel: PlantTabViewModel by viewModel()
    /**
     * Scoped to the parent fragment, so this tab and its siblings read and write the same tab
     * selection and add-plant state.
     */
    override val myPlantsViewModel: MyPlantsViewModel by viewModel(ownerProducer = { requireParentFragment() })
    override val binding: FragmentTabPlantBinding by viewBinding(FragmentTabPlantBinding::bind)

    // weather
    override val weatherViewModel: WeatherAvailabilityViewModel by viewModel()
    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    override val weatherLocationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onWeatherLocationPermissionsResult(permissions)
        }

    // This property is only valid between onCreateView and
    // onDestroyView.
    private var deleteSnackbar: Snackbar? = null
    /**
     * Kept so onRequestDisallowSwipeToDelete can switch swiping on and off later, and cleared with
     * the view.
     */
    private var simpleItemTouchCallback: PlantsListAdapter.ListItemTouchCallback? = null
    private var adapterDataObserver: ScrollToTopOnInsertedDataObserver? = null

    /**
     * A folder click passes the clicked view as a shared element, keyed by its own transitionName,
     * for the navigation transition.
     */
    private val plantsFoldersAdapter by listAdapter {
        PlantsFoldersAdapter { view, folder ->
            val transitionExtras = FragmentNavigatorExtras(view to view.transitionName)
            viewModel.onFolderClicked(transitionExtras, folder)
        }
    }
    /**
     * The last callback lets a row block swipe-to-delete while it handles its own gesture.
     */
    private val plantsListAdapter by listAdapter {
        PlantsListAdapter(
            weatherViewModel::onWeatherWidgetClicked,
            viewModel::onAnimationShown,
            viewModel::onTutorialShown,
            viewModel::onItemClicked,
            viewModel::onItemLongClicked,
            viewModel::onItemSetReminderClicked,
            ::onRequestDisallowSwipeToDelete
        )
    }

    override fun setupView() {
        super.setupView()
        setupPostponeEnterTransition()
        initSnackbar()

        // Folders come first, so folder rows always sit above plant rows in the combined list.
        binding.plantList.adapter = ConcatAdapter(plantsFoldersAdapter, plantsListAdapter)
        registerItemTouch(binding.plantList)
        // Watches only plantsListAdapter, so inserts into the folder section do not trigger its
        // scroll-to-top.
        adapterDataObserver = ScrollToTopOnInsertedDataObserver(binding.plantList, plantsListAdapter)
        setupFabForTab(this, binding.plantList, MyPlantsTabUi.PLANTS) {
            myPlantsViewModel.onAddPlantClicked()
        }
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()

        // With no navigationOwner no listener is registered. Tying the listener to
        // viewLifecycleOwner removes it when the view is destroyed.
        navigationOwner?.let { owner ->
            val key: FragmentResult.Key<*> = FragmentResult.Key.FavoritePlantChangeFolder
            owner.parentFragmentManager.setFragmentResultListener(key.requestKey, viewLifecycleOwner) { _, bundle ->
                if (bundle.getString("key_status") == "result_ok") {
                    val dataBundle = bundle.getBundle("key_data_bundle")
                    if (dataBundle != null) {
                        val result = dataBundle.get("key_data_bundle")
                        // Any payload other than FavoriteChangeFolderResult throws instead of
                        // being ignored.
                        if (result !is FavoriteChangeFolderResult) {
                            throw IllegalAccessException("Wrong data type! ${key.requestKey} $result")
                        }
                        viewModel.onChangeFavoritePlantFolderSelected(
                            result.favoriteId,
                            result.option.toDomain()
                        )
                    }
                }
            }
        }
        setupWeatherLocationAlertsResultListeners { viewModel.navigateToAppSettings() }
    }

    override fun setupData() {
        super.setupData()

        viewLifecycleOwner.lifecycleScope.launch {
            // Every child collector is cancelled when the view stops and restarted when it starts
            // again, so adapters and views are touched only while visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.isPlantsEmpty.collect { isEmpty ->
                        binding.placeholder.isVisible = isEmpty
                        // isInvisible keeps the list's layout space while the placeholder is
                        // shown. The cast throws if the parent fragment does not implement
                        // MyPlantsFabOwner.
                        binding.plantList.isInvisible = isEmpty
                        if (isEmpty) {
                            (parentFragment as MyPlantsFabOwner).fab.extend()
                        }
                    }
                }
                launch {
                    viewModel.plantsFolders.collect { plantsFoldersAdapter.submitList(it) }
                }
                launch {
                    viewModel.plantsList.collect { plantsListAdapter.submitList(it) }
                }
                launch {
                    weatherViewModel.events.collect { event ->
                        handleWeatherEvent(event) { viewModel.navigateToWeatherTracker() }
                    }
                }

                launch {
                    collectResetTabScrollStateEvent(this@PlantTabFragment, binding.plantList, MyPlantsTabUi.PLANTS)
                }
            }
        }
    }

    /**
     * Listeners, observer, swipe callback and snackbar are released before super so none of them
     * outlives the view.
     */
    override fun onDestroyView() {
        binding.plantList.clearOnScrollListeners()
        adapterDataObserver?.unregisterFromAdapter()
        adapterDataObserver = null
        simpleItemTouchCallback = null
        deleteSnackbar = null
        super.onDestroyView()
        // Runs on every view destruction, after super has torn the view down.
        viewModel.onAnimationShown()
    }

    private fun initSnackbar() {
        val owner = parentFragment as MyPlantsFabOwner
        // The snackbar is anchored to the parent's FAB. Its dismiss callback and the Undo action
        // report back to the view model.
        deleteSnackbar = deletedItemSnackbar(
            binding.root,
            owner.fab,
            getString(R.string.my_plants_delete_snackbar_title),
            SnackbarAction(R.string.my_plants_delete_snackbar_action) { viewModel.onUndoDeleteClicked() }
        ) { viewModel.onDeleteSnackbarDismissed() }
    }

    private fun onRequestDisallowSwipeToDelete(value: Boolean) {
        // true disables swiping; false re-enables it. The call does nothing once the callback has
        // been cleared.
        simpleItemTouchCallback?.isSwipeEnabled = !value
    }

    private fun registerItemTouch(plantList: RecyclerView) {
        PlantsListAdapter.ListItemTouchCallback { plantWithReminders ->
            viewModel.onDeleteSnackbarDismissed()
            viewModel.onPlantDeleted(plantWithReminders)
            deleteSnackbar?.show()
        }.also {
            ItemTouchHelper(it).attachToRecyclerView(plantList)
            simpleItemTouchCallback = it
        }
    }

    private fun setupPostponeEnterTransition() {
        // Postpones only when the plants tab is the selected one, and resumes just before the
        // list's first draw so the transition sees laid-out rows.
        if (myPlantsViewModel.tab.value == MyPlantsTabUi.PLANTS) {
            navigationOwner?.postponeEnterTransition()
            binding.plantList.doOnPreDraw {
                navigationOwner?.startPostponedEnterTransition()
            }
        }
    }

    override suspend fun collectResetTabScrollStateEvent(
        fragment: BaseFragment<*>,
        view: RecyclerView,
        ui: MyPlantsTabUi
    ) {
        // The qualified super picks MyPlantsTabFragmentBehaviour's implementation over any other
        // inherited one.
        super<MyPlantsTabFragmentBehaviour>.collectResetTabScrollStateEvent(fragment, view, ui)
    }

    override fun setupFabForTab(
        fragment: BaseFragment<*>,
        view: RecyclerView,
        ui: MyPlantsTabUi,
        onClick: View.OnClickListener
    ) {
        // Likewise delegates FAB setup to MyPlantsTabFragmentBehaviour's implementation.
        super<MyPlantsTabFragmentBehaviour>.setupFabForTab(fragment, view, ui, onClick)
    }

}
