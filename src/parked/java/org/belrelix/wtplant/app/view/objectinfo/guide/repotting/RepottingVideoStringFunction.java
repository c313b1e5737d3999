/*
 * Sends a one-argument Kotlin callback to one of two static click handlers on
 * ObjectInfoV21RepottingFragment, along with the view model kept from construction.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.repotting;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.objectinfo.guide.model.Video;

public final class RepottingVideoStringFunction implements Function1 {
    // Selects which callback this instance forwards to.
    public final int id;
    public final ObjectInfoV21RepottingViewModel viewModel;

    public RepottingVideoStringFunction(ObjectInfoV21RepottingViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int id = this.id;
        ObjectInfoV21RepottingViewModel viewModel = this.viewModel;
        switch (id) {
            case 0:
                // Id 0 casts the argument to Video; a String arriving with this id throws a
                // ClassCastException, while any other id handles it as text.
                return ObjectInfoV21RepottingFragment.onVideoClick(viewModel, (Video) value);
            default:
                return ObjectInfoV21RepottingFragment.onTextClick(viewModel, (String) value);
        }
    }
}
