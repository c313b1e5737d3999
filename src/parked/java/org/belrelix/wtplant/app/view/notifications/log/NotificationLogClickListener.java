/*
 * Sends clicks on the notification log screen to one of two static NotificationLogFragment
 * handlers, chosen by the stored kind, passing along the fragment and the clicked view.
 */
package org.belrelix.wtplant.app.view.notifications.log;

import android.view.View;

public final /* synthetic */ class NotificationLogClickListener implements View.OnClickListener {

    public final /* synthetic */ int kind;
    public final /* synthetic */ NotificationLogFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 runs the primary handler. Every other kind runs the secondary one.
            default:
                NotificationLogFragment.onSecondaryClick(this.fragment, view);
                return;
            case 0:
                NotificationLogFragment.onPrimaryClick(this.fragment, view);
                return;
        }
    }

    public /* synthetic */ NotificationLogClickListener(NotificationLogFragment notificationLogFragment, int i) {
        this.kind = i;
        this.fragment = notificationLogFragment;
    }
}
