/*
 * A no-argument Kotlin function object that, when invoked, asks the mushroom fragment for one of
 * two delegates chosen by the stored number, and returns the fragment's result as Object.
 */
package org.belrelix.wtplant.app.view.capture.identify.mushroom;

import kotlin.jvm.functions.Function0;

public final class MushroomFragmentSupplier implements Function0 {
    public final CaptureIdentifyMushroomFragment fragment;
    public final int id;

    public MushroomFragmentSupplier(CaptureIdentifyMushroomFragment captureIdentifyMushroomFragment, int id) {
        this.id = id;
        this.fragment = captureIdentifyMushroomFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        CaptureIdentifyMushroomFragment captureIdentifyMushroomFragment = this.fragment;
        // Only 0 selects createDelegate; every other value, such as 1, yields
        // createGardenPageDelegate. Each invoke calls the fragment method again, because nothing
        // is kept here between calls.
        switch (id) {
            case 0:
                return CaptureIdentifyMushroomFragment.createDelegate(captureIdentifyMushroomFragment);
            default:
                return CaptureIdentifyMushroomFragment.createGardenPageDelegate(captureIdentifyMushroomFragment);
        }
    }
}
