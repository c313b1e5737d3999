/*
 * Forwards each dialog dismissal to one static VideoActivity handler, passing the stored activity
 * and the dismissed dialog.
 */
package org.belrelix.wtplant.app.view.activity.video;

import android.content.DialogInterface;

public final class VideoDismissListener implements DialogInterface.OnDismissListener {

    public final VideoActivity activity;

    public VideoDismissListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        VideoActivity.onVideoErrorAlertCancelled(this.activity, dialogInterface);
    }
}
