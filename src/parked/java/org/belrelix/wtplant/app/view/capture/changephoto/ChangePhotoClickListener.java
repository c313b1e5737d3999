/*
 * Same three-way click routing as the other capture screens, here onto static
 * ChangePhotoCaptureFragment handlers for the lights toggle, capture and back, with the fragment
 * and clicked view passed through.
 */
package org.belrelix.wtplant.app.view.capture.changephoto;

import android.view.View;

public final class ChangePhotoClickListener implements View.OnClickListener {
    // Selects the handler to dispatch to.
    public final int id;
    public final ChangePhotoCaptureFragment fragment;

    public ChangePhotoClickListener(ChangePhotoCaptureFragment changePhotoCaptureFragment, int i) {
        this.id = i;
        this.fragment = changePhotoCaptureFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ChangePhotoCaptureFragment.onToggleLightsClick(this.fragment, view);
                return;
            case 1:
                ChangePhotoCaptureFragment.onCaptureClick(this.fragment, view);
                return;
            // Any id besides 0 and 1 runs the back handler, so a new button needs its own case
            // above this one.
            default:
                ChangePhotoCaptureFragment.onBackClick(this.fragment, view);
                return;
        }
    }
}
