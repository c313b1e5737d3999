/*
 * Forwards a dialog button click to a static NotificationLogFragment handler, passing the dialog
 * and the button or item index Android supplies. It keeps no state.
 */
package org.belrelix.wtplant.app.view.notifications.log;

import android.content.DialogInterface;

public final /* synthetic */ class NotificationLogDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        NotificationLogFragment.onDialogClick(dialogInterface, i);
    }
}
