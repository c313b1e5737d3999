/*
 * Forwards a one-argument Kotlin callback to a static click handler on
 * ObjectInfoV21HumidityFragment, together with the view model captured when the instance was
 * built.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.humidity;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.objectinfo.guide.model.Video;

public final class HumidityVideoStringFunction implements Function1 {
    // Selects which callback this instance forwards to.
    public final int id;
    public final ObjectInfoV21HumidityViewModel viewModel;

    public HumidityVideoStringFunction(ObjectInfoV21HumidityViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int id = this.id;
        ObjectInfoV21HumidityViewModel viewModel = this.viewModel;
        switch (id) {
            case 0:
                // For id 0 the argument must be a Video or null; any other type throws a
                // ClassCastException here.
                return ObjectInfoV21HumidityFragment.onVideoClick(viewModel, (Video) value);
            default:
                return ObjectInfoV21HumidityFragment.onTextClick(viewModel, (String) value);
        }
    }
}
