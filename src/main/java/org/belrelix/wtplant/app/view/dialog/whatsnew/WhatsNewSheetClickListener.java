/*
 * Routes a click from a view on the what's-new sheet to one of two static handlers on the owning
 * fragment. The classId fixed at construction picks the handler.
 */
package org.belrelix.wtplant.app.view.dialog.whatsnew;

import android.view.View;

public final class WhatsNewSheetClickListener implements View.OnClickListener {
    public final int classId;
    public final WhatsNewBottomSheetDialogFragment fragment;

    public WhatsNewSheetClickListener(WhatsNewBottomSheetDialogFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 selects the close handler. Any other value, e.g. 1, falls through to the action
        // handler, which gets the same fragment and view.
        switch (classId) {
            case 0:
                WhatsNewBottomSheetDialogFragment.onCloseButtonClick(fragment, view);
                return;
            default:
                WhatsNewBottomSheetDialogFragment.onActionButtonClick(fragment, view);
                return;
        }
    }
}
