/*
 * Zero-argument function: id 0 returns what viewModelParameters$lambda$0 yields for the stored
 * CaptureIdentifyInsectFragment, and every other id returns the result of
 * onSnapTipsDismissed$lambda$3.
 */
package org.belrelix.wtplant.app.view.capture.identify.insect;

import kotlin.jvm.functions.Function0;

public final class CaptureIdentifyInsectSupplier implements Function0 {
    // Selects the handler to dispatch to.
    public final int id;
    public final CaptureIdentifyInsectFragment fragment;

    public CaptureIdentifyInsectSupplier(CaptureIdentifyInsectFragment captureIdentifyInsectFragment, int i) {
        this.id = i;
        this.fragment = captureIdentifyInsectFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return CaptureIdentifyInsectFragment.viewModelParameters$lambda$0(this.fragment);
            // No id is rejected: any value other than 0, however out of range, returns the snap
            // tips result.
            default:
                return CaptureIdentifyInsectFragment.onSnapTipsDismissed$lambda$3(this.fragment);
        }
    }
}
