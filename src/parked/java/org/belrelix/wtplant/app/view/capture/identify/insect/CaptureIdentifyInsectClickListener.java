/*
 * Routes clicks on the insect identification capture screen's lights toggle, capture button, tips
 * icon and back button to static CaptureIdentifyInsectFragment handlers, selected by id, with the
 * fragment and clicked view passed through.
 */
package org.belrelix.wtplant.app.view.capture.identify.insect;

import android.view.View;

public final class CaptureIdentifyInsectClickListener implements View.OnClickListener {
    // Selects the handler to dispatch to.
    public final int id;
    public final CaptureIdentifyInsectFragment fragment;

    public CaptureIdentifyInsectClickListener(CaptureIdentifyInsectFragment captureIdentifyInsectFragment, int i) {
        this.id = i;
        this.fragment = captureIdentifyInsectFragment;
    }

    @Override
    public final void onClick(View view) {
        // The id is fixed when the listener is built, so one instance always routes to the same
        // handler.
        switch (this.id) {
            case 0:
                CaptureIdentifyInsectFragment.onToggleLightsClick$lambda$7(this.fragment, view);
                return;
            case 1:
                CaptureIdentifyInsectFragment.onCaptureClick$lambda$8(this.fragment, view);
                return;
            case 2:
                CaptureIdentifyInsectFragment.onTipsIconClick$lambda$4(this.fragment, view);
                return;
            // Id 3 and every value not matched above run the back handler.
            default:
                CaptureIdentifyInsectFragment.onBackClick$lambda$6(this.fragment, view);
                return;
        }
    }
}
