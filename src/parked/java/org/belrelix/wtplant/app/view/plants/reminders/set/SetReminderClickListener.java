/*
 * Dispatches view clicks to SetReminderFragment. Each view gets one listener carrying the fragment
 * and an index from 0 to 13, and onClick hands the clicked View directly to the matching static
 * handler. The index order does not follow the ordinal in the handler names, so code that builds
 * these listeners must use the numbers in the switch.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set;

import android.view.View;

public final class SetReminderClickListener implements View.OnClickListener {
    // Selects which fragment callback this instance forwards to.
    public final int index;
    public final SetReminderFragment fragment;

    public SetReminderClickListener(SetReminderFragment setReminderFragment, int i) {
        this.index = i;
        this.fragment = setReminderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // For example, index 3 calls onSecondInitClick and index 7 calls onTenthInitClick. Indexes
        // 10 to 12 reach the first three View handlers. Index 13, or any other unmatched value
        // including a negative one, falls to onFourthViewClick.
        switch (this.index) {
            case 0:
                SetReminderFragment.onFirstInitClick(this.fragment, view);
                return;
            case 1:
                SetReminderFragment.onSeventhInitClick(this.fragment, view);
                return;
            case 2:
                SetReminderFragment.onEighthInitClick(this.fragment, view);
                return;
            case 3:
                SetReminderFragment.onSecondInitClick(this.fragment, view);
                return;
            case 4:
                SetReminderFragment.onNinthInitClick(this.fragment, view);
                return;
            case 5:
                SetReminderFragment.onThirdInitClick(this.fragment, view);
                return;
            case 6:
                SetReminderFragment.onFourthInitClick(this.fragment, view);
                return;
            case 7:
                SetReminderFragment.onTenthInitClick(this.fragment, view);
                return;
            case 8:
                SetReminderFragment.onFifthInitClick(this.fragment, view);
                return;
            case 9:
                SetReminderFragment.onSixthInitClick(this.fragment, view);
                return;
            case 10:
                SetReminderFragment.onFirstViewClick(this.fragment, view);
                return;
            case 11:
                SetReminderFragment.onSecondViewClick(this.fragment, view);
                return;
            case 12:
                SetReminderFragment.onThirdViewClick(this.fragment, view);
                return;
            default:
                SetReminderFragment.onFourthViewClick(this.fragment, view);
                return;
        }
    }
}
