/*
 * Bridges a Kotlin Function2 call to ObjectInfoV21PestsDiseasesFragment's static render methods.
 * The fragment, view model and flags are fixed per instance, and the id chosen at construction
 * decides which of the two methods every call reaches.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases;

import app.dispatch2.o_2;

import kotlin.jvm.functions.Function2;

public final class PestsDiseasesIndexedFunction implements Function2 {
    // Selects which callback this instance forwards to.
    public final int id;
    public final ObjectInfoV21PestsDiseasesFragment fragment;
    public final ObjectInfoV21PestsDiseasesViewModel viewModel;
    public final int flags;

    public PestsDiseasesIndexedFunction(ObjectInfoV21PestsDiseasesFragment fragment, ObjectInfoV21PestsDiseasesViewModel viewModel, int flags, int id) {
        this.id = id;
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int id = this.id;
        o_2 composer = (o_2) first;
        // A null or non-Integer second argument fails here, before dispatch. With id 0 the screen
        // method runs, and with any other id, for example 1 or -1, the content method runs.
        int changed = ((Integer) second).intValue();
        switch (id) {
            case 0:
                return ObjectInfoV21PestsDiseasesFragment.renderScreen(fragment, viewModel, flags, composer, changed);
            default:
                return ObjectInfoV21PestsDiseasesFragment.renderContent(fragment, viewModel, flags, composer, changed);
        }
    }
}
