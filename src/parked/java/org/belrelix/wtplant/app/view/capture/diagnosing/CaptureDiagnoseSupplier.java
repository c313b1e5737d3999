/*
 * Zero-argument function: id 0 returns what createViewModelParameters$lambda$0 yields for the
 * stored CaptureDiagnoseFragment, and any other id returns the result of
 * onSnapTipsDismissed$lambda$3.
 */
package org.belrelix.wtplant.app.view.capture.diagnosing;

import kotlin.jvm.functions.Function0;

public final class CaptureDiagnoseSupplier implements Function0 {
    // Selects the handler to dispatch to.
    public final int id;
    public final CaptureDiagnoseFragment fragment;

    public CaptureDiagnoseSupplier(CaptureDiagnoseFragment captureDiagnoseFragment, int i) {
        this.id = i;
        this.fragment = captureDiagnoseFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return CaptureDiagnoseFragment.createViewModelParameters$lambda$0(this.fragment);
            // Ids are not range-checked, so an unexpected id selects this branch rather than
            // failing.
            default:
                return CaptureDiagnoseFragment.onSnapTipsDismissed$lambda$3(this.fragment);
        }
    }
}
