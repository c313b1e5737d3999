/*
 * Zero-argument function returning the value of one of two static settings-dialog handlers on
 * BaseCameraFragment for the stored fragment: confirm for id 0, cancel otherwise.
 */
package org.belrelix.wtplant.app.view.capture.base;

import kotlin.jvm.functions.Function0;

public final class BaseCameraSupplier implements Function0 {
    // Selects the handler to dispatch to.
    public final int id;
    public final BaseCameraFragment fragment;

    public BaseCameraSupplier(BaseCameraFragment baseCameraFragment, int i) {
        this.id = i;
        this.fragment = baseCameraFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return BaseCameraFragment.onSettingsDialogConfirm(this.fragment);
            // Every id except 0 runs the cancel handler.
            default:
                return BaseCameraFragment.onSettingsDialogCancel(this.fragment);
        }
    }
}
