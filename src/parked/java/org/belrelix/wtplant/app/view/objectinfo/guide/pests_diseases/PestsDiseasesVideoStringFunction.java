/*
 * Turns a one-argument Kotlin callback into a call to a static click handler on
 * ObjectInfoV21PestsDiseasesFragment, passing the stored view model with the argument.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.objectinfo.guide.model.Video;

public final class PestsDiseasesVideoStringFunction implements Function1 {
    // Selects which callback this instance forwards to.
    public final int id;
    public final ObjectInfoV21PestsDiseasesViewModel viewModel;

    public PestsDiseasesVideoStringFunction(ObjectInfoV21PestsDiseasesViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int id = this.id;
        ObjectInfoV21PestsDiseasesViewModel viewModel = this.viewModel;
        switch (id) {
            case 0:
                return ObjectInfoV21PestsDiseasesFragment.onVideoClick(viewModel, (Video) value);
            default:
                // Any id except 0 reaches the text handler. The argument must then be a String or
                // null, or the cast throws a ClassCastException before the handler runs.
                return ObjectInfoV21PestsDiseasesFragment.onTextClick(viewModel, (String) value);
        }
    }
}
