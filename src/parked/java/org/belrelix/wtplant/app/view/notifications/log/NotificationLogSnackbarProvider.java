/*
 * Runs a snackbar callback for the notification log, either its action or its dismissal, chosen by
 * kind. Both branches pass the fragment and the message captured at construction.
 */
package org.belrelix.wtplant.app.view.notifications.log;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class NotificationLogSnackbarProvider implements Function0 {

    public final /* synthetic */ int kind;
    public final /* synthetic */ NotificationLogFragment fragment;
    /**
     * The message the snackbar was built for, handed to both callbacks so each acts on this
     * message instead of any later one.
     */
    public final /* synthetic */ NotificationLogSnackbarMessageUi message;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Any kind other than 0 runs the dismiss callback. Only kind 0 runs the action
            // callback.
            default:
                return NotificationLogFragment.onSnackbarDismiss(this.fragment, this.message);
            case 0:
                return NotificationLogFragment.onSnackbarActionClick(this.fragment, this.message);
        }
    }

    public /* synthetic */ NotificationLogSnackbarProvider(NotificationLogFragment notificationLogFragment, NotificationLogSnackbarMessageUi notificationLogSnackbarMessageUi, int i) {
        this.kind = i;
        this.fragment = notificationLogFragment;
        this.message = notificationLogSnackbarMessageUi;
    }
}
