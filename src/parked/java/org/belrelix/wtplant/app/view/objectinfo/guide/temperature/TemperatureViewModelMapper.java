/*
 * Turns a one-argument callback into a call on a static action of
 * ObjectInfoV21TemperatureFragment, with the captured view model passed first. Mode 0 expects a
 * Video; every other mode expects a String.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.temperature;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.objectinfo.guide.model.Video;

public final class TemperatureViewModelMapper implements Function1 {
    public final ObjectInfoV21TemperatureViewModel viewModel;
    public final int mode;

    public TemperatureViewModelMapper(ObjectInfoV21TemperatureViewModel viewModel, int mode) {
        this.viewModel = viewModel;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object it) {
        // Mode 0 calls guideVideoAction, mode 1 calls guideFirstTextAction, and any other mode
        // calls guideSecondTextAction. An unexpected mode therefore behaves like 2 rather than
        // failing.
        switch (mode) {
            case 0: return ObjectInfoV21TemperatureFragment.guideVideoAction(viewModel, (Video)it);
            case 1: return ObjectInfoV21TemperatureFragment.guideFirstTextAction(viewModel, (String)it);
            default: return ObjectInfoV21TemperatureFragment.guideSecondTextAction(viewModel, (String)it);
        }
    }
}
