/*
 * Routes a one-argument Kotlin callback to a static click handler on
 * ObjectInfoV21FertilizingFragment, handing it the captured view model and the argument.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.fertilizing;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.objectinfo.guide.model.Video;

public final class FertilizingVideoStringFunction implements Function1 {
    // Selects which callback this instance forwards to.
    public final int id;
    public final ObjectInfoV21FertilizingViewModel viewModel;

    public FertilizingVideoStringFunction(ObjectInfoV21FertilizingViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int id = this.id;
        ObjectInfoV21FertilizingViewModel viewModel = this.viewModel;
        switch (id) {
            case 0:
                return ObjectInfoV21FertilizingFragment.onVideoClick(viewModel, (Video) value);
            default:
                // Every id other than 0 treats the argument as a String. A Video passed here fails
                // the cast, while null passes through unchanged.
                return ObjectInfoV21FertilizingFragment.onTextClick(viewModel, (String) value);
        }
    }
}
