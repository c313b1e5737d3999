/*
 * Adapts SetReminderFragment to a two-argument Kotlin function whose arguments are an Integer and
 * a DaysPeriodPickerView.PeriodType. invoke unboxes and casts them, then returns what the fragment
 * method chosen by the index returns.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set;

import kotlin.jvm.functions.Function2;

import org.belrelix.wtplant.app.view.widget.DaysPeriodPickerView;

public final class SetReminderPeriodChangeFunction2 implements Function2 {
    // Selects which fragment callback this instance forwards to.
    public final int index;
    public final SetReminderFragment fragment;

    public SetReminderPeriodChangeFunction2(SetReminderFragment setReminderFragment, int i) {
        this.index = i;
        this.fragment = setReminderFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                // A wrong argument type throws ClassCastException, and a null first argument
                // throws NullPointerException on intValue. Index 0 routes to onPeriodSelected; any
                // other index routes to onDaySelected.
                return SetReminderFragment.onPeriodSelected(this.fragment, ((Integer) obj).intValue(), (DaysPeriodPickerView.PeriodType) obj2);
            default:
                return SetReminderFragment.onDaySelected(this.fragment, ((Integer) obj).intValue(), (DaysPeriodPickerView.PeriodType) obj2);
        }
    }
}
