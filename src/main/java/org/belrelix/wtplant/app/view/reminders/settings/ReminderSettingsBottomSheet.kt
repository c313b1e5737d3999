/*
 * Hosts a bottom sheet for editing one plant-care reminder and keeps a working copy of that
 * reminder in sync with its controls. The reminder comes from the fragment arguments in onCreate.
 * Each control replaces the copy through Reminder.copy and then refreshes the labels and the
 * preview of the next reminder time. Saving goes through the view model, and only when its id
 * LiveData emits does the sheet schedule the alarm and close. The flags idontRemember and
 * dateSelectedByUser are shared by the date picker, the radio button and the time picker, and they
 * decide how the start date is derived.
 */
package org.belrelix.wtplant.app.view.reminders.settings

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.TimePicker

import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog


import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.belrelix.wtplant.app.data.model.Reminder
import org.belrelix.wtplant.app.utils.setReminderForId
import org.belrelix.wtplant.app.view.common.FullContentBottomSheetDialogFragment
import org.belrelix.wtplant.app.view.reminders.RemindersLogic
import org.belrelix.wtplant.app.view.reminders.calculateDontRememberDate
import org.belrelix.wtplant.app.view.reminders.dateWithTimeFormatter
import org.belrelix.wtplant.app.view.reminders.shortDateFormatter
import org.belrelix.wtplant.app.view.reminders.is24HourFormat
import org.belrelix.wtplant.app.view.reminders.plusDays
import org.belrelix.wtplant.app.view.reminders.timeFormatter
import org.belrelix.wtplant.app.view.reminders.todayAtReminderTime
import org.belrelix.wtplant.database.model.ReminderType

import org.koin.androidx.viewmodel.ext.android.getViewModel

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.LayoutReminderSettingsBinding
import by.kirich1409.viewbindingdelegate.viewBinding

class ReminderSettingsBottomSheet : FullContentBottomSheetDialogFragment(),
    TimePickerDialog.OnTimeSetListener,
    DatePickerDialog.OnDateSetListener {

    /**
     * Told about the current working reminder when the user cancels or presses back; cleared in
     * onDetach.
     */
    var cancelListener: CancelListener? = null

    private val viewModel: ReminderSettingsViewModel by lazy { getViewModel<ReminderSettingsViewModel>() }
    private val binding: LayoutReminderSettingsBinding by viewBinding { fragment: Fragment ->
        LayoutReminderSettingsBinding.bind(fragment.requireView())
    }

    /**
     * Working copy of the reminder; most edits replace it with a copy, and only the save button
     * mutates isEnabled in place.
     */
    private lateinit var reminder: Reminder
    private lateinit var mode: Mode

    /**
     * Mirrors the radio button; when true the start date is used and the previous-action controls
     * are ignored.
     */
    private var idontRemember = false
    /**
     * True once a start date was picked explicitly, or when the reminder already had one on
     * opening; it is passed to calculateDontRememberDate when a date is derived.
     */
    private var dateSelectedByUser = false

    /**
     * Kept only so a second tap does not open another picker while one is still showing.
     */
    private var datePickerDialog: DatePickerDialog? = null
    private lateinit var timePickerDialog: TimePickerDialog

    override fun getContentView(): View = binding.rootView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = requireArguments()

        // Both casts throw if the arguments lack these keys, so callers must supply REMINDER and
        // MODE through newInstance.
        reminder = args.getSerializable(REMINDER) as Reminder
        mode = args.getSerializable(MODE) as Mode
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns a freshly inflated root; the binding delegate later binds to this same view
        // through requireView().
        val bind = LayoutReminderSettingsBinding.inflate(LayoutInflater.from(context))
        return bind.rootView
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        dateSelectedByUser = true

        // Calendar.set with only year, month and day keeps the current time of day; month is
        // zero-based, as the DatePicker supplies it.
        val cal = Calendar.getInstance()
        cal.set(year, month, day)

        // The picked date is stored only while idontRemember is true; otherwise
        // updateReminderDontRememberDate writes null.
        updateReminderDontRememberDate(cal)
        updateDontRememberUi()
        updateNextTime()
    }

    override fun onDetach() {
        super.onDetach()
        cancelListener = null
        datePickerDialog = null
    }

    override fun onTimeSet(view: TimePicker, hour: Int, minute: Int) {
        val cal = Calendar.getInstance()
        // Only hour and minute carry meaning here; the year, month and day fields are
        // placeholders.
        cal.set(0, 0, 0, hour, minute, 0)

        reminder = reminder.copy(reminderTime = cal)

        // Called without a date, so the start date is recomputed by calculateDontRememberDate from
        // the new time.
        updateReminderDontRememberDate()
        updateDontRememberUi()
        updateReminderTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An existing start date counts as user-chosen, so it is not replaced by a computed
        // default.
        dateSelectedByUser = reminder.dontRememberDate != null

        binding.cancelButton.setOnClickListener {
            // Cancelling passes along the edited copy, not the reminder as it was on opening.
            cancelListener?.onCanceled(reminder)
            dismiss()
        }
        binding.saveButton.setOnClickListener {
            reminder.isEnabled = true
            // The sheet stays open here; dismissal happens only once updateIdLiveData delivers the
            // stored id.
            viewModel.saveOrUpdateReminder(reminder)
        }

        viewModel.updateIdLiveData.observe(viewLifecycleOwner, Observer {
            // The returned id is copied in before scheduling, because setAlarmReminder does
            // nothing without an id.
            reminder = reminder.copy(id = it)

            setAlarmReminder()
            dismiss()
        })

        // Created once with the reminder's hour and minute as they were when the view was built.
        timePickerDialog = TimePickerDialog(
            requireContext(),
            this,
            reminder.reminderTime.get(Calendar.HOUR_OF_DAY),
            reminder.reminderTime.get(Calendar.MINUTE),
            requireContext().is24HourFormat
        )

        binding.actionTimeValue.setOnClickListener {
            timePickerDialog.show()
        }

        binding.startDateValue.setOnClickListener {
            if (datePickerDialog?.datePicker?.isShown == true) return@setOnClickListener

            // Sets the date the picker initially shows, not its lower bound.
            val minDate = calculateDontRememberDate(
                reminder.reminderTime,
                reminder.dontRememberDate,
                dateSelectedByUser
            )

            var min = Calendar.getInstance()
            val todayAtReminderTime = reminder.reminderTime.todayAtReminderTime()

            // Sets the earliest selectable day. For example, with a 09:00 reminder opened at
            // 14:00, today's occurrence has passed, so min becomes min.plusDays(1) and today
            // cannot be picked.
            if (todayAtReminderTime.timeInMillis <= min.timeInMillis) {
                min = min.plusDays(1)
            }

            val datePicker = DatePickerDialog(
                requireContext(),
                this,
                minDate[Calendar.YEAR],
                minDate[Calendar.MONTH],
                minDate[Calendar.DAY_OF_MONTH]
            )

            datePicker.datePicker.minDate = min.timeInMillis
            datePicker.show()

            datePickerDialog = datePicker
        }

        binding.frequencyMinus.setOnClickListener { updateSliderValue(it as ImageButton) }
        binding.frequencyPlus.setOnClickListener { updateSliderValue(it as ImageButton) }
        binding.previousActionMinus.setOnClickListener {
            // Matches the slider, which is disabled in this state, so the buttons cannot move it
            // either.
            if (idontRemember) return@setOnClickListener
            updateSliderValue(it as ImageButton)
        }
        binding.previousActionPlus.setOnClickListener {
            if (idontRemember) return@setOnClickListener
            updateSliderValue(it as ImageButton)
        }

        val reminderType = reminder.reminderType

        setTitle(reminderType)
        setIcon(reminderType)
        // Must run before setupSlider, which enables the previous-action slider from
        // idontRemember.
        setupDontRemember()
        setupSlider(reminderType)
        updateReminderTime()
        handleBackPress()

        (dialog as BottomSheetDialog).behavior.apply {
            isDraggable = false
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Attached after setupDontRemember set the initial checked state, so that setup does not
        // trigger this listener.
        binding.iDontRememberRadiobutton.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) dateSelectedByUser = false

            binding.previousActionSlider.isEnabled = !isChecked

            idontRemember = isChecked

            updateReminderDontRememberDate()
            updateDontRememberUi()
            updateNextTime()
        }
    }

    private fun updateReminderTime() {
        binding.actionTimeValue.text =
            timeFormatter(requireContext()).format(Date(reminder.reminderTime.timeInMillis))
        updateNextTime()
    }

    private fun setupDontRemember() {
        idontRemember = reminder.dontRememberDate != null
        // Set before the checked-change listener exists, so no date is recomputed at this point.
        binding.iDontRememberRadiobutton.isChecked = idontRemember

        updateDontRememberUi()
    }

    private fun setupSlider(reminderType: ReminderType) {
        val trackColorId = when (reminderType) {
            ReminderType.WATERING -> R.color.watering
            ReminderType.MISTING -> R.color.misting
            ReminderType.FEEDING -> R.color.feeding
            ReminderType.ROTATING -> R.color.rotating
        }

        // The first entry is the disabled state (negated attribute), which the slider draws in
        // grey; the enabled state uses the colour of the reminder type.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled)
        )

        val colors = intArrayOf(
            Color.parseColor("#ebebeb"),
            requireContext().getColor(trackColorId)
        )

        val colorStateList = ColorStateList(states, colors)

        binding.frequencySlider.apply {
            thumbTintList = colorStateList
            trackActiveTintList = colorStateList
            tickActiveTintList = colorStateList
        }

        binding.previousActionSlider.apply {
            thumbTintList = colorStateList
            trackActiveTintList = colorStateList
            tickActiveTintList = colorStateList
        }

        // Runs before the change listeners are added, so the initial slider values do not rewrite
        // the reminder or refresh the next time.
        setDefaultValues()

        binding.frequencySlider.addOnChangeListener { slider, value, fromUser ->
            val days = getDaysFromSliderPosition(value.toInt())
            val label = getLabelForDays(days, SliderType.FREQUENCY)

            reminder = reminder.copy(frequencyDays = days)

            updateFrequencyValue(label)
            updateNextTime()
        }
        binding.previousActionSlider.addOnChangeListener { slider, value, fromUser ->
            val days = getDaysFromSliderPosition(value.toInt())
            val label = getLabelForDays(days, SliderType.PREVIOUS_ACTION)

            reminder = reminder.copy(
                previousActionDays = days,
                previousReminderMls = reminder.calculatePreviousReminder(days)
            )

            updateLastActionValue(days, label, reminderType)
            updateNextTime()
        }

        binding.previousActionSlider.isEnabled = !idontRemember
    }

    private fun updateDontRememberUi() {
        // The text changes only when a date exists; with no date the old text stays but the group
        // is hidden.
        reminder.dontRememberDate?.let { date ->
            binding.startDateValue.text = shortDateFormatter
                .format(
                    Date(date.timeInMillis)
                )
                .uppercase(Locale.ROOT)
        }

        binding.startDateGroup.isVisible = idontRemember
    }

    private fun setDefaultValues() {
        val frequencySliderValue = fromDaysToSliderValue(reminder.frequencyDays)
        val frequencyLabel = getLabelForDays(reminder.frequencyDays, SliderType.FREQUENCY)

        binding.frequencySlider.value = frequencySliderValue.toFloat()
        updateFrequencyValue(frequencyLabel)

        val daysAgoSliderValue = fromDaysToSliderValue(reminder.previousActionDays)
        // Round-tripping snaps the stored count to a slider step, so the label shows that step.
        // For example, 75 days gives position 75/30+32=34, which is shown as 60 days.
        val daysAgo = getDaysFromSliderPosition(daysAgoSliderValue)
        val daysAgoLabel = getLabelForDays(daysAgo, SliderType.PREVIOUS_ACTION)

        binding.previousActionSlider.value = daysAgoSliderValue.toFloat()
        updateLastActionValue(daysAgo, daysAgoLabel, reminder.reminderType)
    }

    // Positions 0..30 are days, 31..33 are 35/40/45 days, higher positions are whole months
    private fun getDaysFromSliderPosition(sliderValue: Int): Int {
        // For example, position 34 gives (34-32)*30=60 days and position 44 gives 360. Position 33
        // matches the 45-day branch before the month range.
        return when (sliderValue) {
            in 0..DAYS_IN_MONTH -> sliderValue
            SLIDER_VALUE_31 -> DAYS_35
            SLIDER_VALUE_32 -> DAYS_40
            SLIDER_VALUE_33 -> DAYS_45
            in (SLIDER_MONTH_INDEX + 1..MAX_SLIDER_VALUE.toInt()) -> (sliderValue - SLIDER_MONTH_INDEX) * DAYS_IN_MONTH
            else -> 0
        }
    }

    // Inverse of getDaysFromSliderPosition; unsupported day counts fall back to the minimum frequency
    private fun fromDaysToSliderValue(daysCount: Int): Int {
        // Day counts from 60 to 365 divide by 30 and truncate. For example, 90 gives 3+32=35 and
        // 365 gives 12+32=44. Counts such as 31 or 50 fall through to 1.
        return when (daysCount) {
            in 0..DAYS_IN_MONTH -> daysCount
            DAYS_35 -> SLIDER_VALUE_31
            DAYS_40 -> SLIDER_VALUE_32
            DAYS_45 -> SLIDER_VALUE_33
            in 2 * DAYS_IN_MONTH..365 -> (daysCount / DAYS_IN_MONTH) + SLIDER_MONTH_INDEX
            else -> FREQUENCY_SLIDER_MIN_VALUE.toInt()
        }
    }

    /**
     * Only a zero previous-action count reads as the "today" string; a zero frequency still goes
     * through the plural resource.
     */
    private fun getLabelForDays(daysCount: Int, type: SliderType): String {
        return when (daysCount) {
            0 -> {
                when (type) {
                    SliderType.FREQUENCY -> resources.getQuantityString(
                        R.plurals.frequency_days,
                        daysCount,
                        daysCount
                    )
                    SliderType.PREVIOUS_ACTION -> getString(R.string.today)
                }
            }
            else -> {
                resources.getQuantityString(
                    R.plurals.frequency_days,
                    daysCount,
                    daysCount
                )
            }
        }
    }

    private fun updateLastActionValue(daysCount: Int, label: String, type: ReminderType) {
        val action = getActionName(type)

        // For example, label L becomes " (L)" for zero and " (L ago)" otherwise, and the result
        // fills the second argument of the format string.
        val daysText = when (daysCount) {
            0 -> String.format(" (%s)", label)
            else -> String.format(" (%s ago)", label)
        }

        binding.previousActionLabel.text = String.format(
            getString(R.string.previous_action_days_ago),
            getString(action).lowercase(Locale.getDefault()),
            daysText
        )
    }

    private fun updateFrequencyValue(label: String) {
        binding.frequencyValue.text = String.format(" (%s)", label)
    }

    /**
     * Steps by one position within each slider's bounds: frequency from 1, previous action from 0,
     * both up to 44. Setting the value fires the slider's change listener, which updates the
     * reminder.
     */
    private fun updateSliderValue(button: ImageButton) {
        when (button.id) {
            R.id.frequency_minus -> {
                var value = binding.frequencySlider.value
                // Exact float comparison works because slider values here are whole numbers.
                if (value == FREQUENCY_SLIDER_MIN_VALUE) return
                value -= 1f
                binding.frequencySlider.value = value
            }
            R.id.frequency_plus -> {
                var value = binding.frequencySlider.value
                if (value == MAX_SLIDER_VALUE) return
                value += 1f
                binding.frequencySlider.value = value
            }
            R.id.previous_action_minus -> {
                var value = binding.previousActionSlider.value
                if (value == PREVIOUS_ACTION_SLIDER_MIN_VALUE) return
                value -= 1f
                binding.previousActionSlider.value = value
            }
            R.id.previous_action_plus -> {
                var value = binding.previousActionSlider.value
                if (value == MAX_SLIDER_VALUE) return
                value += 1f
                binding.previousActionSlider.value = value
            }
        }
    }

    private fun setTitle(reminderType: ReminderType) {
        binding.reminderTitle.setText(getActionName(reminderType))
    }

    private fun setIcon(reminderType: ReminderType) {
        val iconId = when (reminderType) {
            ReminderType.WATERING -> R.drawable.ic_watering
            ReminderType.MISTING -> R.drawable.ic_misting
            ReminderType.FEEDING -> R.drawable.ic_feeding
            ReminderType.ROTATING -> R.drawable.ic_rotating
        }

        binding.icon.setImageResource(iconId)
    }

    @StringRes
    private fun getActionName(reminderType: ReminderType) = when (reminderType) {
        ReminderType.WATERING -> R.string.watering
        ReminderType.MISTING -> R.string.misting
        ReminderType.FEEDING -> R.string.feeding
        ReminderType.ROTATING -> R.string.rotating
    }

    /**
     * Called after every change that can move the next occurrence: time, frequency, previous
     * action or start date.
     */
    private fun updateNextTime() {
        binding.time.text = String.format(
            getString(R.string.reminder_next),
            dateWithTimeFormatter(requireContext()).format(Date(getNextTimeMls()))
        )
    }

    private fun getNextTimeMls(): Long {
        // While idontRemember is set, the start date is passed as an extra argument to
        // calculateNextDate; otherwise only the reminder is passed.
        return if (idontRemember) {
            RemindersLogic.calculateNextDate(reminder, reminder.dontRememberDate)
        } else {
            RemindersLogic.calculateNextDate(reminder)
        }
    }

    private fun handleBackPress() {
        // Replaces the default back handling so that back behaves like the cancel button.
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    cancelListener?.onCanceled(reminder)
                    dismiss()

                    // Returning true consumes the key so the dialog does not handle back on its
                    // own.
                    return true
                }
                return false
            }
        })
    }

    private fun setAlarmReminder() {
        val id = reminder.id ?: return

        // Schedules from the same next-time value that the preview shows, repeating at the
        // reminder's frequencyMls.
        setReminderForId(
            requireActivity(),
            id.toLong(),
            getNextTimeMls(),
            reminder.frequencyMls
        )
    }

    /**
     * Stores the given date, or a computed default when none is given, while idontRemember is
     * true; when it is false the date is cleared to null.
     */
    private fun updateReminderDontRememberDate(changedDate: Calendar? = null) {
        val date = if (idontRemember) {
            changedDate
                ?: calculateDontRememberDate(reminder.reminderTime, reminder.dontRememberDate, dateSelectedByUser)
        } else {
            null
        }

        reminder = reminder.copy(dontRememberDate = date)
    }

    interface CancelListener {

        fun onCanceled(reminder: Reminder)
    }

    enum class Mode {

        CREATE,
        EDIT
    }

    companion object {

        /**
         * Frequency positions start at 1, while previous-action positions start at 0, so the
         * previous action can be "today".
         */
        private const val FREQUENCY_SLIDER_MIN_VALUE = 1.0f

        private const val PREVIOUS_ACTION_SLIDER_MIN_VALUE = 0.0f

        /**
         * Highest position on both sliders; through the month range it maps to 12*30=360 days.
         */
        private const val MAX_SLIDER_VALUE = 44.0f

        /**
         * Offset subtracted from positions above 33 to get the number of 30-day months.
         */
        private const val SLIDER_MONTH_INDEX = 32

        private const val SLIDER_VALUE_31 = 31

        private const val SLIDER_VALUE_32 = 32

        private const val SLIDER_VALUE_33 = 33

        private const val DAYS_IN_MONTH = 30

        private const val DAYS_35 = 35

        private const val DAYS_40 = 40

        private const val DAYS_45 = 45

        const val REMINDER = "reminder"

        const val MODE = "mode"

        @JvmStatic
        fun newInstance(args: Bundle?) = ReminderSettingsBottomSheet().apply {
            arguments = args
        }
    }

    enum class SliderType {
        FREQUENCY,
        PREVIOUS_ACTION,
    }
}
