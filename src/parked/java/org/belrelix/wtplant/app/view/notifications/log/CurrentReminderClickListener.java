/*
 * Handles clicks on a current reminder row in the notification log. The holder and reminder
 * captured at construction are passed with the clicked view to one of three static handlers on the
 * view holder class, picked by kind.
 */
package org.belrelix.wtplant.app.view.notifications.log;

import android.view.View;

public final /* synthetic */ class CurrentReminderClickListener implements View.OnClickListener {

    public final /* synthetic */ int kind;
    public final /* synthetic */ NotificationLogAdapter.CurrentReminderViewHolder holder;
    /**
     * Fixed when the listener is built, so each click acts on the reminder it was created for, not
     * on whatever the holder shows later.
     */
    public final /* synthetic */ NotificationItemUi.ContentItemUi.CurrentReminder reminder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 opens the card and kind 1 snoozes.
            case 0:
                NotificationLogAdapter.CurrentReminderViewHolder.onCardClick(this.holder, this.reminder, view);
                return;
            case 1:
                NotificationLogAdapter.CurrentReminderViewHolder.onSnoozeClick(this.holder, this.reminder, view);
                return;
            // Kind 2 and any other value complete the reminder, so an unexpected kind completes it
            // rather than doing nothing.
            default:
                NotificationLogAdapter.CurrentReminderViewHolder.onCompleteClick(this.holder, this.reminder, view);
                return;
        }
    }

    public /* synthetic */ CurrentReminderClickListener(NotificationLogAdapter.CurrentReminderViewHolder currentReminderViewHolder, NotificationItemUi.ContentItemUi.CurrentReminder currentReminder, int i) {
        this.kind = i;
        this.holder = currentReminderViewHolder;
        this.reminder = currentReminder;
    }
}
