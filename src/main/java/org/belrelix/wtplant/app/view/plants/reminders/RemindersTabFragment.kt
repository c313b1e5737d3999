/*
 * Shows the reminders tab inside a parent fragment that provides a floating action button,
 * switching between a plant placeholder, a reminder placeholder and a reminders list according to
 * the state its view model emits. Three view models feed it: its own for reminders and snackbar
 * messages, a vacation-mode one for the switch and the stop dialog, and the parent-scoped one for
 * the selected tab. setupView wires the adapter, button and click handlers, setupData collects
 * every flow while the view is started, and onDestroyView detaches the observer and adapter. User
 * actions go to the view models, which answer through those flows.
 */
package org.belrelix.wtplant.app.view.plants.reminders

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.SimpleItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseMainTabFragment
import org.belrelix.wtplant.app.view.plants.MyPlantsFabOwner
import org.belrelix.wtplant.app.view.plants.MyPlantsTabFragmentBehaviour
import org.belrelix.wtplant.app.view.plants.MyPlantsViewModel
import org.belrelix.wtplant.app.view.plants.model.MyPlantsTabUi
import org.belrelix.wtplant.app.view.plants.reminders.model.ReminderSnackbarMessageUi
import org.belrelix.wtplant.app.view.plants.reminders.model.RemindersTabDataUi
import org.belrelix.wtplant.app.view.plants.view.PlantPlaceholderType
import org.belrelix.wtplant.app.view.support.ReminderAlarmReceiver
import org.belrelix.wtplant.app.view.util.extensions.SnackbarAction
import org.belrelix.wtplant.app.view.util.extensions.deletedItemSnackbar
import org.belrelix.wtplant.app.view.util.extensions.formatDate
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkListener
import org.belrelix.wtplant.app.view.util.extensions.toCharSequence
import org.belrelix.wtplant.app.view.util.recycler.ScrollToTopOnInsertedDataObserver
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentTabRemindersBinding
import java.util.Date

class RemindersTabFragment : BaseMainTabFragment<RemindersTabViewModel>(R.layout.fragment_tab_reminders),
    MyPlantsTabFragmentBehaviour {

    override val viewModel: RemindersTabViewModel by viewModel()
    private val vacationModeViewModel: RemindersTabVacationModeViewModel by viewModel()
    /**
     * Scoped to the parent fragment, so this tab shares one instance with the parent;
     * requireParentFragment throws if the fragment is not nested.
     */
    override val myPlantsViewModel: MyPlantsViewModel by viewModel(
        ownerProducer = { requireParentFragment() },
    )

    override val binding by viewBinding(FragmentTabRemindersBinding::bind)

    /**
     * Kept so it can be unregistered in onDestroyView; null before setupView runs and after the
     * view is destroyed.
     */
    private var adapterDataObserver: ScrollToTopOnInsertedDataObserver? = null
    /**
     * Section collapse, edit, snooze and complete callbacks go straight to the view model; the
     * long click goes to the local debug handler.
     */
    private val remindersAdapter by listAdapter {
        RemindersTabAdapter(
            viewModel::onSectionCollapsedStateChanged,
            viewModel::onEditClicked,
            viewModel::onSnoozeClicked,
            viewModel::onCompleteClicked,
            ::onReminderDebugLongClicked,
        )
    }

    /**
     * Sends the receiver's intent for this reminder at once, as if its alarm had fired; does
     * nothing when the fragment has no activity.
     */
    private fun onReminderDebugLongClicked(reminderId: Long) {
        activity?.let {
            it.sendBroadcast(ReminderAlarmReceiver.createIntent(it, reminderId))
        }
    }

    private fun showNotifySnackbar(messageUi: ReminderSnackbarMessageUi) {
        // The cast throws if the parent does not implement MyPlantsFabOwner.
        val owner = parentFragment as MyPlantsFabOwner
        // The snackbar is anchored to the parent's button; its action passes the reminder id to
        // the undo handler, and the trailing lambda passes the same id to skipReminderUndoAction.
        deletedItemSnackbar(
            binding.root,
            owner.fab,
            messageUi.text.toCharSequence(requireContext()),
            SnackbarAction(R.string.my_plants_delete_snackbar_action) {
                viewModel.onReminderActionUndoClicked(messageUi.reminderId)
            }
        ) {
            viewModel.skipReminderUndoAction(messageUi.reminderId)
        }.show()
    }

    /**
     * The message embeds the vacation end date formatted for the current context; only the
     * positive button turns vacation mode off, and cancel just dismisses.
     */
    private fun showVacationModeOffDialog(date: Date) {
        MaterialAlertDialogBuilder(requireContext(), R.style.WTPlant_Material3_AlertDialog).apply {
            setTitle(R.string.vacation_mode_stop_title)
            setMessage(getString(R.string.vacation_mode_stop_message, date.formatDate(requireContext())))
            setPositiveButton(R.string.vacation_mode_off) { _, _ ->
                vacationModeViewModel.onVacationModeSwitchOff()
            }
            setNegativeButton(R.string.cancel) { _, _ -> }
            show()
        }
    }

    private fun updateUi(model: RemindersTabDataUi) {
        // Taken before the type checks, so a wrong parent type fails even for the Data state.
        val owner = parentFragment as MyPlantsFabOwner
        // Both empty states hide the vacation container and the list, pick the placeholder type
        // and extend the button. Data shows the list and leaves the button as it is. Any other
        // subtype leaves the views unchanged.
        if (model is RemindersTabDataUi.EmptyReminders) {
            binding.vacationModeContainer.isVisible = false
            binding.placeholder.isVisible = true
            binding.placeholder.setType(PlantPlaceholderType.REMINDER)
            owner.fab.extend()
            binding.remindersList.isVisible = false
            return
        }
        if (model is RemindersTabDataUi.EmptyPlants) {
            binding.vacationModeContainer.isVisible = false
            binding.placeholder.isVisible = true
            binding.placeholder.setType(PlantPlaceholderType.PLANT)
            owner.fab.extend()
            binding.remindersList.isVisible = false
            return
        }
        if (model is RemindersTabDataUi.Data) {
            binding.vacationModeContainer.isVisible = true
            binding.placeholder.isVisible = false
            binding.remindersList.isVisible = true
            remindersAdapter.submitList(model.data)
            return
        }
    }

    override fun setupData() {
        super.setupData()
        // repeatOnLifecycle cancels every child collector when the view drops below STARTED and
        // relaunches them on the next start, so no view is touched while stopped. Each launch
        // collects in parallel, so one flow never waits on another.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    this@RemindersTabFragment.collectNavigationCommands(vacationModeViewModel)
                }
                launch {
                    vacationModeViewModel.vacationMode.collect { vacation ->
                        binding.vacationModeSwitch.isChecked = vacation
                    }
                }
                launch {
                    vacationModeViewModel.vacationModeOffEvent.collect { event ->
                        showVacationModeOffDialog(event.endDate)
                    }
                }
                launch {
                    viewModel.myPlantsWithReminders.collect {
                        updateUi(it)
                    }
                }
                launch {
                    viewModel.snackbarMessage.collect {
                        showNotifySnackbar(it)
                    }
                }
                launch {
                    // Each tab emission tells the vacation model whether the reminders tab is the
                    // one selected.
                    myPlantsViewModel.tab.collect {
                        vacationModeViewModel.checkVacationMode(it == MyPlantsTabUi.REMINDERS)
                    }
                }
                launch {
                    collectResetTabScrollStateEvent(this@RemindersTabFragment, binding.remindersList, MyPlantsTabUi.REMINDERS)
                }
            }
        }
    }

    override fun setupView() {
        super.setupView()
        with(binding) {
            remindersList.adapter = remindersAdapter
            adapterDataObserver = ScrollToTopOnInsertedDataObserver(remindersList, remindersAdapter)
            // disable change animations for updated items
            (binding.remindersList.itemAnimator as? SimpleItemAnimator)?.also { animator ->
                animator.supportsChangeAnimations = false
            }
            // The button's click on this tab starts setting a reminder.
            setupFabForTab(this@RemindersTabFragment, remindersList, MyPlantsTabUi.REMINDERS) {
                viewModel.onSetReminderHeadClicked()
            }
            // The card and the switch call the same handler, and the switch's checked state is set
            // only from the vacationMode flow.
            vacationModeCard.setOnClickListener {
                vacationModeViewModel.onVacationModeClicked()
            }
            vacationModeSwitch.setSwitchOnClickListener {
                vacationModeViewModel.onVacationModeClicked()
            }
            // No listener is registered when navigationOwner is null.
            navigationOwner?.setFragmentResultOkListener(FragmentResult.Key.VacationModeOnboarding) {
                vacationModeViewModel.onVacationModeOnboardingShown()
            }
        }
    }

    override fun onDestroyView() {
        // Unregistered and cleared before the adapter is detached, while binding can still be
        // read, since super.onDestroyView runs last.
        adapterDataObserver?.unregisterFromAdapter()
        adapterDataObserver = null
        with(binding) {
            remindersList.adapter = null
        }
        super.onDestroyView()
    }
}
