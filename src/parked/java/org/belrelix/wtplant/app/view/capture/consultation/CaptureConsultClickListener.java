/*
 * Dispatches clicks from five consultation capture controls (lights, capture, tips icon, back and
 * done) to static CaptureConsultFragment handlers; the id chosen at construction decides which,
 * and the fragment and clicked view are passed along.
 */
package org.belrelix.wtplant.app.view.capture.consultation;

import android.view.View;

public final class CaptureConsultClickListener implements View.OnClickListener {
    // Selects the handler to dispatch to.
    public final int id;
    public final CaptureConsultFragment fragment;

    public CaptureConsultClickListener(CaptureConsultFragment captureConsultFragment, int i) {
        this.id = i;
        this.fragment = captureConsultFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CaptureConsultFragment.onToggleLightsClick$lambda$7(this.fragment, view);
                return;
            case 1:
                CaptureConsultFragment.onCaptureButtonClick$lambda$8(this.fragment, view);
                return;
            case 2:
                CaptureConsultFragment.onTipsIconClick$lambda$4(this.fragment, view);
                return;
            case 3:
                CaptureConsultFragment.onBackButtonClick$lambda$6(this.fragment, view);
                return;
            // The done handler is the fallback: id 4 and any other value outside 0 to 3 end up
            // here.
            default:
                CaptureConsultFragment.onDoneButtonClick$lambda$5(this.fragment, view);
                return;
        }
    }
}
