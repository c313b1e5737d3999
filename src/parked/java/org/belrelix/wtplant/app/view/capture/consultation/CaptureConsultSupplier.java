/*
 * Zero-argument function: id 0 returns what createViewModelParameters$lambda$0 yields for the
 * stored CaptureConsultFragment, and any other id returns the result of
 * dismissSnapTipsBalloon$lambda$3.
 */
package org.belrelix.wtplant.app.view.capture.consultation;

import kotlin.jvm.functions.Function0;

public final class CaptureConsultSupplier implements Function0 {
    // Selects the handler to dispatch to.
    public final int id;
    public final CaptureConsultFragment fragment;

    public CaptureConsultSupplier(CaptureConsultFragment captureConsultFragment, int i) {
        this.id = i;
        this.fragment = captureConsultFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return CaptureConsultFragment.createViewModelParameters$lambda$0(this.fragment);
            // Any nonzero id, negative ones included, takes this branch.
            default:
                return CaptureConsultFragment.dismissSnapTipsBalloon$lambda$3(this.fragment);
        }
    }
}
