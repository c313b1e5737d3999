/*
 * Passes a one-argument Kotlin callback on to a static click handler of ObjectInfoV21SoilFragment,
 * joined with the view model saved at construction.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.soil;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.objectinfo.guide.model.Video;

public final class SoilVideoStringFunction implements Function1 {
    // Selects which callback this instance forwards to.
    public final int id;
    public final ObjectInfoV21SoilViewModel viewModel;

    public SoilVideoStringFunction(ObjectInfoV21SoilViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int id = this.id;
        ObjectInfoV21SoilViewModel viewModel = this.viewModel;
        switch (id) {
            case 0:
                return ObjectInfoV21SoilFragment.onVideoClick(viewModel, (Video) value);
            default:
                // All ids other than 0 expect a String or null; a Video reaching this branch fails
                // the cast.
                return ObjectInfoV21SoilFragment.onTextClick(viewModel, (String) value);
        }
    }
}
