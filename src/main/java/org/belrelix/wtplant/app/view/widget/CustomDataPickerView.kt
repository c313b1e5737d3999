/*
 * Shows a label beside a scrolling picker for an integer range, with optional formatted text at
 * the two ends of the range. The picker works on indexes from 0 to max minus min. currentDataValue
 * adds the minimum back and setCurrentDataValue subtracts it, so setDataValues has to set the
 * range before values are set or read. User scrolling and setCurrentDataValue both reach the
 * single listener with a PickerDataValueUi. That object carries the end template only for the
 * minimum and maximum values. The range and the selected index survive recreation through
 * SavedState.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import org.belrelix.wtplant.app.view.plants.watercalculator.PickerDataValueUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewCustomDataPickerBinding

class CustomDataPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflating with this view as parent attaches the layout's views directly to this
     * LinearLayout.
     */
    private val binding = ViewCustomDataPickerBinding.inflate(LayoutInflater.from(context), this)

    private var dataChangeListener: ((PickerDataValueUi) -> Unit)? = null
    /**
     * Default bounds. The picker's own range and labels are set only by setDataValues.
     */
    private var minDataValue = CustomDataValue(0)
    private var maxDataValue = CustomDataValue(10)

    init {
        orientation = HORIZONTAL

        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomDataPickerView)
        a.getString(R.styleable.CustomDataPickerView_dataTypeText)?.let(binding.dataTypeText::setText)
        // endlessScroll defaults to true, so the wheel wraps from the last entry to the first
        // unless the layout turns it off.
        binding.dataValuePicker.wrapSelectorWheel = a.getBoolean(R.styleable.CustomDataPickerView_endlessScroll, true)
        // Overrides the width only when the attribute is given; otherwise the picker keeps its own
        // minimum.
        if (a.hasValue(R.styleable.CustomDataPickerView_pickerMinWidth)) {
            binding.dataValuePicker.minimumWidth = a.getDimensionPixelSize(
                R.styleable.CustomDataPickerView_pickerMinWidth,
                binding.dataValuePicker.minimumWidth,
            )
        }
        a.recycle()

        initPickers()
    }

    private fun initPickers() {
        binding.dataValuePicker.run {
            // A divider height of 0 hides the selection lines.
            setSelectionDividerHeight(0)
            // The old and new indexes are ignored, and the full currentData is reported instead.
            setOnValueChangedListener { _, _, _ ->
                onCustomDataChanged()
            }
        }
    }

    private fun initPickersValues() {
        // Example: min 1 with no template and max 5 with template T give a count of 4, indexes
        // 0..4, and labels "1", "2", "3", "4" and T formatted with "5".
        val elementsCount = maxDataValue.value - minDataValue.value
        binding.dataValuePicker.run {
            minValue = 0
            maxValue = elementsCount
            // The first and last entries use their template resource when one is set
            displayedValues = (0..elementsCount).map { position ->
                when {
                    position == 0 && minDataValue.templateRes != null -> {
                        context.getString(minDataValue.templateRes!!, minDataValue.value.toString())
                    }

                    position == elementsCount && maxDataValue.templateRes != null -> {
                        context.getString(maxDataValue.templateRes!!, maxDataValue.value.toString())
                    }

                    else -> {
                        (minDataValue.value + position).toString()
                    }
                }
            }.toTypedArray()
        }
    }

    private fun onCustomDataChanged() {
        dataChangeListener?.invoke(currentData)
    }

    private fun toModelType(value: CustomDataValue): PickerDataValueUi {
        return PickerDataValueUi(value.value, value.templateRes)
    }

    private fun toViewType(value: PickerDataValueUi): CustomDataValue {
        return CustomDataValue(value.value, value.templateRes)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)

        // The saved value is a picker index, not a data value, so it is written back directly.
        binding.dataValuePicker.value = state.currentValue
        minDataValue = CustomDataValue(state.minDataValue, state.uiMinValueRes)
        maxDataValue = CustomDataValue(state.maxDataValue, state.uiMaxValueRes)
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).apply {
            currentValue = binding.dataValuePicker.value
            minDataValue = this@CustomDataPickerView.minDataValue.value
            uiMinValueRes = this@CustomDataPickerView.minDataValue.templateRes
            maxDataValue = this@CustomDataPickerView.maxDataValue.value
            uiMaxValueRes = this@CustomDataPickerView.maxDataValue.templateRes
        }
    }

    fun setDataChangeListener(listener: ((PickerDataValueUi) -> Unit)?) {
        dataChangeListener = listener
    }

    /**
     * Compares data values, then converts to an index: with min 1, value 3 selects index 2. An
     * equal value changes nothing and sends nothing. Otherwise, the listener is called here
     * directly.
     */
    fun setCurrentDataValue(currentValue: PickerDataValueUi) {
        if (currentValue.value != currentDataValue) {
            binding.dataValuePicker.value = currentValue.value - minDataValue.value
            onCustomDataChanged()
        }
    }

    val currentData: PickerDataValueUi
        get() {
            val currentDataValue = currentDataValue
            // If min equals max, the minimum's branch wins. Values strictly between the bounds
            // carry no template.
            return when (currentDataValue) {
                minDataValue.value -> toModelType(minDataValue)
                maxDataValue.value -> toModelType(maxDataValue)
                else -> PickerDataValueUi(currentDataValue)
            }
        }
    val currentDataValue: Int
        get() = minDataValue.value + binding.dataValuePicker.value

    fun setDataTypeText(dataTypeText: String) {
        binding.dataTypeText.text = dataTypeText
    }

    /**
     * Replaces both bounds and rebuilds the picker range and labels. The selected index is kept
     * where the new range allows, so after a new minimum the same index stands for a different
     * data value.
     */
    fun setDataValues(minValue: PickerDataValueUi, maxValue: PickerDataValueUi) {
        minDataValue = toViewType(minValue)
        maxDataValue = toViewType(maxValue)
        initPickersValues()
    }

    /**
     * Passes the state on to both children, because disabling a layout does not stop its children
     * from taking input.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.dataValuePicker.isEnabled = enabled
        binding.dataTypeText.isEnabled = enabled
    }

    /**
     * Internal form of a bound. When templateRes is set, it is used as a format string with the
     * value as its argument.
     */
    data class CustomDataValue(val value: Int, val templateRes: Int? = null)

    /**
     * Holds the picker index and both bounds, with their template ids, across view recreation.
     */
    class SavedState : View.BaseSavedState {
        var currentValue: Int = 0
        var minDataValue: Int = 0
        var maxDataValue: Int = 10
        var uiMinValueRes: Int? = null
        var uiMaxValueRes: Int? = null

        constructor(superState: Parcelable?) : super(superState)

        // A missing template resource is stored as 0
        constructor(source: Parcel) : super(source) {
            this.currentValue = source.readInt()
            this.minDataValue = source.readInt()
            uiMinValueRes = source.readInt().takeIf { it != 0 }
            this.maxDataValue = source.readInt()
            uiMaxValueRes = source.readInt().takeIf { it != 0 }
        }

        /**
         * The write order must match the reading constructor exactly: current, min, min template,
         * max, max template.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(currentValue)
            out.writeInt(minDataValue)
            out.writeInt(uiMinValueRes ?: 0)
            out.writeInt(maxDataValue)
            out.writeInt(uiMaxValueRes ?: 0)
        }

        companion object {
            @JvmField
            internal val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
