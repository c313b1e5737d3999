/*
 * Forwards clicks to VacationModeStep1Fragment. Each view is given its own listener holding the
 * fragment and an index, and onClick passes the clicked View to the static handler that the index
 * names. No state changes between clicks, because both fields are final.
 */
package org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step1;

import android.view.View;

public final class VacationModeStep1ClickListener implements View.OnClickListener {
    // Selects which fragment callback this instance forwards to.
    public final int index;
    public final VacationModeStep1Fragment fragment;

    public VacationModeStep1ClickListener(VacationModeStep1Fragment vacationModeStep1Fragment, int i) {
        this.index = i;
        this.fragment = vacationModeStep1Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indexes 0 to 2 pick the first three handlers in order; 3 and any other value, negative
        // included, run onFourthButtonClick.
        switch (this.index) {
            case 0:
                VacationModeStep1Fragment.onFirstButtonClick(this.fragment, view);
                return;
            case 1:
                VacationModeStep1Fragment.onSecondButtonClick(this.fragment, view);
                return;
            case 2:
                VacationModeStep1Fragment.onThirdButtonClick(this.fragment, view);
                return;
            default:
                VacationModeStep1Fragment.onFourthButtonClick(this.fragment, view);
                return;
        }
    }
}
