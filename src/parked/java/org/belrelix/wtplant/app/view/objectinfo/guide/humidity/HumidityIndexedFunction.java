/*
 * Adapts a two-argument Kotlin function onto ObjectInfoV21HumidityFragment's static renderScreen
 * or renderContent. It forwards the fragment, view model and flags fixed at construction together
 * with the call's two arguments.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.humidity;

import app.dispatch2.o_2;

import kotlin.jvm.functions.Function2;

public final class HumidityIndexedFunction implements Function2 {
    // Selects which callback this instance forwards to.
    public final int id;
    public final ObjectInfoV21HumidityFragment fragment;
    public final ObjectInfoV21HumidityViewModel viewModel;
    public final int flags;

    public HumidityIndexedFunction(ObjectInfoV21HumidityFragment fragment, ObjectInfoV21HumidityViewModel viewModel, int flags, int id) {
        this.id = id;
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int id = this.id;
        o_2 composer = (o_2) first;
        int changed = ((Integer) second).intValue();
        // The first argument has been cast to o_2 and the second unboxed from Integer. Only id 0
        // selects renderScreen, and every other value selects renderContent; the result is
        // returned unchanged.
        switch (id) {
            case 0:
                return ObjectInfoV21HumidityFragment.renderScreen(fragment, viewModel, flags, composer, changed);
            default:
                return ObjectInfoV21HumidityFragment.renderContent(fragment, viewModel, flags, composer, changed);
        }
    }
}
