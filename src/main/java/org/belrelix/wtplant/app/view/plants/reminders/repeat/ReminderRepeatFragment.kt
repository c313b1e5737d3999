/*
 * Shows the date and repeat settings of a special reminder and forwards each edit to
 * ReminderRepeatViewModel, which holds the state. The arguments are a parcelable
 * ReminderRepeatArgs built by buildArgs and passed to the view model through Koin. setupData
 * redraws the date, the switch and the period picker from screenData on each emission. Both the
 * title bar back button and the system back call onDoneClicked.
 */
package org.belrelix.wtplant.app.view.plants.reminders.repeat

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.reminder.ReminderPeriodTypeDomain
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.plants.reminders.repeat.model.ReminderRepeatArgs
import org.belrelix.wtplant.app.view.plants.reminders.repeat.model.RepeatDataUi
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXEnterReturnTransition
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.widget.toTypeUi
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentRemindersRepeatBinding

/**
 * Picks the date of a special reminder and whether, and how often, it repeats; leaving the screen
 * hands the choice back to the reminder form.
 */
class ReminderRepeatFragment : BaseFragment<ReminderRepeatViewModel>(R.layout.fragment_reminders_repeat) {

    override val viewModel: ReminderRepeatViewModel by viewModel {
        val arguments = requireArguments()
        // From API 33 the typed getParcelable is used; older versions use the deprecated untyped
        // one, whose warning is suppressed here.
        @Suppress("DEPRECATION")
        val args = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable(ReminderRepeatArgs.ARGS, ReminderRepeatArgs::class.java)
        } else {
            arguments.getParcelable<ReminderRepeatArgs>(ReminderRepeatArgs.ARGS)
        }
        parametersOf(args)
    }

    override val binding: FragmentRemindersRepeatBinding by viewBinding(FragmentRemindersRepeatBinding::bind)

    override fun setupView() {
        super.setupView()
        with(binding) {
            titleBarView.setBtnBackClickListener { viewModel.onDoneClicked() }
            propertyDate.setOnClickListener { showDatePicker() }
            // Uses a click listener rather than a checked-change listener, so setting isChecked
            // from screenData does not call back into the view model.
            switcherRepeat.setOnClickListener { viewModel.onRepeatSwitched(switcherRepeat.isChecked) }
            // The picker's period type is converted to the UI type before it reaches the view
            // model.
            propertyRepeatDaysPeriodPicker.setDaysPeriodChangeListener { days, type ->
                viewModel.onPeriodChanged(days, type.toTypeUi())
            }
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.screenData
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { ui ->
                    with(binding) {
                        propertyDateValue.setText(ui.reminderDate)
                        switcherRepeat.isChecked = ui.isRepeat
                        // The period container is shown only while repeat is on.
                        propertyRepeatActionPeriodContainer.isVisible = ui.isRepeat
                        (ui.repeatData as? RepeatDataUi.RepeatDataUiValue)?.let {
                            propertyRepeatDaysPeriodPicker.setPeriodDays(it.periodCount, it.periodType)
                        }
                    }
                }
        }
    }

    override fun onBackPressed() {
        // System back also sends the result back, instead of leaving without one.
        viewModel.onDoneClicked()
    }

    private fun showDatePicker() {
        // The picker always opens on today's date, not on the reminder's current date.
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(Calendar.getInstance().timeInMillis)
            .build()
        // The picked day, in milliseconds, goes to the view model, which keeps the reminder's time
        // of day.
        picker.addOnPositiveButtonClickListener { viewModel.onDatePicked(it) }
        // The tag identifies the picker within childFragmentManager.
        picker.show(childFragmentManager, DATE_PICKER_TAG)
    }

    override fun setupSystemBarsOffsets() = Unit

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransition(R.id.nested_scroll_view)
    }

    override fun setupExitReenterTransitions(actionId: Int) {
    }

    companion object {
        private const val DATE_PICKER_TAG = "reminder_repeat_date_picker"

        /**
         * A negative repeatDaysCount means no repeat; the view model derives isRepeat from it.
         */
        fun buildArgs(reminderDate: Calendar, repeatDaysCount: Int, periodType: ReminderPeriodTypeDomain?): Bundle =
            bundleOf(ReminderRepeatArgs.ARGS to ReminderRepeatArgs(reminderDate, repeatDaysCount, periodType))
    }
}
