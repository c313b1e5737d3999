/*
 * Shows a bottom sheet that edits one Reminder, read from the fragment arguments, and lets the
 * user pick a time of day, a repeat frequency, how long ago the action was last done, and an
 * optional "don't remember" start date. Each edit replaces the held reminder with a modified copy
 * and then refreshes the labels and the next-reminder preview, which RemindersLogic computes. Save
 * enables the reminder and passes it to the view model. When the view model's id LiveData emits,
 * the sheet copies the id in, schedules the alarm and dismisses. Cancel and the back key both hand
 * the current reminder to cancelListener before dismissing.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.settings

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TimePicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.slider.Slider
import org.belrelix.wtplant.database.model.ReminderType
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date
import java.util.Locale
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.Reminder
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.LayoutReminderSettingsBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.setReminderForId
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.RemindersLogic
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.calculateDontRememberDate
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.getDateWithTimeFormatter
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.getShortDateFormatter
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.getTimeFormatter
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.plusDays
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.todayAtReminderTime

/**
 * The fragment is its own time and date listener, so the picker dialogs call back into onTimeSet
 * and onDateSet here.
 */
class ReminderSettingsBottomSheet : BottomSheetDialogFragment(),
    TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {
    private val viewModel by viewModel<ReminderSettingsViewModel>()

    /**
     * Working copy of the reminder being edited; most edits swap it for a copy(). It must be
     * filled in onCreate before any view code reads it.
     */
    private lateinit var reminder: Reminder
    private lateinit var mode: Mode
    /**
     * Built once in onViewCreated from the reminder's hour and minute at that moment, and reused
     * on every tap after that.
     */
    private lateinit var timePickerDialog: TimePickerDialog
    /**
     * Set by the host; it receives the reminder with any unsaved edits when the user cancels. It
     * is cleared in onDetach.
     */
    var cancelListener: CancelListener? = null
    /**
     * Holds the last date picker that was opened, so a second tap while it is showing is ignored.
     */
    private var datePickerDialog: DatePickerDialog? = null

    /**
     * True once the date came from the picker, or when the reminder arrived with a
     * dontRememberDate. It is passed to calculateDontRememberDate and is reset when the switch is
     * turned off.
     */
    private var dateSelectedByUser = false
    /**
     * Mirrors the "don't remember" switch. While true, the previous-action controls are inert, the
     * date row is visible and the next time is computed from dontRememberDate.
     */
    private var idontRemember = false


    interface CancelListener {
        fun onCanceled(reminder: Reminder)
    }

    enum class Mode {
        CREATE, EDIT
    }

    /**
     * Reads both arguments. A missing bundle or key throws here, because the casts are to non-null
     * types.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireArguments().apply {
            reminder = getSerializable(REMINDER) as Reminder
            mode = getSerializable(MODE) as Mode
        }

    }

    private var _binding: LayoutReminderSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so the sheet dialog supplies the parent.
        _binding = LayoutReminderSettingsBinding.inflate(LayoutInflater.from(context))
        return binding.rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        cancelListener = null
        datePickerDialog = null
    }


    /**
     * Only the hour and minute of the new Calendar matter. The dontRememberDate is recomputed
     * first because its default depends on reminderTime, and updateReminderTime then refreshes the
     * next-time preview as well.
     */
    override fun onTimeSet(view: TimePicker, hour: Int, min: Int) {
        reminder = reminder.copy(reminderTime = Calendar.getInstance().apply {
            set(0, 0, 0, hour, min, 0)
        })
        updateReminderDontRememberDate()
        updateDontRememberUi()
        updateReminderTime()
    }

    /**
     * The Calendar keeps the current time of day and only the date changes. The picked date is
     * used only while idontRemember is true, which matches the date row being visible only then.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        dateSelectedByUser = true
        val selectedDate = Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
        }
        updateReminderDontRememberDate(selectedDate)
        updateDontRememberUi()
        updateNextTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A date the reminder already carries counts as chosen by the user, so recomputation keeps
        // it.
        dateSelectedByUser = reminder.dontRememberDate != null
        binding.cancelButton.setOnClickListener {
            cancelListener?.onCanceled(reminder)
            dismiss()
        }
        // Nothing is dismissed here; the sheet closes only once updateIdLiveData delivers the
        // saved id.
        binding.saveButton.setOnClickListener {
            reminder.enabled = true
            viewModel.saveOrUpdateReminder(reminder)
        }
        viewModel.updateIdLiveData.observe(viewLifecycleOwner) {
            // The id is copied in before setAlarmReminder, which does nothing while the id is
            // null.
            reminder = reminder.copy(id = it)
            setAlarmReminder()
            dismiss()
        }
        with(requireContext()) {
            val hour = reminder.reminderTime.get(Calendar.HOUR_OF_DAY)
            val min = reminder.reminderTime.get(Calendar.MINUTE)
            // The last argument false asks for a 12-hour clock.
            timePickerDialog = TimePickerDialog(
                this,
                this@ReminderSettingsBottomSheet,
                hour,
                min,
                false
            )
        }

        binding.actionTimeValue.setOnClickListener {
            timePickerDialog.show()
        }
        binding.startDateValue.setOnClickListener {
            if (datePickerDialog?.datePicker?.isShown == true) return@setOnClickListener
            val smallestAllowedDate = calculateDontRememberDate(
                reminder.reminderTime,
                reminder.dontRememberDate,
                dateSelectedByUser
            )
            val calendar = Calendar.getInstance()
            // If today's reminder time has already passed, the earliest date is tomorrow;
            // otherwise it is today. With a 09:00 reminder, at 10:00 the minimum is tomorrow, and
            // at 08:00 it is today. The picker opens on smallestAllowedDate.
            val tomorrow = if (todayAtReminderTime(reminder.reminderTime).timeInMillis <= calendar.timeInMillis) {
                calendar.plusDays(1)
            } else {
                calendar
            }
            val picker = DatePickerDialog(
                requireContext(),
                this,
                smallestAllowedDate.get(Calendar.YEAR),
                smallestAllowedDate.get(Calendar.MONTH),
                smallestAllowedDate.get(Calendar.DAY_OF_MONTH)
            )
            picker.datePicker.minDate = tomorrow.timeInMillis
            picker.show()
            datePickerDialog = picker
        }

        // All four step buttons go through updateSliderValue, which chooses the slider by view id.
        binding.frequencyMinus.setOnClickListener { updateSliderValue(it as ImageButton) }
        binding.frequencyPlus.setOnClickListener { updateSliderValue(it as ImageButton) }
        binding.previousActionMinus.setOnClickListener {
            if (idontRemember) return@setOnClickListener
            updateSliderValue(it as ImageButton)
        }
        binding.previousActionPlus.setOnClickListener {
            if (idontRemember) return@setOnClickListener
            updateSliderValue(it as ImageButton)
        }

        // Order matters here. setupDontRemember sets idontRemember before setupSlider reads it to
        // enable the slider, and setupSlider assigns the initial values before it attaches
        // listeners, so setup does not rewrite the reminder.
        val actionType = reminder.reminderType
        setTitle(actionType)
        setIcon(actionType)
        setupDontRemember()
        setupSlider(actionType)
        updateReminderTime()
        handleBackPress()
        // The sheet cannot be swiped away, so it closes only through cancel, back or save, each of
        // which reports its outcome.
        val behavior = (dialog as BottomSheetDialog).behavior
        behavior.isHideable = false
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The listener is attached after setupDontRemember has set the initial check state, so
        // that initial state does not fire it. Turning the switch off clears the date; turning it
        // on computes a default date.
        binding.iDontRememberRadiobutton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                dateSelectedByUser = false
            }
            binding.previousActionSlider.isEnabled = !isChecked
            idontRemember = isChecked
            updateReminderDontRememberDate()
            updateDontRememberUi()
            updateNextTime()
        }
    }

    /**
     * The back key reports a cancel with the current reminder and consumes the event; every other
     * key passes through.
     */
    private fun handleBackPress() {
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                cancelListener?.onCanceled(reminder)
                dismiss()
                true
            } else {
                false
            }
        }
    }


    private fun setAlarmReminder() {
        // Schedules the alarm at the previewed next time, repeating every frequencyMls.
        reminder.id?.let { setReminderForId(requireActivity(), it, getNextTimeMls(), reminder.frequencyMls) }
    }

    /**
     * The frequency label uses the stored day count, while the previous-action label uses the days
     * the slider position maps back to. A stored 50, for example, puts the slider at position 1,
     * and the label then reads as 1 day.
     */
    private fun setDefaultValues() {
        val frequency = fromDaysToSliderValue(reminder.frequencyDays)
        val frequencyDays = getLabelForDays(reminder.frequencyDays, SliderType.FREQUENCY)
        binding.frequencySlider.value = frequency.toFloat()
        updateFrequencyValue(frequencyDays)

        val previousActionDays = fromDaysToSliderValue(reminder.previousActionDays)
        val days = getDaysFromSliderPosition(previousActionDays)
        val previousActionDaysLabel = getLabelForDays(days, SliderType.PREVIOUS_ACTION)
        binding.previousActionSlider.value = previousActionDays.toFloat()
        updateLastActionValue(days, previousActionDaysLabel, reminder.reminderType)
    }

    private fun setIcon(reminderType: ReminderType) {
        val iconSrc = when (reminderType) {
            ReminderType.WATERING -> R.drawable.ic_watering
            ReminderType.MISTING -> R.drawable.ic_misting
            ReminderType.FEEDING -> R.drawable.ic_feeding
            ReminderType.ROTATING -> R.drawable.ic_rotating
        }
        // view is non-null here because this runs from onViewCreated.
        view!!.findViewById<ImageView>(R.id.icon).setImageResource(iconSrc)
    }

    private fun getActionName(reminderType: ReminderType): Int {
        return when (reminderType) {
            ReminderType.WATERING -> R.string.watering
            ReminderType.MISTING -> R.string.misting
            ReminderType.FEEDING -> R.string.feeding
            ReminderType.ROTATING -> R.string.rotating
        }
    }

    private fun setTitle(reminderType: ReminderType) {
        val actionNameResId = getActionName(reminderType)
        binding.reminderTitle.setText(actionNameResId)
    }

    private fun setupDontRemember() {
        idontRemember = reminder.dontRememberDate != null
        binding.iDontRememberRadiobutton.isChecked = idontRemember
        updateDontRememberUi()
    }

    private fun setupSlider(reminderType: ReminderType) {
        val colorIdentifier = when (reminderType) {
            ReminderType.WATERING -> R.color.watering
            ReminderType.MISTING -> R.color.misting
            ReminderType.FEEDING -> R.color.feeding
            ReminderType.ROTATING -> R.color.rotating
        }
        // The first matching state wins: a disabled slider is drawn light grey, and an enabled one
        // takes the action's color.
        val color = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(
                Color.parseColor("#ebebeb"),
                requireContext().getColor(colorIdentifier)
            )
        )
        with(binding.frequencySlider) {
            thumbTintList = color
            trackActiveTintList = color
            tickActiveTintList = color
        }
        with(binding.previousActionSlider) {
            thumbTintList = color
            trackActiveTintList = color
            tickActiveTintList = color
        }
        setDefaultValues()
        // This also fires when the step buttons change the value, so both paths update the
        // reminder and the preview.
        binding.frequencySlider.addOnChangeListener { slider, value, _ ->
            val daysCount = getDaysFromSliderPosition(value.toInt())
            val frequency = getLabelForDays(daysCount, SliderType.FREQUENCY)
            reminder = reminder.copy(frequencyDays = daysCount)
            updateFrequencyValue(frequency)
            updateNextTime()
        }
        binding.previousActionSlider.addOnChangeListener { slider, value, _ ->
            val daysCount = getDaysFromSliderPosition(value.toInt())
            val previousActionDays = getLabelForDays(daysCount, SliderType.PREVIOUS_ACTION)
            // previousActionMls is recomputed together with the day count so that the two stay
            // consistent.
            reminder = reminder.copy(
                previousActionDays = daysCount,
                previousActionMls = reminder.calculatePreviousReminder(daysCount)
            )
            updateLastActionValue(daysCount, previousActionDays, reminderType)
            updateNextTime()
        }
        binding.previousActionSlider.isEnabled = !idontRemember
    }

    /**
     * The date text changes only when a date exists; the row's visibility follows the switch
     * alone.
     */
    private fun updateDontRememberUi() {
        reminder.dontRememberDate?.let {
            binding.startDateValue.text = getShortDateFormatter().format(Date(it.timeInMillis)).uppercase()
        }
        binding.startDateGroup.visibility =
            if (idontRemember) View.VISIBLE else View.GONE
    }

    private fun updateFrequencyValue(labelValue: String) {
        binding.frequencyValue.text = " (%s)".format(labelValue)
    }

    private fun updateLastActionValue(
        daysCount: Int,
        labelValue: String,
        reminderType: ReminderType
    ) {
        val actionNameResId = getActionName(reminderType)
        // Zero days reads as a bare "(today)" label, and any other count adds the "ago" suffix.
        val value = (if (daysCount == 0) " (%s)" else " (%s ago)").format(labelValue)
        val label = getString(R.string.previous_action_days_ago).format(
            getString(actionNameResId).lowercase(Locale.getDefault()),
            value
        )
        binding.previousActionLabel.text = label
    }

    private fun updateNextTime() {
        binding.time.text = getString(R.string.reminder_next)
            .format(getDateWithTimeFormatter().format(Date(getNextTimeMls())))
    }

    /**
     * With the switch off, the date is cleared. With it on, an explicitly picked date wins;
     * otherwise calculateDontRememberDate derives one from the reminder time, the existing date
     * and dateSelectedByUser.
     */
    private fun updateReminderDontRememberDate(selectedDate: Calendar? = null) {
        val dontRememberDate = if (idontRemember) {
            selectedDate ?: calculateDontRememberDate(
                reminder.reminderTime,
                reminder.dontRememberDate,
                dateSelectedByUser
            )
        } else {
            null
        }
        reminder = reminder.copy(dontRememberDate = dontRememberDate)
    }

    /**
     * While the switch is on, the next occurrence is counted from the chosen start date instead of
     * from the reminder's own fields.
     */
    private fun getNextTimeMls(): Long {
        return if (idontRemember) {
            RemindersLogic.calculateNextDate(reminder, reminder.dontRememberDate)
        } else {
            RemindersLogic.calculateNextDate(reminder)
        }
    }

    private fun updateReminderTime() {
        binding.actionTimeValue.text = getTimeFormatter().format(Date(reminder.reminderTime.timeInMillis))
        updateNextTime()
    }

    /**
     * Each tap moves one position, because FREQUENCY_SLIDER_MIN_VALUE is 1. Frequency stops at 1,
     * previous action stops at 0, and both stop at 44. For example, minus is ignored when
     * frequency already sits at 1.
     */
    private fun updateSliderValue(view: ImageButton) {
        when (view.id) {
            R.id.frequency_minus -> {
                if (binding.frequencySlider.value == FREQUENCY_SLIDER_MIN_VALUE) return
                binding.frequencySlider.value -= FREQUENCY_SLIDER_MIN_VALUE
            }
            R.id.frequency_plus -> {
                if (binding.frequencySlider.value == MAX_SLIDER_VALUE) return
                binding.frequencySlider.value += FREQUENCY_SLIDER_MIN_VALUE
            }
            R.id.previous_action_minus -> {
                if (binding.previousActionSlider.value == PREVIOUS_ACTION_SLIDER_MIN_VALUE) return
                binding.previousActionSlider.value -= FREQUENCY_SLIDER_MIN_VALUE
            }
            R.id.previous_action_plus -> {
                if (binding.previousActionSlider.value == MAX_SLIDER_VALUE) return
                binding.previousActionSlider.value += FREQUENCY_SLIDER_MIN_VALUE
            }
        }
    }

    // Slider positions 0..30 are days, 31..33 stand for 35/40/45 days, 34..44 for 2..12 months.
    private fun fromDaysToSliderValue(days: Int): Int {
        // Month values are truncated: 60 gives 2 + 32 = 34, 70 also gives 34, and 365 gives 12 +
        // 32 = 44. Counts with no position, such as 33, 50, more than 365 or negative values, fall
        // back to 1.
        return when (days) {
            in 0..DAYS_IN_MONTH -> days
            DAYS_35 -> SLIDER_VALUE_31
            DAYS_40 -> SLIDER_VALUE_32
            DAYS_45 -> SLIDER_VALUE_33
            in 2 * DAYS_IN_MONTH..365 -> (days / DAYS_IN_MONTH) + SLIDER_MONTH_INDEX
            else -> 1
        }
    }

    private fun getDaysFromSliderPosition(
        position: Int,
    ): Int {
        // This is the inverse of fromDaysToSliderValue for positions 34 to 44: 34 gives (34 - 32)
        // * 30 = 60 and 44 gives 360, so a stored 365 comes back as 360. Any unknown position
        // gives 0.
        return when (position) {
            in 0..DAYS_IN_MONTH -> position
            SLIDER_VALUE_31 -> DAYS_35
            SLIDER_VALUE_32 -> DAYS_40
            SLIDER_VALUE_33 -> DAYS_45
            in (SLIDER_MONTH_INDEX + 2)..(SLIDER_MONTH_INDEX + 12) -> (position - SLIDER_MONTH_INDEX) * DAYS_IN_MONTH
            else -> 0
        }
    }

    /**
     * Only a previous-action count of zero gets the "today" text; every other case, including a
     * zero frequency, uses the plural day string.
     */
    private fun getLabelForDays(daysCount: Int, type: SliderType): String {
        return if (daysCount == 0) {
            if (type == SliderType.PREVIOUS_ACTION) {
                getString(R.string.today)
            } else {
                resources.getQuantityString(R.plurals.frequency_days, daysCount, daysCount)
            }
        } else {
            resources.getQuantityString(R.plurals.frequency_days, daysCount, daysCount)
        }
    }

    /**
     * MODE and REMINDER are the bundle keys that onCreate reads. A month position is the month
     * count plus SLIDER_MONTH_INDEX, so MAX_SLIDER_VALUE of 44 is 12 months.
     */
    companion object {
        const val MODE = "mode"
        const val REMINDER = "reminder"
        private const val PREVIOUS_ACTION_SLIDER_MIN_VALUE = 0F
        private const val FREQUENCY_SLIDER_MIN_VALUE = 1F
        private const val MAX_SLIDER_VALUE = 44F

        private const val DAYS_IN_MONTH = 30
        private const val DAYS_35 = 35
        private const val DAYS_40 = 40
        private const val DAYS_45 = 45

        private const val SLIDER_MONTH_INDEX = 32
        private const val SLIDER_VALUE_31 = 31
        private const val SLIDER_VALUE_32 = 32
        private const val SLIDER_VALUE_33 = 33

        @JvmStatic
        fun newInstance(bundle: Bundle) = ReminderSettingsBottomSheet().apply {
            arguments = bundle
        }
    }

    /**
     * Chooses how getLabelForDays words a zero count.
     */
    enum class SliderType {
        FREQUENCY, PREVIOUS_ACTION
    }
}
