/*
 * Passes clicks from three views to VacationModeStep3Fragment. Each view's listener stores the
 * fragment and its own index, and onClick forwards the clicked View to the static handler that the
 * index selects, returning nothing.
 */
package org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step3;

import android.view.View;

public final class VacationModeStep3ClickListener implements View.OnClickListener {
    // Selects which fragment callback this instance forwards to.
    public final int index;
    public final VacationModeStep3Fragment fragment;

    public VacationModeStep3ClickListener(VacationModeStep3Fragment vacationModeStep3Fragment, int i) {
        this.index = i;
        this.fragment = vacationModeStep3Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 calls onFirstButtonClick and 1 calls onSecondButtonClick; 2 and any other value,
        // negative included, call onThirdButtonClick.
        switch (this.index) {
            case 0:
                VacationModeStep3Fragment.onFirstButtonClick(this.fragment, view);
                return;
            case 1:
                VacationModeStep3Fragment.onSecondButtonClick(this.fragment, view);
                return;
            default:
                VacationModeStep3Fragment.onThirdButtonClick(this.fragment, view);
                return;
        }
    }
}
