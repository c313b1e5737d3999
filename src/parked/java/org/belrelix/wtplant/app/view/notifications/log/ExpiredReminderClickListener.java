/*
 * Handles clicks on an expired reminder row in the notification log. The holder and reminder
 * captured at construction are passed with the clicked view to the card or complete handler,
 * chosen by kind.
 */
package org.belrelix.wtplant.app.view.notifications.log;

import android.view.View;

public final /* synthetic */ class ExpiredReminderClickListener implements View.OnClickListener {

    public final /* synthetic */ int kind;
    public final /* synthetic */ NotificationLogAdapter.ExpiredReminderViewHolder holder;
    /**
     * Stored when the listener is built, so both handlers act on this reminder even if the holder
     * later shows another item.
     */
    public final /* synthetic */ NotificationItemUi.ContentItemUi.ExpiredReminder reminder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Only kind 0 opens the card. Every other kind marks the reminder complete.
            default:
                NotificationLogAdapter.ExpiredReminderViewHolder.onCompleteClick(this.holder, this.reminder, view);
                return;
            case 0:
                NotificationLogAdapter.ExpiredReminderViewHolder.onCardClick(this.holder, this.reminder, view);
                return;
        }
    }

    public /* synthetic */ ExpiredReminderClickListener(NotificationLogAdapter.ExpiredReminderViewHolder expiredReminderViewHolder, NotificationItemUi.ContentItemUi.ExpiredReminder expiredReminder, int i) {
        this.kind = i;
        this.holder = expiredReminderViewHolder;
        this.reminder = expiredReminder;
    }
}
