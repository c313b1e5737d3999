/*
 * Adapts a zero-argument Function0 to one of two static callbacks of
 * ObjectInfoV21SunlightFragment, passing the captured view model. Mode 0 selects
 * setupScreenCallback and any other value selects sunlightContentCallback.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.sunlight;

import kotlin.jvm.functions.Function0;

public final class SunlightViewModelSupplier implements Function0 {
    public final ObjectInfoV21SunlightViewModel viewModel;
    public final int mode;


    public SunlightViewModelSupplier(ObjectInfoV21SunlightViewModel viewModel, int mode) {
        this.viewModel = viewModel;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: return ObjectInfoV21SunlightFragment.setupScreenCallback(viewModel);
            default: return ObjectInfoV21SunlightFragment.sunlightContentCallback(viewModel);
        }
    }
}
