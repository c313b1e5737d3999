/*
 * Routes a click to one of three static CaptureAccountFragment handlers (lights toggle, capture or
 * back), selected by the id fixed at construction, passing the stored fragment and the clicked
 * view.
 */
package org.belrelix.wtplant.app.view.capture.account;

import android.view.View;

public final class CaptureAccountClickListener implements View.OnClickListener {
    // Selects the handler to dispatch to.
    public final int id;
    public final CaptureAccountFragment fragment;

    public CaptureAccountClickListener(CaptureAccountFragment captureAccountFragment, int i) {
        this.id = i;
        this.fragment = captureAccountFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CaptureAccountFragment.onToggleLightsClick(this.fragment, view);
                return;
            case 1:
                CaptureAccountFragment.onCaptureClick(this.fragment, view);
                return;
            // Ids other than 0 and 1 all fall through to the back handler.
            default:
                CaptureAccountFragment.onBackClick(this.fragment, view);
                return;
        }
    }
}
