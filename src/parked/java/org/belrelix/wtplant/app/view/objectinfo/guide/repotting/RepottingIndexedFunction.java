/*
 * Dispatches a two-argument Kotlin function call to renderScreen or renderContent on
 * ObjectInfoV21RepottingFragment. It supplies the fragment, view model and flags stored at
 * construction ahead of the call's own arguments.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.repotting;

import app.dispatch2.o_2;

import kotlin.jvm.functions.Function2;

public final class RepottingIndexedFunction implements Function2 {
    // Selects which callback this instance forwards to.
    public final int id;
    public final ObjectInfoV21RepottingFragment fragment;
    public final ObjectInfoV21RepottingViewModel viewModel;
    public final int flags;

    public RepottingIndexedFunction(ObjectInfoV21RepottingFragment fragment, ObjectInfoV21RepottingViewModel viewModel, int flags, int id) {
        this.id = id;
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int id = this.id;
        o_2 composer = (o_2) first;
        // Unboxing requires an Integer; null here throws a NullPointerException. Afterwards, id 0
        // goes to renderScreen and all other ids to renderContent.
        int changed = ((Integer) second).intValue();
        switch (id) {
            case 0:
                return ObjectInfoV21RepottingFragment.renderScreen(fragment, viewModel, flags, composer, changed);
            default:
                return ObjectInfoV21RepottingFragment.renderContent(fragment, viewModel, flags, composer, changed);
        }
    }
}
