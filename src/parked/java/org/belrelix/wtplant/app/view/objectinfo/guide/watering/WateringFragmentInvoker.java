/*
 * Holds a fragment, view model and position, and forwards them with the composer and changed
 * arguments supplied at call time to one of three static functions of
 * ObjectInfoV21WateringFragment. The mode set in the constructor fixes which function is reached.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering;

import app.dispatch2.o_2;

import kotlin.jvm.functions.Function2;

public final class WateringFragmentInvoker implements Function2 {
    public final ObjectInfoV21WateringFragment fragment;
    public final ObjectInfoV21WateringViewModel viewModel;
    public final int position;
    public final int mode;

    public WateringFragmentInvoker(ObjectInfoV21WateringFragment fragment, ObjectInfoV21WateringViewModel viewModel,
                                   int position, int mode) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Mode 0 selects SetupScreen, mode 1 selects ScreenWatering, and 2 or any other value
        // selects Calendar. The casts require composer to be an o_2 and changed an Integer.
        switch (mode) {
            case 0: return ObjectInfoV21WateringFragment.SetupScreen(fragment, viewModel, position, (o_2)composer, (Integer)changed);
            case 1: return ObjectInfoV21WateringFragment.ScreenWatering(fragment, viewModel, position, (o_2)composer, (Integer)changed);
            default: return ObjectInfoV21WateringFragment.Calendar(fragment, viewModel, position, (o_2)composer, (Integer)changed);
        }
    }
}
