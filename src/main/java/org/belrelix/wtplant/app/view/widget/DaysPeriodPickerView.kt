/*
 * Combines two wheels into one period input. The number wheel runs from 1 to 30, or from 0 to 30
 * with 0 shown as 'today' when the hasTodayOption attribute is set. The unit wheel offers days,
 * weeks and months, with labels in the plural form that matches the number. Every user change
 * refreshes the labels, then runs checkTodayOption, then reports the unit factor times the number
 * to the listener. In 'today' mode the unit wheel gains a blank leading slot, is parked on it and
 * disabled, and the cached unit returns once the number is non-zero again; setPeriodDays drives
 * both wheels from outside.
 */
package org.belrelix.wtplant.app.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.annotation.PluralsRes
import org.belrelix.wtplant.app.view.plants.reminders.set.model.ReminderPeriodTypeUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewDaysPeriodPickerBinding
import timber.log.Timber

/**
 * Property declaration order matters here: binding and hasTodayOption must exist before the init
 * block calls initPickers.
 */
@SuppressLint("CustomViewStyleable")
class DaysPeriodPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        /**
         * Upper bound of the number wheel for every unit; setPeriodDays also caps its input at
         * MONTHS.factor times this value.
         */
        private const val MAX_PERIOD_VALUE = 30

        /**
         * Number-wheel value shown as 'today'; the wheel can only reach it when hasTodayOption
         * lowers the minimum to it.
         */
        private const val TODAY_VALUE = 0
    }

    private val binding = ViewDaysPeriodPickerBinding.inflate(
        LayoutInflater.from(context), this
    )
    /**
     * Set once from XML in init before initPickers runs; the wheel ranges are built from it only
     * at that point.
     */
    private var hasTodayOption: Boolean = false

    /**
     * The last period type a user chose while the period value isn't 'today'.
     * It is restored on the period type picker when switching away from 'today'.
     * Defaults to 'days'
     */
    private var currentCachedPeriodTypeValue: Int = PeriodType.DAYS.ordinal

    /**
     * Index i matches ordinal i, which is how a unit-wheel value maps to a type outside 'today'
     * mode.
     */
    private val periodTypes = PeriodType.entries

    /**
     * Example: with the unit wheel on WEEKS and the number at 3, this returns WEEKS.factor * 3; in
     * 'today' mode the number is 0, so the result is 0 for any unit.
     */
    val currentPeriodDays: Int
        get() {
            val currentPeriodValue = binding.periodValuePicker.value
            return currentPeriodType.factor * currentPeriodValue
        }

    val currentPeriodType: PeriodType
        get() {
            // In 'today' mode checkTodayOption parks the wheel at 0, which becomes -1 here and so
            // falls back to DAYS below.
            val currentPeriodTypeValue = if (isTodayOptionSelected()) {
                binding.periodTypePicker.value - 1 // cause 'today' option adds one more value to the left end
            } else {
                binding.periodTypePicker.value
            }
            return if (currentPeriodTypeValue in periodTypes.indices) {
                periodTypes[currentPeriodTypeValue]
            } else {
                PeriodType.DAYS
            }
        }

    /**
     * Called with total days and unit after every wheel change and after setPeriodDays changes
     * something; while null, changes are only logged.
     */
    private var daysPeriodChangeListener: ((daysPeriod: Int, PeriodType) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        // Must run before initPickers, because the minimum value and the labels depend on
        // hasTodayOption; the typed array is recycled once read.
        context.obtainStyledAttributes(attrs, R.styleable.DaysPeriodPickerView).apply {
            hasTodayOption = getBoolean(R.styleable.DaysPeriodPickerView_hasTodayOption, false)
        }.recycle()
        initPickers()
    }

    fun setDaysPeriodChangeListener(listener: ((daysPeriod: Int, PeriodType) -> Unit)?) {
        daysPeriodChangeListener = listener
    }

    /**
     * On 0 the unit wheel moves to the blank slot at index 0 and locks; otherwise it returns to
     * the cached unit if it sits anywhere else, such as the blank slot just left, and unlocks.
     */
    private fun checkTodayOption() {
        with(binding) {
            if (periodValuePicker.value == TODAY_VALUE) {
                periodTypePicker.value = 0
                periodTypePicker.isEnabled = false
            } else {
                val isTodayTypeSelected = periodTypePicker.value != currentCachedPeriodTypeValue
                if (isTodayTypeSelected) {
                    periodTypePicker.value = currentCachedPeriodTypeValue
                }
                periodTypePicker.isEnabled = true
            }
        }
    }

    private fun initPickers() {
        with(binding) {
            // View
            periodValuePicker.selectionDividerHeight = 0
            periodTypePicker.selectionDividerHeight = 0
            // Period Type Picker
            periodTypePicker.minValue = PeriodType.DAYS.ordinal
            periodTypePicker.maxValue = PeriodType.MONTHS.ordinal
            // Period Value Picker
            periodValuePicker.minValue = if (!hasTodayOption) 1 else TODAY_VALUE
            periodValuePicker.maxValue = MAX_PERIOD_VALUE
            if (hasTodayOption) {
                // The labels must cover minValue..maxValue, so there are 31 entries for 0..30,
                // with the first replaced by the 'today' string.
                periodValuePicker.displayedValues = (0..MAX_PERIOD_VALUE).map {
                    if (it == TODAY_VALUE) context.getString(R.string.today) else "$it"
                }.toTypedArray()
            }
            updateTypeDisplayValues()
            // Values picked while the number is 0 are not cached, so the blank slot never becomes
            // the unit that gets restored.
            periodTypePicker.setOnValueChangedListener { picker, oldVal, newVal ->
                if (binding.periodValuePicker.value != TODAY_VALUE) {
                    currentCachedPeriodTypeValue = newVal
                }
                onDaysPeriodChanged()
            }
            // Labels and range are updated with newVal before onDaysPeriodChanged. On entering
            // 'today' the wheel then already has the extra slot when checkTodayOption moves it to
            // 0; on leaving, the three-entry range is back before the cached unit is restored.
            periodValuePicker.setOnValueChangedListener { picker, oldVal, newVal ->
                updateTypeDisplayValues(newVal)
                onDaysPeriodChanged()
            }
        }
    }

    /**
     * Defaults to the live number; the value listener passes newVal through
     * updateTypeDisplayValues instead.
     */
    private fun isTodayOptionSelected(periodValue: Int = binding.periodValuePicker.value): Boolean {
        return hasTodayOption && periodValue == TODAY_VALUE
    }

    private fun onDaysPeriodChanged() {
        if (hasTodayOption) {
            checkTodayOption()
        }
        // Read after checkTodayOption so that the listener sees the adjusted unit wheel.
        val currentPeriodDays = currentPeriodDays
        val currentPeriodType = currentPeriodType
        Timber.d("onDaysPeriodChanged: currentPeriodDays=$currentPeriodDays currentPeriodType=$currentPeriodType")
        daysPeriodChangeListener?.invoke(currentPeriodDays, currentPeriodType)
    }

    private fun toViewType(periodTypeUi: ReminderPeriodTypeUi) = when (periodTypeUi) {
        ReminderPeriodTypeUi.DAYS -> PeriodType.DAYS
        ReminderPeriodTypeUi.WEEKS -> PeriodType.WEEKS
        ReminderPeriodTypeUi.MONTHS -> PeriodType.MONTHS
    }

    /**
     * Builds the unit labels as plurals of periodValue; for example, quantity 1 gives each unit's
     * singular form. The wheel holds three entries, or four in 'today' mode with a blank first
     * entry.
     */
    private fun updateTypeDisplayValues(periodValue: Int = binding.periodValuePicker.value) {
        val todayNumToAdd = if (isTodayOptionSelected(periodValue)) 1 else 0
        val newMaxValue = PeriodType.MONTHS.ordinal + todayNumToAdd
        if (binding.periodTypePicker.maxValue != newMaxValue) {
            // The old labels are dropped before the range changes, so the label array and the new
            // range never disagree in length.
            binding.periodTypePicker.displayedValues = null
            binding.periodTypePicker.maxValue = newMaxValue
        }
        binding.periodTypePicker.displayedValues = periodTypes.map {
            context.resources.getQuantityString(it.uiValuePluralRes, periodValue)
        }.toMutableList().apply {
            if (todayNumToAdd == 1) {
                // Blank entry in the place taken by the 'today' option
                add(0, " ")
            }
        }.toTypedArray()
    }

    /**
     * Acts only when the total days or the requested unit differ from what is shown, so repeating
     * the same input does not notify the listener again.
     */
    fun setPeriodDays(days: Int, periodTypeUi: ReminderPeriodTypeUi? = null) {
        // Caps the input at the largest total the wheels can show, MONTHS.factor times 30.
        val safeDays = minOf(days, ReminderPeriodTypeUi.MONTHS.factor * MAX_PERIOD_VALUE)
        Timber.d("setPeriodDays: days=$days periodTypeUi=$periodTypeUi safeDays=$safeDays")
        if (safeDays != currentPeriodDays
            || (periodTypeUi != null && currentPeriodType != toViewType(periodTypeUi))
        ) {
            val typeUi = periodTypeUi ?: ReminderPeriodTypeUi.forDays(safeDays, true)
            // If the chosen unit would need more than 30 on the number wheel, months is used
            // instead.
            val safePeriodTypeUi = if (typeUi.daysToPeriodValue(safeDays) > MAX_PERIOD_VALUE) {
                ReminderPeriodTypeUi.MONTHS
            } else {
                typeUi
            }
            val periodType = toViewType(safePeriodTypeUi)
            val newPeriodValue = safePeriodTypeUi.daysToPeriodValue(safeDays)
            binding.periodValuePicker.value = newPeriodValue
            binding.periodTypePicker.value = periodType.ordinal
            // Syncs the cache with the new unit, so that a later move away from 'today' restores
            // it.
            currentCachedPeriodTypeValue = binding.periodTypePicker.value
            updateTypeDisplayValues()
            onDaysPeriodChanged()
        }
    }

    /**
     * Passes the state to both wheels, since LinearLayout does not disable its children.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.periodValuePicker.isEnabled = enabled
        binding.periodTypePicker.isEnabled = enabled
    }

    /**
     * Saves the raw wheel positions and the cached unit, so that the 'today' blank slot position
     * is kept as it was.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(superState).apply {
            periodValue = binding.periodValuePicker.value
            periodTypeValue = binding.periodTypePicker.value
            this.currentCachedPeriodTypeValue = this@DaysPeriodPickerView.currentCachedPeriodTypeValue
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            binding.periodTypePicker.value = state.periodTypeValue
            binding.periodValuePicker.value = state.periodValue
            this@DaysPeriodPickerView.currentCachedPeriodTypeValue = state.currentCachedPeriodTypeValue
            // Rebuilds labels and range from the restored number; the listener is not called
            // during a restore.
            updateTypeDisplayValues()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Declaration order defines the unit-wheel values 0, 1 and 2; factors come from
     * ReminderPeriodTypeUi, so day totals match that model.
     */
    enum class PeriodType(val factor: Int, @PluralsRes val uiValuePluralRes: Int) {
        DAYS(ReminderPeriodTypeUi.DAYS.factor, R.plurals.period_days),
        WEEKS(ReminderPeriodTypeUi.WEEKS.factor, R.plurals.period_weeks),
        MONTHS(ReminderPeriodTypeUi.MONTHS.factor, R.plurals.period_months)
    }

    /**
     * Fields are written and read in the same order: number, unit position, cached unit.
     */
    internal class SavedState : BaseSavedState {

        var periodValue: Int = 1
        var periodTypeValue: Int = PeriodType.DAYS.ordinal
        var currentCachedPeriodTypeValue: Int = PeriodType.DAYS.ordinal

        constructor(superState: Parcelable?) : super(superState)

        constructor(source: Parcel) : super(source) {
            periodValue = source.readInt()
            periodTypeValue = source.readInt()
            currentCachedPeriodTypeValue = source.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(periodValue)
            out.writeInt(periodTypeValue)
            out.writeInt(currentCachedPeriodTypeValue)
        }

        companion object {
            /**
             * Exposed as a static CREATOR field, which is the name the Parcelable mechanism looks
             * up.
             */
            @JvmField
            internal val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(source: Parcel): SavedState {
                        return SavedState(source)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }

    }

}
