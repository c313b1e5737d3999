/*
 * Handles clicks on an app update row in the notification log. Each listener holds the view holder
 * and the update item it was created with, and passes both, plus the clicked view, to a static
 * handler picked by kind.
 */
package org.belrelix.wtplant.app.view.notifications.log;

import android.view.View;

public final /* synthetic */ class AppUpdateClickListener implements View.OnClickListener {

    public final /* synthetic */ int kind;
    public final /* synthetic */ NotificationLogAdapter.AppUpdateViewHolder holder;
    /**
     * This is the item captured when the listener was made. If the holder is rebound to a new item
     * without a new listener, clicks still report this one.
     */
    public final /* synthetic */ NotificationItemUi.ContentItemUi.AppUpdate update;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Any kind other than 0 runs the foreground handler. Kind 0 runs the update handler.
            default:
                NotificationLogAdapter.AppUpdateViewHolder.onForegroundClick(this.holder, this.update, view);
                return;
            case 0:
                NotificationLogAdapter.AppUpdateViewHolder.onUpdateClick(this.holder, this.update, view);
                return;
        }
    }

    public /* synthetic */ AppUpdateClickListener(NotificationLogAdapter.AppUpdateViewHolder appUpdateViewHolder, NotificationItemUi.ContentItemUi.AppUpdate appUpdate, int i) {
        this.kind = i;
        this.holder = appUpdateViewHolder;
        this.update = appUpdate;
    }
}
