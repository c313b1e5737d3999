/*
 * Routes clicks on four diagnosis capture controls (lights toggle, capture, tips icon and back) to
 * static CaptureDiagnoseFragment handlers, passing the stored fragment and the view that was
 * clicked.
 */
package org.belrelix.wtplant.app.view.capture.diagnosing;

import android.view.View;

public final class CaptureDiagnoseClickListener implements View.OnClickListener {
    // Selects the handler to dispatch to.
    public final int id;
    public final CaptureDiagnoseFragment fragment;

    public CaptureDiagnoseClickListener(CaptureDiagnoseFragment captureDiagnoseFragment, int i) {
        this.id = i;
        this.fragment = captureDiagnoseFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CaptureDiagnoseFragment.onToggleLightsClick$lambda$7(this.fragment, view);
                return;
            case 1:
                CaptureDiagnoseFragment.onCaptureClick$lambda$8(this.fragment, view);
                return;
            case 2:
                CaptureDiagnoseFragment.onTipsIconClick$lambda$4(this.fragment, view);
                return;
            // Unlike the consultation listener there is no done case, so every id outside 0 to 2
            // runs the back handler.
            default:
                CaptureDiagnoseFragment.onBackClick$lambda$6(this.fragment, view);
                return;
        }
    }
}
