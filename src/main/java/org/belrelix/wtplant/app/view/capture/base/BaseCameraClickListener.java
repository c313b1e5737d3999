/*
 * Forwards a view click to one of two static BaseCameraFragment handlers, passing the stored
 * fragment and the clicked view; the id picks which one.
 */
package org.belrelix.wtplant.app.view.capture.base;

import android.view.View;

public final class BaseCameraClickListener implements View.OnClickListener {
    // Selects the handler to dispatch to.
    public final int id;
    public final BaseCameraFragment fragment;

    public BaseCameraClickListener(BaseCameraFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                BaseCameraFragment.onGalleryClick(this.fragment, view);
                return;
            // Every id but 0 reaches the close handler, including negative or unused values.
            default:
                BaseCameraFragment.onCloseClick(this.fragment, view);
                return;
        }
    }
}
