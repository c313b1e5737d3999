/*
 * Adapts a two-argument Kotlin function call onto one of two static render methods of
 * ObjectInfoV21FertilizingFragment. It passes along the fragment, view model and flags captured at
 * construction, and the id field picks the target on each call, so one class serves both
 * callbacks.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.fertilizing;

import app.dispatch2.o_2;

import kotlin.jvm.functions.Function2;

public final class FertilizingIndexedFunction implements Function2 {
    // Selects which callback this instance forwards to.
    public final int id;
    public final ObjectInfoV21FertilizingFragment fragment;
    public final ObjectInfoV21FertilizingViewModel viewModel;
    public final int flags;

    public FertilizingIndexedFunction(ObjectInfoV21FertilizingFragment fragment, ObjectInfoV21FertilizingViewModel viewModel, int flags, int id) {
        this.id = id;
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int id = this.id;
        o_2 composer = (o_2) first;
        // The second argument is unboxed from Integer, so a null or non-Integer value throws
        // before either render method runs. Any id other than 0 falls to renderContent.
        int changed = ((Integer) second).intValue();
        switch (id) {
            case 0:
                return ObjectInfoV21FertilizingFragment.renderScreen(fragment, viewModel, flags, composer, changed);
            default:
                return ObjectInfoV21FertilizingFragment.renderContent(fragment, viewModel, flags, composer, changed);
        }
    }
}
