/*
 * Packages a reminders snackbar undo as a no-argument Kotlin function. When invoked, it passes the
 * captured fragment and snackbar message to one of two undo handlers and returns the handler's
 * result.
 */
package org.belrelix.wtplant.app.view.plants.reminders;

import kotlin.jvm.functions.Function0;

import org.belrelix.wtplant.app.view.plants.reminders.model.ReminderSnackbarMessageUi;

public final class RemindersSnackbarFunction0 implements Function0 {
    // Selects which function is invoked.
    public final int caseId;
    public final RemindersTabFragment fragment;
    /**
     * Captured at construction, so every invocation reuses the same message object the function
     * was built with.
     */
    public final ReminderSnackbarMessageUi message;

    public RemindersSnackbarFunction0(RemindersTabFragment remindersTabFragment, ReminderSnackbarMessageUi reminderSnackbarMessageUi, int i) {
        this.caseId = i;
        this.fragment = remindersTabFragment;
        this.message = reminderSnackbarMessageUi;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        RemindersTabFragment remindersTabFragment = this.fragment;
        ReminderSnackbarMessageUi reminderSnackbarMessageUi = this.message;
        switch (i) {
            case 0:
                return RemindersTabFragment.onSnackbarUndoClickedAction(remindersTabFragment, reminderSnackbarMessageUi);
            // Any id other than 0 is taken as the skip-reminder undo.
            default:
                return RemindersTabFragment.onSkipReminderUndoClickedAction(remindersTabFragment, reminderSnackbarMessageUi);
        }
    }
}
