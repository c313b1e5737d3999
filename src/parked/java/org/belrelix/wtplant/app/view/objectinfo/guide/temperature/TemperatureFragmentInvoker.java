/*
 * Captures a fragment, view model and position in a Function2 whose invoke forwards them, together
 * with the two call-time arguments, to a static screen function of
 * ObjectInfoV21TemperatureFragment. Nothing is computed here; the mode alone decides the target.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.temperature;

import app.dispatch2.o_2;

import kotlin.jvm.functions.Function2;

public final class TemperatureFragmentInvoker implements Function2 {
    public final ObjectInfoV21TemperatureFragment fragment;
    public final ObjectInfoV21TemperatureViewModel viewModel;
    public final int position;
    public final int mode;

    public TemperatureFragmentInvoker(ObjectInfoV21TemperatureFragment fragment, ObjectInfoV21TemperatureViewModel viewModel,
                                      int position, int mode) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Mode 0 reaches SetupScreen and every other mode reaches ScreenRepotting. The casts
        // require composer to be an o_2 and changed an Integer, otherwise invoke throws
        // ClassCastException.
        switch (mode) {
            case 0: return ObjectInfoV21TemperatureFragment.SetupScreen(fragment, viewModel, position, (o_2)composer, (Integer)changed);
            default: return ObjectInfoV21TemperatureFragment.ScreenRepotting(fragment, viewModel, position, (o_2)composer, (Integer)changed);
        }
    }
}
