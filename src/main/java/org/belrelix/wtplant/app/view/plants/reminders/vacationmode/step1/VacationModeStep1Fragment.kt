package org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step1

import android.view.View
import androidx.core.util.Pair
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.utils.toCalendarMillis
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentVacationModeStep1Binding
import java.util.TimeZone

/**
 * Vacation mode step one: shows the chosen start and finish days and lets the user change them
 * through a Material date range picker.
 */
class VacationModeStep1Fragment :
    BaseFragment<VacationModeStep1ViewModel>(R.layout.fragment_vacation_mode_step1) {

    override val viewModel: VacationModeStep1ViewModel by viewModel()
    override val binding: FragmentVacationModeStep1Binding by viewBinding(
        FragmentVacationModeStep1Binding::bind
    )

    companion object {
        private const val PICKER_TAG = "DateRangePicker"
    }

    override fun setupEnterReturnTransitions() =
        setupMaterialSharedZEnterReturnTransitions()

    override fun setupExitReenterTransitions(actionId: Int) =
        setupMaterialSharedXExitReenterTransitions(R.id.content_container)

    override fun setupSystemBarsOffsets() {}

    override fun setupView() {
        super.setupView()
        with(binding) {
            titleBarView.setBtnBackClickListener(::onBackClicked)
            // One range picker sets both ends, so either card opens the same dialog.
            startDayCard.setOnClickListener(::onDateCardClicked)
            finishDayCard.setOnClickListener(::onDateCardClicked)
            nextBtn.setOnClickListener(::onNextClicked)
        }
        // A picker restored with the screen (after a rotation) has lost its listener, so it is
        // given it again.
        @Suppress("UNCHECKED_CAST")
        val restoredPicker = childFragmentManager.findFragmentByTag(PICKER_TAG) as? MaterialDatePicker<Pair<Long, Long>>
        restoredPicker?.addOnPositiveButtonClickListener(::onPeriodPicked)
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.period.collect { period ->
                        binding.startDay.setText(period.start.dateText)
                        binding.finishDay.setText(period.end.dateText)
                    }
                }
            }
        }
    }

    private fun onNextClicked(v: View) {
        viewModel.onNextBtnClicked()
    }

    private fun onDateCardClicked(v: View) {
        showDateRangePickerDialog()
    }

    private fun showDateRangePickerDialog() {
        // Both date cards open this picker, so a quick second tap could stack two dialogs; the tag
        // lookup makes the later call a no-op while one is showing.
        if (childFragmentManager.findFragmentByTag(PICKER_TAG) != null) return
        // The dialog opens with the range currently held by the view model preselected. The picker
        // reads days as UTC millis, so each local day is moved to the same date in UTC.
        val zone = TimeZone.getDefault()
        val startDate = viewModel.period.value.start.date.timeInMillis.let { it + zone.getOffset(it) }
        val endDate = viewModel.period.value.end.date.timeInMillis.let { it + zone.getOffset(it) }
        val datePicker = MaterialDatePicker
            .Builder
            .dateRangePicker()
            .setTheme(R.style.WTPlant_ThemeOverlay_MaterialDatePicker)
            .setTitleText(R.string.vacation_mode_vacation_title)
            .setPositiveButtonText(R.string.vacation_mode_set)
            .setNegativeButtonText(R.string.cancel)
            .setSelection(Pair(startDate, endDate))
            .setCalendarConstraints(
                // Calendar starts at the current month; days before today can't be picked
                CalendarConstraints.Builder()
                    .setStart(MaterialDatePicker.thisMonthInUtcMilliseconds())
                    .setValidator(
                        DateValidatorPointForward.from(MaterialDatePicker.todayInUtcMilliseconds())
                    )
                    .build()
            )
            .build()
        // Only the positive button updates the period; cancelling or dismissing leaves the view
        // model's range unchanged.
        datePicker.addOnPositiveButtonClickListener(::onPeriodPicked)
        // This tag is what the guard at the top of this method looks up.
        datePicker.show(childFragmentManager, PICKER_TAG)
    }

    // The picker reports UTC midnights, so both ends are moved to the local midnight of the same
    // date before reaching the view model.
    private fun onPeriodPicked(period: Pair<Long, Long>) {
        val zone = TimeZone.getDefault()
        viewModel.onPeriodSelected(
            (period.first - zone.getOffset(period.first)).toCalendarMillis(),
            (period.second - zone.getOffset(period.second)).toCalendarMillis()
        )
    }

    private fun onBackClicked(v: View) =
        onBackPressed()

}
