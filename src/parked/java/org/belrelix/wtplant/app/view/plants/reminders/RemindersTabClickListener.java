/*
 * Gives the reminders tab fragment one click listener class for two controls. Id 0 routes to the
 * set-reminder action and any other id to the vacation mode card action, and each receives the
 * fragment and the clicked view.
 */
package org.belrelix.wtplant.app.view.plants.reminders;

import android.view.View;

public final class RemindersTabClickListener implements View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int caseId;
    public final RemindersTabFragment fragment;

    public RemindersTabClickListener(RemindersTabFragment remindersTabFragment, int i) {
        this.caseId = i;
        this.fragment = remindersTabFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        RemindersTabFragment remindersTabFragment = this.fragment;
        switch (i) {
            case 0:
                RemindersTabFragment.onSetReminderClickedAction(remindersTabFragment, view);
                return;
            // Ids other than 0 all reach the vacation mode handler.
            default:
                RemindersTabFragment.onVacationModeCardClickedAction(remindersTabFragment, view);
                return;
        }
    }
}
