/*
 * Routes clicks from up to five views to ReminderRepeatFragment. Each view gets its own listener
 * built with the fragment and a distinct index, and onClick passes the clicked View straight to
 * the static handler that the index selects. Nothing is returned or changed between clicks, since
 * both fields are final.
 */
package org.belrelix.wtplant.app.view.plants.reminders.repeat;

import android.view.View;

public final class ReminderRepeatClickListener implements View.OnClickListener {
    // Selects which fragment callback this instance forwards to.
    public final int index;
    public final ReminderRepeatFragment fragment;

    public ReminderRepeatClickListener(ReminderRepeatFragment reminderRepeatFragment, int i) {
        this.index = i;
        this.fragment = reminderRepeatFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indexes 0 to 3 map one to one onto the first four handlers; 4 and any other value,
        // negative included, reach onFifthButtonClick.
        switch (this.index) {
            case 0:
                ReminderRepeatFragment.onFirstButtonClick(this.fragment, view);
                return;
            case 1:
                ReminderRepeatFragment.onSecondButtonClick(this.fragment, view);
                return;
            case 2:
                ReminderRepeatFragment.onThirdButtonClick(this.fragment, view);
                return;
            case 3:
                ReminderRepeatFragment.onFourthButtonClick(this.fragment, view);
                return;
            default:
                ReminderRepeatFragment.onFifthButtonClick(this.fragment, view);
                return;
        }
    }
}
