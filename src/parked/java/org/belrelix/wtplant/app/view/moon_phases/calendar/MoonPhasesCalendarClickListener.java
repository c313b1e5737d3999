/*
 * Sends moon calendar screen clicks to one of four static MoonPhasesCalendarFragment handlers. The
 * constructor's kind picks the handler, which receives the stored fragment and the clicked view.
 */
package org.belrelix.wtplant.app.view.moon_phases.calendar;

import android.view.View;

public final /* synthetic */ class MoonPhasesCalendarClickListener implements View.OnClickListener {

    public final /* synthetic */ int kind;
    public final /* synthetic */ MoonPhasesCalendarFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Kinds 0, 1 and 2 go to back, previous month and next month, each through the handler
            // whose name ends in 2 where one exists.
            case 0:
                MoonPhasesCalendarFragment.onBackClicked(this.fragment, view);
                return;
            case 1:
                MoonPhasesCalendarFragment.onPreviousMonthClicked2(this.fragment, view);
                return;
            case 2:
                MoonPhasesCalendarFragment.onNextMonthClicked2(this.fragment, view);
                return;
            // Kind 3 and every value outside 0..2 run the apply handler.
            default:
                MoonPhasesCalendarFragment.onApplyClicked(this.fragment, view);
                return;
        }
    }

    public /* synthetic */ MoonPhasesCalendarClickListener(MoonPhasesCalendarFragment moonPhasesCalendarFragment, int i) {
        this.kind = i;
        this.fragment = moonPhasesCalendarFragment;
    }
}
