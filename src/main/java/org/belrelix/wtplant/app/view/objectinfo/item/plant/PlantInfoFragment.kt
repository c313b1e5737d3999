/*
 * Shows one plant's detail screen as a single RecyclerView built from several list adapters, each
 * fed by its own section view model. The main PlantInfoViewModel is created from a PlantInfoParams
 * stored in the fragment arguments. The profile, how-to-care, reminders and journal view models
 * all receive that same view model as shared state through plantInfoState. While the view is at
 * least STARTED, setupData collects their flows and submits the header list before the other
 * lists. The favorite state decides which ConcatAdapter is attached, and fragment results from
 * dialogs are routed back into the view models.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.datasources.model.SearchItem
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.notifications.PushNotificationsPermissionBehaviour
import org.belrelix.wtplant.app.view.objectinfo.BaseObjectInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.IObjectTagInfo
import org.belrelix.wtplant.app.view.objectinfo.ObjectInFavoriteUi
import org.belrelix.wtplant.app.view.objectinfo.howtocare.HowToCareAdapter
import org.belrelix.wtplant.app.view.objectinfo.howtocare.HowToCareViewModel
import org.belrelix.wtplant.app.view.objectinfo.jornal.JournalPreviewViewModel
import org.belrelix.wtplant.app.view.objectinfo.jornal.JournalRecordsPreviewAdapter
import org.belrelix.wtplant.app.view.objectinfo.model.TagUi
import org.belrelix.wtplant.app.view.objectinfo.profile.ObjectProfileHeaderAdapter
import org.belrelix.wtplant.app.view.objectinfo.profile.plant.PlantProfileAdapter
import org.belrelix.wtplant.app.view.objectinfo.profile.plant.PlantProfileViewModel
import org.belrelix.wtplant.app.view.objectinfo.reminders.RemindersAdapter
import org.belrelix.wtplant.app.view.objectinfo.reminders.RemindersViewModel
import org.belrelix.wtplant.app.view.plants.journal.model.JournalDeleteItemEventUi
import org.belrelix.wtplant.app.view.plants.journal.model.JournalRecordItemUi
import org.belrelix.wtplant.app.view.plants.journal.model.getInfoUiMessage
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkDataListener
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkListener
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.toStyledCharSequence
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.extensions.views.setupTopMarginLikeStatusBarHeight
import org.belrelix.wtplant.app.view.util.recycler.RecyclerViewScrollListenerAdapter
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.belrelix.wtplant.app.view.util.recycler.listStatefulAdapterWrapper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoPlantBinding

/**
 * Implements IObjectTagInfo and PushNotificationsPermissionBehaviour, so tag popups and the
 * notification permission flow are delegated to those interfaces with this fragment passed as the
 * host.
 */
class PlantInfoFragment : BaseObjectInfoFragment<PlantInfoViewModel>(R.layout.fragment_object_info_plant),
    IObjectTagInfo,
    PushNotificationsPermissionBehaviour {

    /**
     * requireArguments throws if the fragment was created without arguments, so the screen must be
     * opened with a bundle from one of the companion builders. The PlantInfoParams read here is
     * the single constructor parameter of the view model.
     */
    override val viewModel: PlantInfoViewModel by viewModel {
        val bundle = requireArguments()
        parametersOf(
            if (Build.VERSION.SDK_INT >= 33) {
                // API 33 added a typed getParcelable overload, and the untyped form below is
                // deprecated there, so the call is chosen by SDK level.
                bundle.getParcelable(PLANT_INFO_PARAMS, PlantInfoParams::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<PlantInfoParams>(PLANT_INFO_PARAMS)
            }
        )
    }
    /**
     * The launcher is registered in a field initializer because registerForActivityResult must be
     * called before the fragment is created. The granted flag is handed back to the permission
     * behaviour together with this fragment.
     */
    override val pushNotificationsPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(RequestPermission()) { granted ->
            onPushNotificationPermissionLauncherResult(this, granted)
        }

    /**
     * Each section view model gets the same PlantInfoViewModel for both of its first two
     * parameters. Because the delegate is lazy, it is resolved on first use, for example when an
     * adapter's click reference is built.
     */
    internal val viewModelPlantProfile: PlantProfileViewModel by viewModel {
        parametersOf(plantInfoState, plantInfoState, null)
    }
    internal val viewModelHowToCare: HowToCareViewModel by viewModel {
        parametersOf(plantInfoState, plantInfoState)
    }
    internal val viewModelReminders: RemindersViewModel by viewModel {
        parametersOf(plantInfoState, plantInfoState)
    }
    internal val viewModelJournal: JournalPreviewViewModel by viewModel {
        parametersOf(plantInfoState, plantInfoState)
    }

    override val binding by viewBinding(FragmentObjectInfoPlantBinding::bind)

    /**
     * Passes a big plant placeholder drawable for the header image, and forwards header image
     * clicks to the profile view model.
     */
    internal val profileHeaderAdapter by listAdapter {
        ObjectProfileHeaderAdapter(
            R.drawable.item_bg_plant_placeholder_big,
            onHeaderImageClicked = viewModelPlantProfile::onHeaderImageClicked
        )
    }
    /**
     * The wrapper hands the factory a profileStates object and keeps it across view recreation
     * through onSaveState, onStateRestored and destroyWithSaveState below. get() returns the
     * adapter that is currently wrapped.
     */
    internal val plantProfileAdapter = listStatefulAdapterWrapper { profileStates ->
        PlantProfileAdapter(
            profileStates,
            viewModelPlantProfile::onSubscriptionBannerCardClicked,
            viewModelPlantProfile::onSubscriptionAnimationShowed,
            viewModelPlantProfile::onGalleryImageClicked,
            viewModelPlantProfile::onWikiBtnClicked,
            viewModelPlantProfile::onDescriptionV2Clicked,
            { tag, view -> showTagInfo(tag, view) },
            viewModelPlantProfile::onDiagnosingClicked,
            viewModelPlantProfile::onHealthResultActionClicked,
            viewModelPlantProfile::onLightMeterClicked
        )
    }
    internal val remindersAdapter by listAdapter {
        RemindersAdapter(
            viewModelReminders::onReminderItemClicked,
            viewModelReminders::onSwitchChanged,
            viewModelReminders::onBtnAddReminderClicked
        )
    }
    /**
     * Tag clicks on records ignore the first callback argument and open a popup at the given
     * offsets instead of going to the view model.
     */
    internal val journalAdapter by listAdapter {
        JournalRecordsPreviewAdapter(
            viewModelJournal::onAddActionBtnClicked,
            viewModelJournal::onDeleteItemClicked,
            viewModelJournal::onPhotoClicked,
            { _, item, view, offsetX, offsetY -> showRecordInfo(item, view, offsetX, offsetY) },
            viewModelJournal::onShowAllClicked
        ).apply {
            // With PREVENT_WHEN_EMPTY, a ConcatAdapter that contains this adapter holds back
            // scroll restoration while the journal list is empty, so a saved position is not
            // applied to a list that is still too short.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }
    internal val howToCareAdapter by listAdapter {
        HowToCareAdapter(
            viewModelHowToCare::onItemClicked,
            viewModelHowToCare::onWateringCalculatorClicked,
            viewModelHowToCare::onDiagnosingClicked,
            viewModelHowToCare::onLightMeterClicked,
            viewModelHowToCare::onMoonCalendarClicked
        )
    }
    /**
     * Used when the plant is in favorites. Order: header, reminders, journal, how-to-care, then
     * profile. The child adapter instances are the same ones used by concatAdapterCommonInfo.
     */
    private val concatAdapterInFavorite by listAdapter {
        ConcatAdapter(
            profileHeaderAdapter,
            remindersAdapter,
            journalAdapter,
            howToCareAdapter,
            plantProfileAdapter.get()
        )
    }
    /**
     * Used when the plant is not a favorite or its state is undefined. Reminders and journal are
     * left out, and profile comes before how-to-care.
     */
    private val concatAdapterCommonInfo by listAdapter {
        ConcatAdapter(profileHeaderAdapter, plantProfileAdapter.get(), howToCareAdapter)
    }

    // Looks up the nearest PlantInfoFragment in the hierarchy and exposes its view model as the shared state
    private val Fragment.plantInfoState: IPlantInfoState
        get() {
            // Walks up parentFragment links starting from the receiver. Called on this fragment
            // itself, the loop stops at once and this fragment's own viewModel is returned.
            var fragment: Fragment? = this
            while (fragment != null && fragment !is PlantInfoFragment) {
                fragment = fragment.parentFragment
            }
            // Reaching the top of the hierarchy without finding a PlantInfoFragment is a
            // programming error, so the getter throws instead of returning null.
            val plantInfoFragment = fragment as? PlantInfoFragment
                ?: throw IllegalStateException("current hierarchy doesn't contain objectInfoFragment")
            return plantInfoFragment.viewModel
        }

    /**
     * Runs the base setup first, then wires the toolbar buttons to the main view model. The scroll
     * listener is built around the current profile adapter.
     */
    override fun setupView() {
        super.setupView()
        with(binding) {
            btnBack.setOnClickListener { onBackPressed() }
            btnMore.setOnClickListener { viewModel.onBtnEditClicked() }
            btnAddToFavorite.setOnClickListener { viewModel.onBtnAddToFavoriteClicked() }
            btnShare.setOnClickListener { viewModel.onShareBtnClicked() }
            recyclerView.addOnScrollListener(RecyclerViewScrollListenerAdapter(plantProfileAdapter.get()))
        }
        // Restoring the scroll state comes after the listeners are in place, so the listeners are
        // attached before any restored position is applied.
        restoreScrollState(binding.recyclerView)
    }

    /**
     * Pushes the back and more buttons below the status bar. Both the bottom panel and the list
     * get bottom padding equal to the navigation bar height.
     */
    override fun setupSystemBarsOffsets() {
        with(binding) {
            root.setupTopMarginLikeStatusBarHeight(btnBack, btnMore)
            bottomPanel.setupBottomPaddingLikeNavigationBarHeight()
            recyclerView.setupBottomPaddingLikeNavigationBarHeight()
        }
    }

    override fun setupData() {
        super.setupData()
        // repeatOnLifecycle cancels every child collector when the view drops below STARTED and
        // relaunches them when it returns. Each flow has its own launch, so one long collection
        // cannot block the others.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // ObjectInfoStateObserver is constructed with this fragment and invoked as a
                // function inside its own coroutine.
                launch { ObjectInfoStateObserver(this@PlantInfoFragment)() }
                launch { viewModel.objectInFavoriteUiState.collect { updateFavoriteState(it) } }
                launch { viewModel.showDeletePlantEvent.collect { showDeleteFavoriteAlert(it) } }
                // The other lists are submitted only once the header list has been committed.
                launch {
                    // combine emits only after all four flows have produced a value. After that,
                    // any new value from one of them resubmits all five lists. The bare collect()
                    // exists only to drive these submissions, because the lambda yields no value.
                    combine(
                        viewModelReminders.reminders,
                        viewModelJournal.lastJournalRecords,
                        viewModelPlantProfile.plantProfileState,
                        viewModelHowToCare.howToCareInfo
                    ) { reminders, journal, ui, howToCare ->
                        profileHeaderAdapter.submitList(ui.headerItems) {
                            remindersAdapter.submitList(reminders)
                            journalAdapter.submitList(journal)
                            plantProfileAdapter.get().submitList(ui.profileItems)
                            howToCareAdapter.submitList(howToCare)
                        }
                    }.collect()
                }
                launch { viewModelJournal.deleteItemMessage.collect { showDeleteJournalItemDialog(it) } }
                launch {
                    // onNotificationPermissionAsked is reported after every emission, whether it
                    // was true or false. The permission prompt is shown only for true.
                    viewModelReminders.askPushNotificationsPermissionState.collect {
                        if (it) askPushNotificationPermission(this@PlantInfoFragment)
                        viewModelReminders.onNotificationPermissionAsked()
                    }
                }
            }
        }
    }

    /**
     * Each favorite-related listener is registered on parentFragmentManager with this fragment as
     * the lifecycle owner, so results are delivered only while the fragment is at least STARTED.
     * Each handler object receives its key and this fragment.
     */
    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        with(FragmentResult.Key.FavoritePlant) {
            parentFragmentManager.setFragmentResultListener(requestKey, this@PlantInfoFragment, FavoriteItemOptionResultListener(this, this@PlantInfoFragment))
        }
        // An OK result for the delete-favorite key asks the main view model to delete the item.
        setFragmentResultOkListener(FragmentResult.Key.FavoritePlantDelete) {
            viewModel.onItemDeleteClicked()
        }
        with(FragmentResult.Key.FavoritePlantChangeFolder) {
            parentFragmentManager.setFragmentResultListener(requestKey, this@PlantInfoFragment, FavoriteChangeFolderResultListener(this, this@PlantInfoFragment))
        }
        with(FragmentResult.Key.FavoritePlantAddToFolder) {
            parentFragmentManager.setFragmentResultListener(requestKey, this@PlantInfoFragment, FolderOptionResultListener(this, this@PlantInfoFragment))
        }
        // When the push-notification alerts lead to settings, the main view model opens the app
        // settings.
        setupPushNotificationsAlertsResultListeners(this) { viewModel.openAppSettings() }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }

    /**
     * Restores the profile adapter state only after the base class has restored the view
     * hierarchy.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        plantProfileAdapter.onStateRestored(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // view can be null here if the state is saved after onDestroyView. In that case the
        // wrapper receives a null RecyclerView.
        plantProfileAdapter.onSaveState(outState, view?.findViewById<RecyclerView>(R.id.recycler_view))
    }

    override fun onDestroyView() {
        // The scroll position is saved before the adapter is detached, because detaching clears
        // the list's layout.
        saveScrollState(binding.recyclerView)
        // The adapters are fragment fields that outlive the view, so the RecyclerView drops its
        // reference to them and to their listeners here.
        binding.recyclerView.adapter = null
        binding.recyclerView.clearOnScrollListeners()
        plantProfileAdapter.destroyWithSaveState()
        super.onDestroyView()
    }

    /**
     * Example: a change from Undefined to No keeps concatAdapterCommonInfo, so nothing is
     * reassigned. A change from No to Yes swaps in concatAdapterInFavorite.
     */
    internal fun updateFavoriteState(state: ObjectInFavoriteUi) {
        with(binding) {
            btnMore.isVisible = state.btnMoreIsVisible
            bottomPanel.isVisible = state.panelIsVisible
            val adapter = when (state) {
                is ObjectInFavoriteUi.Yes -> concatAdapterInFavorite
                is ObjectInFavoriteUi.No, ObjectInFavoriteUi.Undefined -> concatAdapterCommonInfo
            }
            // Reassigning even the same adapter would make RecyclerView recycle all its views and
            // lose the scroll position, so the adapter is set only when it changes.
            if (recyclerView.adapter != adapter) {
                recyclerView.adapter = adapter
            }
        }
    }

    internal fun showDeleteFavoriteAlert(favoriteName: TextUi) {
        // The plant name is styled with the current context before it is placed into the formatted
        // delete message.
        val message = getString(
            R.string.delete_item_message,
            favoriteName.toStyledCharSequence(requireContext())
        )
        showAlertDialog(AlertMessageUi.FavoritePlantDelete(message))
    }

    internal fun showDeleteJournalItemDialog(event: JournalDeleteItemEventUi) {
        // The listener is registered each time the dialog is shown and captures this event's id.
        // It clears its own key on the first OK, so a later result for that key cannot delete the
        // same record again.
        setFragmentResultOkListener(FragmentResult.Key.DeleteJournalRecord) {
            parentFragmentManager.clearFragmentResultListener(FragmentResult.Key.DeleteJournalRecord.requestKey)
            viewModelJournal.onSubmitDeleteItemClicked(event.id)
        }
        showAlertDialog(AlertMessageUi.DeleteJournalRecord(event.titleRes, event.messageRes))
    }

    private fun showRecordInfo(item: JournalRecordItemUi, view: View, offsetX: Int, offsetY: Int) {
        val context = requireContext()
        // Records that produce no info message show nothing, and the tap is ignored.
        val infoUiMessage = item.getInfoUiMessage(context) ?: return
        showInfo(
            context,
            view,
            this,
            message = infoUiMessage,
            offsetX = offsetX,
            offsetY = offsetY
        )
    }

    /**
     * Shows the tag popup through IObjectTagInfo first, then reports the tag click to the profile
     * view model.
     */
    internal fun showTagInfo(tag: TagUi, view: View) {
        showTagInfo(tag, view, this)
        viewModelPlantProfile.onTagClicked()
    }

    companion object {
        /**
         * Bundle key shared by buildArgs and the viewModel factory, which reads the parcelable
         * back under it.
         */
        private const val PLANT_INFO_PARAMS = "plant_info_params"

        /**
         * serverImageId may be null. All of these builders wrap a PlantInfoParams subtype and go
         * through buildArgs.
         */
        fun buildArgsFromHistory(trackingId: String, serverObjectId: String, serverImageId: String?, ref: String): Bundle =
            buildArgs(
                PlantInfoParams.FromHistory(
                    trackingId = trackingId,
                    serverObjectId = serverObjectId,
                    serverImageId = serverImageId,
                    ref = ref
                )
            )

        fun buildArgsFromRecognition(trackingId: String, serverObjectId: String, serverImageId: String?, ref: String, userImageId: Long): Bundle =
            buildArgs(
                PlantInfoParams.FromRecognition(
                    trackingId = trackingId,
                    serverObjectId = serverObjectId,
                    serverImageId = serverImageId,
                    ref = ref,
                    userImageId = userImageId
                )
            )

        fun buildArgsFromInsectDescription(serverObjectId: String): Bundle =
            buildArgs(PlantInfoParams.FromInsectDescription(serverObjectId = serverObjectId))

        fun buildArgsFromSearch(searchItem: SearchItem): Bundle =
            buildArgs(PlantInfoParams.FromSearch(searchItem = searchItem))

        fun buildArgsFromSearchFilters(searchItem: SearchItem): Bundle =
            buildArgs(PlantInfoParams.FromSearchFilters(searchItem = searchItem))

        /**
         * The popular-plant and insight builders share the FromExplore type and differ only in the
         * From value.
         */
        fun buildArgsFromExplorePopularPlant(serverObjectId: String): Bundle =
            buildArgs(PlantInfoParams.FromExplore(serverObjectId, PlantInfoParams.FromExplore.From.POPULAR_PLANT))

        fun buildArgsFromExploreInsight(serverObjectId: String): Bundle =
            buildArgs(PlantInfoParams.FromExplore(serverObjectId, PlantInfoParams.FromExplore.From.INSIGHT))

        fun buildArgsFromGuideTemperature(serverObjectId: String): Bundle =
            buildArgs(PlantInfoParams.FromGuideTemperature(serverObjectId))

        fun buildArgsFromMyPlants(plant: MyPlantWithImageAndFolder): Bundle =
            buildArgs(PlantInfoParams.FromMyPlants(plant))

        /**
         * The params are stored as a single parcelable under PLANT_INFO_PARAMS. This is the only
         * entry the viewModel factory reads.
         */
        private fun buildArgs(params: PlantInfoParams): Bundle =
            bundleOf(
                PLANT_INFO_PARAMS to params
            )
    }
}
