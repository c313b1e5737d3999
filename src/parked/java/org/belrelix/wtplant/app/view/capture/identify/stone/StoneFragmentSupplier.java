/*
 * A factory for the stone identify fragment that runs only when called: invoke calls one of two
 * fragment methods, picked by the stored selector, and returns its result.
 */
package org.belrelix.wtplant.app.view.capture.identify.stone;

import kotlin.jvm.functions.Function0;

public final class StoneFragmentSupplier implements Function0 {
    public final CaptureIdentifyStoneFragment fragment;
    public final int id;

    public StoneFragmentSupplier(CaptureIdentifyStoneFragment captureIdentifyStoneFragment, int id) {
        this.id = id;
        this.fragment = captureIdentifyStoneFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        CaptureIdentifyStoneFragment captureIdentifyStoneFragment = this.fragment;
        // 0 gives createDelegate; 1 or any other number gives createGardenPageDelegate, so an
        // unexpected selector returns the garden page delegate without error.
        switch (id) {
            case 0:
                return CaptureIdentifyStoneFragment.createDelegate(captureIdentifyStoneFragment);
            default:
                return CaptureIdentifyStoneFragment.createGardenPageDelegate(captureIdentifyStoneFragment);
        }
    }
}
