/*
 * Connects the buttons of the custom reminder description dialog to the fragment's save and cancel
 * handlers. It passes along the DialogInterface and the button int supplied by Android unchanged,
 * together with the captured fragment.
 */
package org.belrelix.wtplant.app.view.plants.reminders.description;

import android.content.DialogInterface;

public final class ReminderDescriptionDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int caseId;
    public final ReminderDescriptionCustomDialogFragment fragment;

    public ReminderDescriptionDialogClickListener(ReminderDescriptionCustomDialogFragment reminderDescriptionCustomDialogFragment, int i) {
        this.caseId = i;
        this.fragment = reminderDescriptionCustomDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The case id is kept in i2 because the parameter i is the dialog's button identifier, and
        // the two must not be mixed up when forwarding.
        int i2 = this.caseId;
        ReminderDescriptionCustomDialogFragment reminderDescriptionCustomDialogFragment = this.fragment;
        switch (i2) {
            case 0:
                ReminderDescriptionCustomDialogFragment.onCreateDialogSaveClick(reminderDescriptionCustomDialogFragment, dialogInterface, i);
                return;
            // Every id but 0 is treated as cancel, and the button int is still forwarded as
            // received.
            default:
                ReminderDescriptionCustomDialogFragment.onCreateDialogCancelClick(reminderDescriptionCustomDialogFragment, dialogInterface, i);
                return;
        }
    }
}
