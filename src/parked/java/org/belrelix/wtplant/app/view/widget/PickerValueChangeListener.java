/*
 * Routes NumberPicker value changes to a static handler on one of two LinearLayout subclasses,
 * casting the stored layout to the class the kind names and passing along the picker, old value
 * and new value.
 */
package org.belrelix.wtplant.app.view.widget;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

public final class PickerValueChangeListener implements NumberPicker.OnValueChangeListener {

    public final int kind;
    public final LinearLayout layout;

    public PickerValueChangeListener(LinearLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The layout must match kind: 0 expects a CustomDataPickerView and anything else a
        // DaysPeriodPickerView, otherwise the cast throws ClassCastException when a value change
        // arrives, not at construction.
        switch (kind) {
            case 0:
                CustomDataPickerView.onPickerValueChanged((CustomDataPickerView) layout, picker, oldVal, newVal);
                return;
            default:
                DaysPeriodPickerView.onPeriodValuePickerChanged((DaysPeriodPickerView) layout, picker, oldVal, newVal);
                return;
        }
    }
}
