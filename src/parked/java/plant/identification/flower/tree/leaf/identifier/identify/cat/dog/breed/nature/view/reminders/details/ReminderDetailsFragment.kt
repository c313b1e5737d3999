/*
 * Shows one saved plant with a header (title, names, image) and a list holding one reminder row
 * for each ReminderType, and lets the user toggle, create and edit those reminders. The Koin-built
 * ViewModel feeds two observers: one fills the header and its click handlers, and the other copies
 * stored reminders into the shared listItems, which are then pushed to RemindersAdapter. Switch
 * and row callbacks from the adapter either save changes and schedule or cancel alarms directly,
 * or open ReminderSettingsBottomSheet, whose cancel callback comes back here. The Router is given
 * to the ViewModel in onViewCreated and removed in onDestroyView.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.details

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.imageview.ShapeableImageView

import g.b.h.o0
import g.k.b.f_2
import g.r.c0
import g.y.b.q

import h.d.a.c_2

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import org.belrelix.wtplant.database.model.ReminderType
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.getMainImageSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ImageSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.Reminder
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentReminderDetailsBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.glide.cropRegion
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.cancelReminderForId
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.getCommonNames
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.setReminderForId
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.BaseFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.RemindersLogic
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.getPlantTitle
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.mlsToDays
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.mlstoCalendar
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.toPlantReminder
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.toReminder
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.settings.ReminderSettingsBottomSheet
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

/**
 * Implements both adapter callback interfaces and the sheet's cancel listener, so the list rows
 * and the settings sheet both report back to this fragment.
 */
class ReminderDetailsFragment :
    BaseFragment(),
    RemindersAdapter.Checkable,
    RemindersAdapter.Clickable,
    ReminderSettingsBottomSheet.CancelListener {

    /**
     * Set in onCreateView and set to null in onDestroyView, so the fragment holds no views between
     * a view's destruction and the next one's creation.
     */
    private var _binding: FragmentReminderDetailsBinding? = null

    /**
     * Arguments are read in the order favoriteId, ref, localId. Each is null only when no
     * arguments bundle is set; a bundle without FAVORITE_ID yields 0 from getLong.
     */
    internal val viewModel by viewModel<ReminderDetailsViewModel> {
        parametersOf(
            arguments?.getLong(FAVORITE_ID),
            arguments?.getString(REF),
            arguments?.getString(FAVORITE_LOCAL_ID)
        )
    }

    /**
     * The fragment is passed twice, once as the Checkable and once as the Clickable.
     */
    private val remindersAdapter = RemindersAdapter(this, this)
    /**
     * Built once when the fragment is created, in ReminderType declaration order, and kept across
     * view recreation. Observers and callbacks change these rows in place and then push the whole
     * list to the adapter.
     */
    private val listItems = ReminderType.values().map {
        ReminderListItem(reminderType = it)
    }

    /**
     * Keeps the last sheet shown, so a second request can be dropped while it is still open.
     */
    private var settingsDialog: ReminderSettingsBottomSheet? = null
    private fun showBottomSheet(reminder: Reminder, mode: ReminderSettingsBottomSheet.Mode) {
        // A second tap while the sheet is visible is ignored instead of stacking another sheet.
        if (settingsDialog?.dialog?.isShowing == true) return
        settingsDialog = ReminderSettingsBottomSheet.newInstance(
            f_2.e(Pair("reminder", reminder), Pair("mode", mode))
        )
        val fragmentManager = requireActivity().supportFragmentManager
        // The sheet cannot be dismissed by back or an outside tap, and the listener is attached
        // before show, so onCanceled can reach this fragment.
        settingsDialog?.setCancelable(false)
        settingsDialog?.setCancelListener(this)
        settingsDialog?.show(fragmentManager, settingsDialog?.tag)
    }

    /**
     * The ViewModel is told first in every case. A checked row with no stored id only opens the
     * sheet in CREATE mode and saves nothing here. A checked stored row is saved as enabled and
     * its alarm is set. An unchecked row is saved as disabled and its alarm is cancelled.
     */
    override fun onSwitchChanged(item: ReminderListItem, isChecked: Boolean) {
        viewModel.onSwitchChanged(item.reminderType, isChecked)
        when {
            isChecked && item.id == null -> {
                showBottomSheet(
                    reminder = item.toReminder(
                        favoriteId = viewModel.favoriteId,
                        localId = viewModel.favoriteLocalId
                    ),
                    mode = ReminderSettingsBottomSheet.Mode.CREATE
                )
            }

            isChecked -> {
                // A nextTime already in the past is recomputed by RemindersLogic from that old
                // time, the interval in days and the result of calculatePrevActionDays before
                // anything is saved.
                if (item.nextTime < System.currentTimeMillis()) {
                    val nextRemindTime = item.nextTime.mlstoCalendar()
                    val dayOfWeek =
                        RemindersLogic.calculatePrevActionDays(item.nextTime.mlstoCalendar())
                    item.nextTime = RemindersLogic.calculateNextDate(
                        mlSeconds = nextRemindTime,
                        days = item.interval.mlsToDays(),
                        prevActionDay = dayOfWeek
                    )
                }
                // Saving comes before setting the alarm, and both use the nextTime that may have
                // just been updated.
                viewModel.saveUpdateReminder(item.toPlantReminder(enabled = true))
                setReminderAlarm(item)
            }

            else -> {
                // Despite its name, enabled holds the reminder built with enabled = false.
                val enabled = item.toPlantReminder(enabled = false)
                viewModel.saveUpdateReminder(enabled)
                cancelReminderAlarm(item)
            }
        }
    }

    /**
     * Schedules only rows that have a stored id, using nextTime as the first time and interval as
     * the repeat; rows without an id are skipped.
     */
    private fun setReminderAlarm(item: ReminderListItem) {
        item.id?.let {
            setReminderForId(
                requireActivity(),
                reminderId = it,
                remindTime = item.nextTime,
                interval = item.interval
            )
        }
    }

    /**
     * Like setReminderAlarm, this does nothing for a row without a stored id.
     */
    private fun cancelReminderAlarm(item: ReminderListItem) {
        item.id?.let {
            cancelReminderForId(
                context = requireActivity(),
                reminderId = it
            )
        }
    }

    /**
     * A tap always opens the sheet with enabled = true, in CREATE mode for a row without an id and
     * in EDIT mode otherwise.
     */
    override fun onItemClicked(item: ReminderListItem) {
        viewModel.onItemClicked(item.reminderType)
        showBottomSheet(
            reminder = item.toReminder(
                favoriteId = viewModel.favoriteId,
                localId = viewModel.favoriteLocalId,
                enabled = true
            ),
            mode = if (item.id == null) {
                ReminderSettingsBottomSheet.Mode.CREATE
            } else {
                ReminderSettingsBottomSheet.Mode.EDIT
            }
        )
    }

    override fun onCanceled(reminder: Reminder) {
        cancelReminderInList(reminder)
    }

    /**
     * Clears isEnabled on the matching row only when the cancelled reminder itself is disabled,
     * then refreshes the adapter with the whole list so the switch is redrawn.
     */
    private fun cancelReminderInList(reminder: Reminder) {
        listItems.forEach { item ->
            if (item.reminderType == reminder.reminderType && reminder.isEnabled.not()) {
                item.isEnabled = false
            }
        }
        remindersAdapter.updateItems(listItems)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container.
        _binding = FragmentReminderDetailsBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the Router so the ViewModel keeps no navigation target while the fragment has no
        // view.
        viewModel.setRouter(null)
        settingsDialog = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Router comes from the activity's Koin lifecycle scope and is set before any listener
        // can ask for navigation.
        viewModel.setRouter(requireActivity().lifecycleScope.get<Router>())
        // Tied to viewLifecycleOwner, so the observer stops with the view. Every emission rewrites
        // the header and rebinds the click listeners with the newest favorite.
        viewModel.favoriteWithObjectInfo.observe(viewLifecycleOwner, c0 { pair ->
            val favorite = pair.first
            val objectInfo = pair.second
            setNames(favorite)
            setupImage(favorite)
            setClickListeners(favorite)
            setCommonNames(objectInfo.commonNames, favorite.customName)
        })
        // Results other than Success are ignored. For each row, the first stored reminder of the
        // same type is copied in. Rows with no match keep their earlier values and are not reset.
        viewModel.reminders.observe(viewLifecycleOwner, c0 { result ->
            if (result is DataResult.Success) {
                val reminders = result.data
                listItems.forEach { listItem ->
                    val reminder = reminders.find { it.reminderType == listItem.reminderType }
                    reminder?.let {
                        listItem.id = it.id
                        // Calendar fields are stored as epoch milliseconds on the row.
                        listItem.nextTime = it.remindTime.timeInMillis
                        listItem.previousTime = it.previousRemindTime.timeInMillis
                        listItem.isEnabled = it.isEnabled
                        listItem.interval = it.repeatIntervalInMls
                        listItem.favoriteId = it.favoriteId
                        // a zero date is treated as no date
                        listItem.dontRememberDate =
                            if (it.dontRememberDate == null || it.dontRememberDate?.timeInMillis != 0L) {
                                it.dontRememberDate?.timeInMillis
                            } else {
                                null
                            }
                        listItem.favoriteLocalId = it.favoriteLocalId
                    }
                }
                (binding.reminderList.adapter as RemindersAdapter).updateItems(listItems)
            }
        })
        binding.toolbar.setNavigationOnClickListener { viewModel.toMyYard() }

        val listView = binding.reminderList
        // The default rows are shown before any reminders arrive, so every type is listed from the
        // first layout on.
        remindersAdapter.updateItems(listItems)
        listView.adapter = remindersAdapter
        listView.layoutManager = LinearLayoutManager(requireContext())
        // vertical divider
        listView.g(
            q(
                listView.context,
                1
            )
        )
    }

    /**
     * The title comes from getPlantTitle, and the botanical line shows the raw favorite name.
     */
    private fun setNames(favorite: FavoriteWithLocalImage) {
        binding.plantTitle.text = favorite.getPlantTitle(requireContext())
        binding.plantBotanicalNameText.text = favorite.name
    }

    /**
     * Without a main image, a fixed no-photo drawable is shown and no click listener is set. Local
     * images also get their crop region before loading, and the placeholder shows while the load
     * runs.
     */
    private fun setupImage(favorite: FavoriteWithLocalImage) {
        val image = favorite.getMainImageSource()
        image?.let {
            val request = c_2.k(binding.titleImage)
                .load(it.middleSizePath)
                .placeholder(R.drawable.ic_details_no_photo)
            if (it is ImageSource.Local) {
                request.cropRegion(it.cropRegion)
            }
            request.into(requireView().findViewById<ShapeableImageView>(R.id.title_image))
            binding.titleImage.setOnClickListener {
                viewModel.onTopImageClicked(image)
            }
        } ?: run {
            binding.titleImage.setImageResource(R.drawable.ic_object_info_no_title_photo)
        }
    }

    /**
     * Blank common names are dropped before they are combined with the custom name.
     */
    private fun setCommonNames(commonNames: List<String>, customName: String?) {
        binding.plantCommonNameText.text = getCommonNames(
            commonNames = commonNames.filter { it.isNotBlank() },
            customName = customName
        )
    }

    /**
     * The title card and the info button both open the description. The more button first notifies
     * the ViewModel and then opens the menu, binding each item to this favorite.
     */
    private fun setClickListeners(favorite: FavoriteWithLocalImage) {
        binding.titleCard.setOnClickListener { viewModel.openDescriptionScreen(favorite) }
        binding.infoButton.setOnClickListener { viewModel.openDescriptionScreen(favorite) }

        binding.moreButton.setOnClickListener {
            viewModel.moreButtonClicked()
            showContextMenu(
                view = binding.moreButton,
                onDeleteItemClicked = { showDeleteDialog(favorite) },
                onEditNameClicked = {
                    viewModel.editNameClicked()
                    showEditNameDialog(favorite)
                },
                onChangePhotoClicked = { viewModel.onChangePhotoClicked(favorite) }
            )
        }
    }

    /**
     * Uses the MyYardPopupMenu style and my_yard_item_menu. The ids change_photo, delete and
     * edit_name are mapped to the three callbacks; any other id runs nothing, and the listener
     * returns true for every item.
     */
    internal fun showContextMenu(
        view: View,
        onDeleteItemClicked: () -> Unit,
        onEditNameClicked: () -> Unit,
        onChangePhotoClicked: () -> Unit
    ) {
        val context = g.b.g.c_2(
            view.context,
            R.style.MyYardPopupMenu
        )
        val popup = o0(
            context,
            view,
            Gravity.END
        )
        val menuItemClickListener = o0.a {
            when (it.itemId) {
                R.id.change_photo -> onChangePhotoClicked()
                R.id.delete -> onDeleteItemClicked()
                R.id.edit_name -> onEditNameClicked()
            }
            return@a true
        }
        popup.a(R.menu.my_yard_item_menu)
        popup.d = menuItemClickListener
        popup.b()
    }

    /**
     * The plant title is put into the message with String.format. The dialog cannot be cancelled,
     * so the user must press Delete, which deletes and closes through the ViewModel, or Cancel,
     * which does nothing.
     */
    internal fun showDeleteDialog(favorite: FavoriteWithLocalImage) {
        AlertDialog
            .Builder(requireContext())
            .setTitle(R.string.delete_plant_title)
            .setMessage(
                String.format(
                    getString(R.string.delete_item_message),
                    favorite.getPlantTitle(requireContext())
                )
            )
            .setPositiveButton(R.string.my_yard_item_delete) { _, _ ->
                viewModel.deleteFromMyYardAndClose()
            }
            .setNegativeButton(R.string.my_yard_item_cancel) { _, _ -> }
            .setCancelable(false)
            .show()
    }

    /**
     * The field starts with the current title. On save, empty text leaves the name unchanged; any
     * other text, even spaces only, is sent to updateCustomName.
     */
    internal fun showEditNameDialog(favorite: FavoriteWithLocalImage) {
        val editNameView = LayoutInflater
            .from(requireContext())
            .inflate(R.layout.layout_edit_name, null)
        val editText = editNameView.findViewById<EditText>(R.id.edit_name)
        editText.setText(favorite.getPlantTitle(requireContext()))

        AlertDialog.Builder(requireContext())
            .setTitle(R.string.enter_new_name)
            .setView(editNameView)
            .setPositiveButton(R.string.edit_name_save_button) { _, _ ->
                val result = editText.text.toString()
                if (result.length > 0) {
                    viewModel.updateCustomName(result)
                }
            }
            .setNegativeButton(R.string.my_yard_item_cancel) { _, _ -> }
            .show()
    }

    /**
     * Valid from onCreateView until onDestroyView. Reading it outside that span throws.
     */
    private val binding get() = _binding!!

    /**
     * These are the argument keys the viewModel delegate reads. FAVORITE_ID must hold a Long, and
     * REF and FAVORITE_LOCAL_ID must hold Strings.
     */
    companion object {
        const val FAVORITE_ID = "favoriteId"
        const val REF = "ref"
        const val FAVORITE_LOCAL_ID = "favoriteLocalID"
    }
}
