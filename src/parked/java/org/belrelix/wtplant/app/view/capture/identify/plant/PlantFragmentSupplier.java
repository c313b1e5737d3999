/*
 * A Kotlin no-argument function that waits until it is invoked to create one of three
 * plant-fragment delegates. The stored selector picks which fragment factory runs, and its result
 * is returned as Object.
 */
package org.belrelix.wtplant.app.view.capture.identify.plant;

import kotlin.jvm.functions.Function0;

public final class PlantFragmentSupplier implements Function0 {
    public final CaptureIdentifyPlantFragment fragment;
    public final int id;

    public PlantFragmentSupplier(CaptureIdentifyPlantFragment captureIdentifyPlantFragment, int id) {
        this.id = id;
        this.fragment = captureIdentifyPlantFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        CaptureIdentifyPlantFragment captureIdentifyPlantFragment = this.fragment;
        // 0 yields the view-model delegate, 1 the garden page delegate, and any other number the
        // edit garden page delegate. The factory runs again on every invoke call.
        switch (id) {
            case 0:
                return CaptureIdentifyPlantFragment.createViewModelDelegate(captureIdentifyPlantFragment);
            case 1:
                return CaptureIdentifyPlantFragment.createGardenPageDelegate(captureIdentifyPlantFragment);
            default:
                return CaptureIdentifyPlantFragment.createEditGardenPageDelegate(captureIdentifyPlantFragment);
        }
    }
}
