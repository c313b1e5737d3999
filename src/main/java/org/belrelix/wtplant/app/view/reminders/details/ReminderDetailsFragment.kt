/*
 * Shows one saved plant with its image, names and a fixed list of reminder types, each of which
 * can be switched on or off or edited in a settings bottom sheet. The companion builders pack the
 * arguments into ArgData, and the Koin view model reads them when it is first created. The view
 * model's favoriteWithObjectInfo fills the header, and its reminders stream is merged into
 * listItems, which remindersAdapter displays. Clicks and switch changes come back through the
 * adapter callbacks; this class saves through the view model and schedules or cancels alarms by
 * reminder id. Results from the options sheet and action events are passed on to the view model's
 * handlers.
 */
package org.belrelix.wtplant.app.view.reminders.details

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.belrelix.wtplant.app.data.datasources.model.toRect
import org.belrelix.wtplant.app.data.mainImageSource
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.Reminder
import org.belrelix.wtplant.app.glide.cropRegion
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.utils.cancelReminderForId
import org.belrelix.wtplant.app.utils.getCommonNames
import org.belrelix.wtplant.app.utils.setReminderForId
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.dialog.favorites.FavoriteItemOption
import org.belrelix.wtplant.app.view.reminders.RemindersLogic
import org.belrelix.wtplant.app.view.reminders.details.ReminderDetailsViewModel.NavigateBackBehaviour
import org.belrelix.wtplant.app.view.reminders.getPlantTitle
import org.belrelix.wtplant.app.view.reminders.mlsToDays
import org.belrelix.wtplant.app.view.reminders.mlstoCalendar
import org.belrelix.wtplant.app.view.reminders.toPlantReminder
import org.belrelix.wtplant.app.view.reminders.toReminder
import org.belrelix.wtplant.app.view.reminders.settings.ReminderSettingsBottomSheet
import org.belrelix.wtplant.app.view.util.ActionEventUi
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkDataListener
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import org.belrelix.wtplant.database.model.ReminderType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentReminderDetailsBinding

/**
 * Implements the adapter's click and check callbacks and the sheet's cancel callback, so the
 * fragment passes itself to both the adapter and each settings sheet it opens.
 */
class ReminderDetailsFragment : BaseFragment<ReminderDetailsViewModel>(R.layout.fragment_reminder_details),
    RemindersAdapter.Checkable, RemindersAdapter.Clickable, ReminderSettingsBottomSheet.CancelListener {

    /**
     * Holds the sheet that was shown last, so showBottomSheet can refuse to open a second one
     * while its dialog is still visible; it is cleared in onDestroyView.
     */
    private var settingsDialog: ReminderSettingsBottomSheet? = null

    override val binding: FragmentReminderDetailsBinding by viewBinding(FragmentReminderDetailsBinding::bind)
    /**
     * Built when the fragment is constructed, with the fragment as both listener arguments; it is
     * attached to reminderList again on every view creation.
     */
    private val remindersAdapter: RemindersAdapter = RemindersAdapter(this, this)
    /**
     * Reads ArgData stored under ARGS. backBehaviour must be the name of a NavigateBackBehaviour
     * constant, as buildArgs writes it, because valueOf throws for any other string and the
     * non-null assertion throws on null.
     */
    override val viewModel: ReminderDetailsViewModel by viewModel {
        // Pass parameters to viewmodel
        val args = requireArguments().getParcelable<ArgData>(ARGS)!!
        parametersOf(args.favoriteId,
            args.ref,
            args.favoriteLocalId,
            NavigateBackBehaviour.valueOf(args.backBehaviour!!))
    }

    /**
     * Holds one item per ReminderType, in enum declaration order, built once per fragment
     * instance. The reminders observer mutates these same objects in place, so the list order
     * never follows the stored order.
     */
    private val listItems: List<ReminderListItem> = ReminderType.values().map { reminder ->
        ReminderListItem(reminderType = reminder)
    }

    /**
     * Uses the middle-size path of the favorite's main image and applies the saved crop region
     * only to local images. Without any main image it shows a different no-photo drawable, and no
     * click listener is set.
     */
    private fun setupImage(image: FavoriteWithLocalImage) {
        image.mainImageSource?.let { imageSource ->
            Glide.with(binding.titleImage)
                .load(imageSource.middleSizePath)
                .placeholder(R.drawable.ic_details_no_photo)
                .apply {
                    // Crop
                    if (imageSource is ImageSource.Local) {
                        cropRegion(imageSource.cropRegion?.toRect())
                    }
                }
                .into(binding.titleImage)
            // Clicks
            binding.titleImage.setOnClickListener {
                viewModel.onTopImageClicked(imageSource)
            }
        } ?: run {
            // Placeholder
            binding.titleImage.setImageResource(R.drawable.ic_object_info_no_title_photo)
        }
    }

    /**
     * Called on every header emission; each listener captures that emission's objectInfo and
     * replaces the one set before it.
     */
    private fun setClickListeners(objectInfo: FavoriteWithLocalImage) {
        //click to header title, info button and more button
        binding.moreButton.setOnClickListener {
            viewModel.onMoreButtonClicked()
        }

        binding.titleCard.setOnClickListener {
            viewModel.openDescriptionScreen(objectInfo)
        }

        binding.infoButton.setOnClickListener {
            viewModel.openDescriptionScreen(objectInfo)
        }

    }

    // show botanical name on botanical name field
    private fun setNames(objectInfo: FavoriteWithLocalImage) {
        binding.plantTitle.text = objectInfo.getPlantTitle(requireContext())
        binding.plantBotanicalNameText.text = objectInfo.name
    }

    /**
     * Blank entries are removed before getCommonNames combines the list with the custom name.
     */
    private fun setCommonNames(
        commonNames: List<String>,
        customName: String?,
    ) {
        binding.plantCommonNameText.apply {
            text = getCommonNames(commonNames.filterNot { it.isBlank() }, customName)
        }
    }

    /**
     * The sheet calls this when the user backs out, so the switch the user just turned on is shown
     * as off again.
     */
    override fun onCanceled(reminder: Reminder) {
        cancelReminderInList(reminder)
    }

    /**
     * Drops the sheet reference so the fragment does not keep it after its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        settingsDialog = null
    }

    /**
     * An item without an id has no stored reminder yet, so the sheet opens in CREATE mode;
     * otherwise it opens in EDIT mode.
     */
    override fun onItemClicked(item: ReminderListItem) {
        viewModel.onReminderItemClicked(item.reminderType)
        val mode =
            if (item.id == null) {
                ReminderSettingsBottomSheet.Mode.CREATE
            } else {
                ReminderSettingsBottomSheet.Mode.EDIT
            }
        showBottomSheet(item.toReminder(viewModel.favoriteId, viewModel.favoriteLocalId, true), mode)
    }

    /**
     * Switching on an item that has no stored reminder opens the sheet and saves nothing here.
     * Switching on a stored one saves it as enabled and sets its alarm. Switching off saves it as
     * disabled and cancels its alarm.
     */
    override fun onSwitchChanged(item: ReminderListItem, checked: Boolean) {
        viewModel.onSwitchChanged(item.reminderType, checked)
        if (checked) {
            if (item.id == null) {
                val mode = ReminderSettingsBottomSheet.Mode.CREATE
                showBottomSheet(
                    item.toReminder(
                        viewModel.favoriteId,
                        viewModel.favoriteLocalId
                    ), mode
                )
            } else {
                // The stored time has already passed: move it to the next date by the interval
                if (item.nextTime < System.currentTimeMillis()) {
                    val oldActionDate = item.nextTime.mlstoCalendar()
                    val newActionDate = RemindersLogic.calculatePrevActionDays(item.nextTime.mlstoCalendar())
                    item.nextTime = RemindersLogic.calculateNextDate(
                        reminderTime = oldActionDate,
                        frequencyDays = item.interval.mlsToDays(),
                        previousActionDays = newActionDate
                    )
                }
                val reminder = item.toPlantReminder(true)
                viewModel.saveUpdateReminder(reminder)
                // Runs after nextTime is updated, so the alarm uses the moved date rather than the
                // past one.
                setReminderAlarm(item)
            }
        } else {
            val reminder = item.toPlantReminder(false)
            viewModel.saveUpdateReminder(reminder)
            cancelReminderAlarm(item)
        }
    }

    /**
     * Items without an id are skipped; the id, converted with toLong, is the key that
     * setReminderForId and cancelReminderForId share.
     */
    private fun setReminderAlarm(reminder: ReminderListItem) {
        reminder.id?.let {
            setReminderForId(requireActivity(), it.toLong(), reminder.nextTime, reminder.interval)
        }
    }

    private fun cancelReminderAlarm(reminder: ReminderListItem) {
        reminder.id?.let {
            cancelReminderForId(requireActivity(), it.toLong())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Destructures the emitted pair: favorite fills names, image and clicks, and objectInfo
        // supplies the common names.
        viewModel.favoriteWithObjectInfo.observe(viewLifecycleOwner) { (favorite, objectInfo) ->
            setNames(favorite)
            setupImage(favorite)
            setClickListeners(favorite)
            setCommonNames(objectInfo.dynamicData?.commonNames.orEmpty(), favorite.customName)
        }

        // Items with no matching stored reminder keep whatever values they had before, because
        // nothing resets them here.
        viewModel.reminders.observe(viewLifecycleOwner) { reminders ->
            listItems.forEach { item ->
                // The stored reminder types share their names with the older ones.
                reminders.find { it.reminderType.name == item.reminderType.name }?.let { reminder ->
                    item.id = reminder.id
                    item.nextTime = reminder.remindTime.timeInMillis
                    item.previousTime = reminder.previousRemindTime.timeInMillis
                    item.enabled = reminder.isEnabled
                    item.interval = reminder.repeatIntervalInMls
                    item.favoriteId = reminder.favoriteId
                    // A date of 0 milliseconds is treated as unset, so for example a Calendar at
                    // the epoch becomes null.
                    item.dontRememberDate = reminder.dontRememberDate?.timeInMillis.takeIf { it != 0L }
                    item.favoriteLocalId = reminder.favoriteLocalId
                }
            }
            (binding.reminderList.adapter as RemindersAdapter).updateItems(listItems)
        }

        // Events are collected only while the view is RESUMED; flowWithLifecycle stops collecting
        // below that state and starts again on the next resume.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.favoriteItemActionUpdates
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { event ->
                    when (event) {
                        is ActionEventUi.ChangePhoto -> {
                            viewModel.onItemChangePhotoClicked(event.favoriteId)
                        }
                        is ActionEventUi.EditName.ShowDialog -> {
                            viewModel.onItemEditNameShowDialogClicked(event.favoriteId)
                        }
                        is ActionEventUi.Delete.ShowDialog -> {
                            viewModel.onItemDeleteShowDialogClicked(event.favoriteId)
                        }
                        is ActionEventUi.Delete.Complete -> {
                            viewModel.onCompleteDeleteFavorite()
                        }
                        else -> {}
                    }
                }
        }

        binding.toolbar.setNavigationOnClickListener {
            viewModel.onNavigationButtonClicked()
        }

        // LiveData delivers values only once the view lifecycle is started, which comes after
        // onViewCreated, so the adapter is attached and shows the default items before the first
        // reminders arrive.
        with(binding.reminderList) {
            remindersAdapter.updateItems(listItems)
            adapter = remindersAdapter
            layoutManager = LinearLayoutManager(requireContext())

            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }

    }

    /**
     * Opening is skipped while the previous sheet's dialog is showing, which stops repeated taps
     * from stacking sheets.
     */
    private fun showBottomSheet(reminder: Reminder, mode: ReminderSettingsBottomSheet.Mode) {
        val dialog = settingsDialog?.dialog
        if (dialog != null && dialog.isShowing) return
        val bottomSheet = ReminderSettingsBottomSheet.newInstance(
            bundleOf(
                "reminder" to reminder,
                "mode" to mode
            )
        )
        settingsDialog = bottomSheet
        // The sheet is shown on the activity's fragment manager, not this fragment's child
        // manager.
        val manager = requireActivity().supportFragmentManager
        settingsDialog?.apply {
            // Back presses and outside taps cannot dismiss the sheet, so it closes only through
            // its own controls.
            isCancelable = false
            cancelListener = this@ReminderDetailsFragment
            show(manager, tag)
        }
    }

    /**
     * Only a disabled reminder turns off the item of the same type; nothing is saved here, and the
     * list is redrawn.
     */
    private fun cancelReminderInList(reminder: Reminder) {
        listItems.forEach {
            if (it.reminderType == reminder.reminderType && !reminder.isEnabled) {
                it.enabled = false
            }
        }
        remindersAdapter.updateItems(listItems)
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        // The options sheet answers with the option picked for this card; the options this screen
        // has no action for are ignored.
        setFragmentResultOkDataListener(FragmentResult.Key.FavoritePlant) { option ->
            when (option) {
                // Each handled option acts on this screen's favoriteId.
                FavoriteItemOption.EDIT_NAME -> viewModel.onItemEditNameShowDialogClicked(viewModel.favoriteId)
                FavoriteItemOption.CHANGE_PHOTO -> viewModel.onItemChangePhotoClicked(viewModel.favoriteId)
                FavoriteItemOption.DELETE -> viewModel.onItemDeleteShowDialogClicked(viewModel.favoriteId)
                else -> Unit
            }
        }
    }

    /**
     * No system bar offsets are applied on this screen.
     */
    override fun setupSystemBarsOffsets() {
    }

    /**
     * No enter or return transitions are set up.
     */
    override fun setupEnterReturnTransitions() {
    }

    /**
     * No exit or reenter transitions are set up, whatever the actionId.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
    }

    /**
     * The public builders fix the back behaviour, which is stored by name so the viewModel factory
     * can restore it with valueOf.
     */
    companion object {
        private const val ARGS = "args"

        @Parcelize
        data class ArgData(
            val favoriteId: Long,
            val ref: String?,
            val favoriteLocalId: String?,
            val backBehaviour: String?) : Parcelable

        /**
         * The parameter order here (favoriteLocalId, ref) differs from ArgData's order (ref,
         * favoriteLocalId), so callers and the constructor call must match positions carefully.
         */
        private fun buildArgs(favoriteId: Long, favoriteLocalId: String?, ref: String?, backBehaviour: NavigateBackBehaviour?) =
            bundleOf(ARGS to ArgData(favoriteId, ref, favoriteLocalId, backBehaviour?.name))

        fun buildArgsWithBackToMyYard(favoriteId: Long, favoriteLocalId: String?, ref: String?) =
            buildArgs(favoriteId, favoriteLocalId, ref, NavigateBackBehaviour.MY_YARD)

        fun buildArgsWithSystemBack(favoriteId: Long, favoriteLocalId: String?, ref: String?) =
            buildArgs(favoriteId, favoriteLocalId, ref, NavigateBackBehaviour.SYSTEM)
    }
}
