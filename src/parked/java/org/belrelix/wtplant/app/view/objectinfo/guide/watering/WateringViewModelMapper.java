/*
 * Forwards one argument, together with the captured view model, to a navigation helper of
 * ObjectInfoV21WateringFragment.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.objectinfo.guide.model.Video;

public final class WateringViewModelMapper implements Function1 {
    public final ObjectInfoV21WateringViewModel viewModel;
    public final int mode;

    public WateringViewModelMapper(ObjectInfoV21WateringViewModel viewModel, int mode) {
        this.viewModel = viewModel;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object it) {
        // Mode 0 needs a Video and calls navigateToVideo. Any other mode treats the argument as a
        // String for navigateToOpenUrl, so a Video passed with mode 1 throws ClassCastException.
        switch (mode) {
        case 0: return ObjectInfoV21WateringFragment.navigateToVideo(viewModel, (Video)it);
        default: return ObjectInfoV21WateringFragment.navigateToOpenUrl(viewModel, (String)it);
        }
    }
}
