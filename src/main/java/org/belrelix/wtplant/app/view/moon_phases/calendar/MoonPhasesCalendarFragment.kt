/*
 * Shows a monthly moon-phase calendar and forwards the user's actions to
 * MoonPhasesCalendarViewModel. The fragment reads an initial date from its arguments and passes it
 * to the view model, which Koin creates. While the view is at least started, it renders the view
 * model's state: the month title, the phase icon and name, the selected date text and the list of
 * day items. Navigation commands from the view model are acknowledged and then sent to fragment or
 * activity navigation. The week-day header labels are set once during view setup from the view
 * model's today value and its daysOfWeek order.
 */
package org.belrelix.wtplant.app.view.moon_phases.calendar

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import java.util.Calendar
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.utils.getDayOfWeek
import org.belrelix.wtplant.app.utils.toCalendarMillis
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.util.extensions.navigate
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentMoonPhasesCalendarBinding

class MoonPhasesCalendarFragment : BaseFragment<MoonPhasesCalendarViewModel>(R.layout.fragment_moon_phases_calendar) {

    companion object {
        private const val KEY_INITIAL_DATE = "InitialDateMillis"
        private const val DATE_PICKER_TAG = "DebugDatePicker"

        /**
         * Stores the date as epoch milliseconds under KEY_INITIAL_DATE, where
         * buildViewModelParameters reads it back when the view model is first created.
         */
        fun buildArgs(date: Calendar) =
            bundleOf(KEY_INITIAL_DATE to date.timeInMillis)
    }

    /**
     * The view model receives one Koin parameter, the initial Calendar built from this fragment's
     * arguments.
     */
    override val viewModel by viewModel<MoonPhasesCalendarViewModel> {
        arguments.buildViewModelParameters()
    }
    override val binding: FragmentMoonPhasesCalendarBinding by viewBinding(
        FragmentMoonPhasesCalendarBinding::bind
    )

    /**
     * Clicks on a day item go straight to the view model, so the fragment keeps no selection state
     * of its own.
     */
    private val daysAdapter by listAdapter {
        MoonCalendarMonthDaysAdapter(viewModel::onDayItemClicked)
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) { }

    override fun setupSystemBarsOffsets() {
        binding.bottomPanel.setupBottomPaddingLikeNavigationBarHeight()
    }

    override fun setupView() {
        super.setupView()
        binding.titleBarView.setBtnBackClickListener(::backClick)
        binding.previousMonthBtn.setOnClickListener(::previousMonthClick)
        binding.nextMonthBtn.setOnClickListener(::nextMonthClick)
        binding.applyButton.setOnClickListener(::applyClick)
        // Removing the item animator turns off RecyclerView's default add, remove and change
        // animations when a new day list is submitted.
        binding.daysList.itemAnimator = null
        binding.daysList.adapter = daysAdapter
        setupWeekDayNames(binding)
    }

    private fun backClick(view: View) {
        onBackPressed()
    }

    private fun debugDatePickerLongClick(view: View): Boolean {
        showDebugDatePicker()
        return true
    }

    private fun previousMonthClick(view: View) {
        viewModel.onPreviousMonthClicked()
    }

    private fun nextMonthClick(view: View) {
        viewModel.onNextMonthClicked()
    }

    private fun applyClick(view: View) {
        viewModel.onApplyBtnClicked()
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and are launched
            // again on restart. filterNotNull skips the null values of each flow, so nothing is
            // bound before the first state arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.filterNotNull().collect { state ->
                        bindState(binding, state)
                    }
                }

                launch {
                    viewModel.navigationCommand.filterNotNull().collect {
                        // The command is acknowledged before it is dispatched. Commands that are
                        // neither fragment nor activity commands are still acknowledged but
                        // ignored.
                        viewModel.onNavigationCommandHandled()
                        when (it) {
                            is NavigationCommand.FragmentNavigationCommand -> navigate(it)
                            is NavigationCommand.ActivityNavigationCommand -> requireActivity().navigate(it)
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    private fun bindState(binding: FragmentMoonPhasesCalendarBinding, state: MoonCalendarStateUi) {
        // With these flags, the month and year are shown without a day, for example "March 2024"
        // in an English locale.
        binding.monthName.text = DateUtils.formatDateTime(
            context, state.selectedMonth.timeInMillis, DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY
        )

        binding.moonPhaseIcon.setImageResource(state.phase.iconRes)
        binding.moonPhaseName.setText(state.phase.nameRes)

        binding.selectedDate.setText(state.selectedDateText)

        daysAdapter.submitList(state.calendarDays)
    }

    private fun setupWeekDayNames(binding: FragmentMoonPhasesCalendarBinding) {
        var startOfTheWeek = viewModel.today
        // todayIdx is the position of today's weekday in daysOfWeek. For example, if today is the
        // third configured day (index 2), two days are subtracted so that the first column shows
        // the start of this week.
        val todayIdx = startOfTheWeek.getDayOfWeek().let { viewModel.daysOfWeek.indexOf(it) }
        if (todayIdx != 0) {
            // The shift is applied to a Calendar rebuilt from the milliseconds, not to
            // viewModel.today itself.
            startOfTheWeek = startOfTheWeek.timeInMillis.toCalendarMillis()
            startOfTheWeek.add(Calendar.DAY_OF_YEAR, -todayIdx)
        }
        listOf(
            binding.weekDay1,
            binding.weekDay2,
            binding.weekDay3,
            binding.weekDay4,
            binding.weekDay5,
            binding.weekDay6,
            binding.weekDay7
        ).forEachIndexed { index, view ->
            val dayDate = startOfTheWeek.timeInMillis.toCalendarMillis()
            // Column n shows the week start plus n days, so the labels follow the daysOfWeek
            // order. Each label is the abbreviated weekday name for the current locale.
            dayDate.add(Calendar.DAY_OF_YEAR, index)
            view.text = DateUtils.formatDateTime(
                context, dayDate.timeInMillis, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY
            )
        }
    }

    private fun showDebugDatePicker() {
        with(childFragmentManager) {
            // The tag lookup stops a second picker from opening while one is already showing. If
            // no state has arrived yet, the method returns without showing a picker.
            if (findFragmentByTag(DATE_PICKER_TAG) == null) {
                val state = viewModel.state.value ?: return
                val datePicker = MaterialDatePicker.Builder
                    .datePicker()
                    .setTheme(R.style.WTPlant_ThemeOverlay_MaterialDatePicker)
                    .setPositiveButtonText(R.string.common_ui_btn_ok)
                    .setNegativeButtonText(R.string.cancel)
                    .setSelection(state.selectedDate.timeInMillis)
                    .setCalendarConstraints(
                        CalendarConstraints.Builder()
                            .setStart(viewModel.minDate.timeInMillis)
                            .setEnd(viewModel.maxDate.timeInMillis)
                            .build()
                    )
                    .build()
                // The picker returns the chosen day as UTC epoch milliseconds, which are turned
                // into a Calendar before they reach the view model.
                datePicker.addOnPositiveButtonClickListener { setSelectedDateFromPicker(it) }
                datePicker.show(this, DATE_PICKER_TAG)
            }
        }
    }

    private fun setSelectedDateFromPicker(date: Long) {
        viewModel.setSelectedDate(date.toCalendarMillis())
    }

    // Falls back to the current date when no positive initial date was passed.
    private fun Bundle?.buildViewModelParameters() = parametersOf(
        this?.getLong(KEY_INITIAL_DATE)?.takeIf { it > 0 }?.toCalendarMillis() ?: Calendar.getInstance()
    )
}
