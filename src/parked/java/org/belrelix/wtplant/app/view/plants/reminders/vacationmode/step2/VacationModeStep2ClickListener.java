/*
 * Sends view clicks to VacationModeStep2Fragment. A separate instance per view pairs the fragment
 * with an index, and onClick forwards the clicked View unchanged to the static handler that the
 * index picks. The listener returns nothing and keeps only its two final fields.
 */
package org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step2;

import android.view.View;

public final class VacationModeStep2ClickListener implements View.OnClickListener {
    // Selects which fragment callback this instance forwards to.
    public final int index;
    public final VacationModeStep2Fragment fragment;

    public VacationModeStep2ClickListener(VacationModeStep2Fragment vacationModeStep2Fragment, int i) {
        this.index = i;
        this.fragment = vacationModeStep2Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0, 1 and 2 map to the first, second and third handlers; 3 and every value outside 0 to 2
        // run onFourthButtonClick.
        switch (this.index) {
            case 0:
                VacationModeStep2Fragment.onFirstButtonClick(this.fragment, view);
                return;
            case 1:
                VacationModeStep2Fragment.onSecondButtonClick(this.fragment, view);
                return;
            case 2:
                VacationModeStep2Fragment.onThirdButtonClick(this.fragment, view);
                return;
            default:
                VacationModeStep2Fragment.onFourthButtonClick(this.fragment, view);
                return;
        }
    }
}
