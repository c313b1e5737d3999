/*
 * Draws the reminder form from the view model's reminderUi and tipUi, and sends every tap, picker
 * change and time choice to SetReminderViewModel. The plant, type, description, repeat and water
 * calculator screens answer through fragment results, and each listener passes the answer to the
 * view model. The view model's result events can open a lose-data warning, whose yes navigates
 * back. The arguments come in two shapes: FromOtherScreens for a new or edited reminder and
 * FromCalculator for a watering calculation.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateFormat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.util.Calendar
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.WaterCalculatorResult
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.plants.reminders.description.model.ReminderDescriptionResult
import org.belrelix.wtplant.app.view.plants.reminders.remindtype.model.ReminderTypeResult
import org.belrelix.wtplant.app.view.plants.reminders.repeat.model.ReminderRepeatResult
import org.belrelix.wtplant.app.view.plants.reminders.set.model.DescriptionDataUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.FrequencyDataUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.FullReminderUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.PreviousDataUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.RecommendedWaterDataUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.ReminderTipUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.SetReminderArgs
import org.belrelix.wtplant.app.view.plants.reminders.set.model.SetReminderResultEventUi
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkDataListener
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXEnterReturnTransition
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.widget.toTypeUi
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentSetReminderBinding

/**
 * The care reminder form (graph_set_reminder): plant, type, description, frequency or repeat, last
 * action, time; the sub-screens hand their choice back as fragment results.
 */
class SetReminderFragment : BaseFragment<SetReminderViewModel>(R.layout.fragment_set_reminder) {

    /**
     * From API 33 the typed getParcelable is used; older versions use the deprecated untyped one.
     */
    override val viewModel: SetReminderViewModel by viewModel {
        val arguments = requireArguments()
        @Suppress("DEPRECATION")
        val args = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable(SetReminderArgs.ARGS, SetReminderArgs::class.java)
        } else {
            arguments.getParcelable<SetReminderArgs>(SetReminderArgs.ARGS)
        }
        parametersOf(args)
    }

    override val binding: FragmentSetReminderBinding by viewBinding(FragmentSetReminderBinding::bind)

    override fun setupView() {
        super.setupView()
        with(binding) {
            titleBarView.setBtnBackClickListener { viewModel.onBackClicked() }
            titleBarView.addMainIconAction(R.drawable.ic_done, R.color.dark_green) { viewModel.onSaveClicked() }
            propertyPlant.setOnClickListener { viewModel.onPlantClicked() }
            propertyRemindType.setOnClickListener { viewModel.onTypeClicked() }
            propertyDescription.setOnClickListener { viewModel.onDescriptionClicked() }
            propertyTime.setOnClickListener { showTimePicker() }
            btnCalculate.setOnClickListener { viewModel.onCalculateClicked() }
            btnDelete.setOnClickListener { viewModel.onDeleteClicked() }
            turningOnOffBtn.setOnClickListener { viewModel.onTurningOnOffClicked() }
            // Expanding the tip body happens only in the view; the view model is not told.
            tipsExpandButton.setOnClickListener { tipsBody.toggleCollapsedState() }
            iDontRememberRadiobutton.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onIDontRememberChanged(isChecked)
            }
            propertyFrequencyDaysPeriodPicker.setDaysPeriodChangeListener { days, type ->
                viewModel.onFrequencyChanged(days, type.toTypeUi())
            }
            // The previous-action picker's period type is ignored; only the day count goes to the
            // view model.
            propertyPreviousDaysPeriodPicker.setDaysPeriodChangeListener { days, _ ->
                viewModel.onPreviousActionChanged(days)
            }
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Null values are skipped, so bindReminder always gets a reminder.
            viewModel.reminderUi.filterNotNull()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(::bindReminder)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Nulls are not filtered here, because bindTip hides the tips area for a null tip.
            viewModel.tipUi
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(::bindTip)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.resultEvent
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(::handleResultEvent)
        }
    }

    override fun setupFragmentResultListeners() {
        // The plant and water results go straight to the view model. The other results are cast to
        // their expected type and dropped if the cast fails.
        setFragmentResultOkDataListener(FragmentResult.Key.PlantForReminder) { viewModel.onPlantSelected(it) }
        setFragmentResultOkDataListener(FragmentResult.Key.ReminderType) { result: Parcelable ->
            (result as? ReminderTypeResult)?.let(viewModel::onTypeSelected)
        }
        setFragmentResultOkDataListener(FragmentResult.Key.ReminderDescription) { result: Parcelable ->
            (result as? ReminderDescriptionResult)?.let(viewModel::onDescriptionSelected)
        }
        setFragmentResultOkDataListener(FragmentResult.Key.ReminderRepeat) { result: Parcelable ->
            (result as? ReminderRepeatResult)?.let(viewModel::onRepeatSelected)
        }
        setFragmentResultOkDataListener(FragmentResult.Key.WaterCalculationDataResult) { viewModel.onWaterCalculated(it) }
    }

    /**
     * Runs on every emission, so each row must be shown and hidden explicitly rather than only set
     * once.
     */
    private fun bindReminder(ui: FullReminderUi) = with(binding) {
        propertyPlantValue.setText(ui.plantNameData.name)
        propertyPlant.isEnabled = ui.plantNameData.isEnabled
        propertyRemindTypeValue.setText(ui.remindTypeData.remindType.reminderNameRes)
        // The type's name and colour are resource ids, and the colour is resolved here against the
        // context.
        propertyRemindTypeValue.setTextColor(requireContext().getColor(ui.remindTypeData.remindType.colorRes))
        propertyRemindType.isEnabled = ui.remindTypeData.isEnabled

        val description = ui.description
        // The description row appears only for Special descriptions; its text, colour and enabled
        // state are set only in that case.
        propertyDescription.isVisible = description is DescriptionDataUi.Special
        if (description is DescriptionDataUi.Special) {
            propertyDescriptionValue.setText(description.desc)
            propertyDescriptionValue.setTextColor(requireContext().getColor(description.textColorResId))
            propertyDescription.isEnabled = description.isEnabled
        }

        val frequency = ui.frequencyData
        // Each emission sets the click listener both ways, so when the style changes from SPECIAL
        // to another style, the repeat click is removed.
        if (frequency.style == FrequencyDataUi.Style.SPECIAL) {
            // Special reminders choose a date and a repeat on their own screen.
            propertyFrequency.setOnClickListener { viewModel.onRepeatClicked() }
            propertyFrequencyPeriodContainer.isVisible = false
        } else {
            propertyFrequency.setOnClickListener(null)
            propertyFrequencyPeriodContainer.isVisible = true
            propertyFrequencyDaysPeriodPicker.setPeriodDays(frequency.days, frequency.periodType)
        }
        // Only DISABLED turns the picker off; under SPECIAL it stays enabled even though its
        // container is hidden.
        propertyFrequencyDaysPeriodPicker.isEnabled = frequency.style != FrequencyDataUi.Style.DISABLED
        // With no first-reminder date, the row keeps its previous text.
        ui.firstReminderDateFormatted?.let { propertyFrequencyFirstRemind.setText(it) }

        val previous = ui.previousData
        propertyPreviousAction.isVisible = previous is PreviousDataUi.PreviousDataUiValue
        if (previous is PreviousDataUi.PreviousDataUiValue) {
            propertyPreviousName.setText(previous.previousActionTitle)
            propertyPreviousDaysPeriodPicker.setPeriodDays(previous.previousActionDays)
            propertyPreviousDaysPeriodPicker.isEnabled = !ui.iDontRememberOn
        }
        // Setting isChecked fires the listener from setupView, which calls onIDontRememberChanged.
        // The check skips that call when the button already matches.
        if (iDontRememberRadiobutton.isChecked != ui.iDontRememberOn) {
            iDontRememberRadiobutton.isChecked = ui.iDontRememberOn
        }

        propertyTimeValue.setText(ui.reminderTime.formattedTime)

        val water = ui.recommendedWaterData
        // The water row is shown only for Shown, and its amount text is set only then.
        propertyWaterAmount.isVisible = water is RecommendedWaterDataUi.Shown
        if (water is RecommendedWaterDataUi.Shown) propertyWaterAmountValue.setText(water.waterAmount)

        // The done icon follows isDoneBtnEnabled; when the title bar has no main action view,
        // nothing changes.
        titleBarView.mainActionView<android.view.View>()?.isEnabled = ui.isDoneBtnEnabled
        btnDelete.isVisible = ui.btnDeleteIsVisible
        // The on/off button uses the delete button's visibility flag, so the two always appear
        // together.
        turningOnOffBtn.isVisible = ui.btnDeleteIsVisible
    }

    private fun bindTip(tip: ReminderTipUi?) = with(binding) {
        // A null tip hides the whole tips area. The calculator group shows for OnlyCalculations,
        // or for a FullTip whose allowCalculation is true. The body text is set only for FullTip.
        tipsContainer.isVisible = tip != null
        tipsDescriptionGroup.isVisible = tip is ReminderTipUi.FullTip
        tipsCalculatorGroup.isVisible = tip is ReminderTipUi.OnlyCalculations ||
                (tip as? ReminderTipUi.FullTip)?.allowCalculation == true
        if (tip is ReminderTipUi.FullTip) tipsBody.setText(tip.body)
    }

    private fun handleResultEvent(event: SetReminderResultEventUi) {
        when (event) {
            // CloseResults needs no action from the fragment.
            SetReminderResultEventUi.CloseResults -> Unit
            // Both warnings open the same dialog. Yes calls viewModel.navigateBack directly, and
            // cancel just closes the dialog.
            SetReminderResultEventUi.WarningLoseDataDialog,
            SetReminderResultEventUi.WarningLoseDataFromCalculatorDialog ->
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.set_reminder_lose_data_title)
                    .setMessage(R.string.set_reminder_lose_data_message)
                    .setPositiveButton(R.string.yes) { _, _ -> viewModel.navigateBack() }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
        }
    }

    private fun showTimePicker() {
        // Starts from the reminder's current time, or from now when reminderUi or its time is
        // null.
        val time = viewModel.reminderUi.value?.reminderTime?.time ?: Calendar.getInstance()
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(if (DateFormat.is24HourFormat(requireContext())) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
            .setHour(time.get(Calendar.HOUR_OF_DAY))
            .setMinute(time.get(Calendar.MINUTE))
            .build()
        // Only the hour and minute are passed; the view model applies them to the reminder.
        picker.addOnPositiveButtonClickListener { viewModel.onTimeSelected(picker.hour, picker.minute) }
        picker.show(childFragmentManager, TIME_PICKER_TAG)
    }

    override fun onBackPressed() {
        // System back takes the same path as the title bar's back button.
        viewModel.onBackClicked()
    }

    override fun setupSystemBarsOffsets() = Unit

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransition(R.id.nested_scroll_view)
    }

    override fun setupExitReenterTransitions(actionId: Int) {
    }

    companion object {
        /**
         * The tag under which the time picker is added to childFragmentManager.
         */
        private const val TIME_PICKER_TAG = "set_reminder_time_picker"

        /**
         * A new reminder (optionally for a plant and of a type), or the reminder to edit.
         */
        fun buildEditArgs(
            reminderId: Long? = null,
            reminderType: String? = null,
            plantId: Long? = null,
            favoriteLocalId: String? = null,
        ): Bundle = bundleOf(
            SetReminderArgs.ARGS to SetReminderArgs.FromOtherScreens(
                editReminderId = reminderId,
                reminderType = reminderType,
                favoriteId = plantId,
                favoriteLocalId = favoriteLocalId,
            )
        )

        /**
         * A watering reminder from a watering calculation.
         */
        fun buildArgsFromCalculator(favoriteLocalId: String?, calculationResult: WaterCalculatorResult): Bundle =
            bundleOf(SetReminderArgs.ARGS to SetReminderArgs.FromCalculator(favoriteLocalId, calculationResult))
    }
}
