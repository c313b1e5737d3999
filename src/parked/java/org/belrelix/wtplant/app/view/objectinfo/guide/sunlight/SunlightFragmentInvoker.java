/*
 * Binds a fragment, its view model and a position into a Function2, so a caller supplies only the
 * two remaining arguments and invoke forwards all five to a static screen function of
 * ObjectInfoV21SunlightFragment. The mode fixed at construction chooses that function on every
 * call.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.sunlight;

import app.dispatch2.o_2;

import kotlin.jvm.functions.Function2;

public final class SunlightFragmentInvoker implements Function2 {
    public final ObjectInfoV21SunlightFragment fragment;
    public final ObjectInfoV21SunlightViewModel viewModel;
    public final int position;
    public final int mode;

    public SunlightFragmentInvoker(ObjectInfoV21SunlightFragment fragment, ObjectInfoV21SunlightViewModel viewModel,
                                   int position, int mode) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Mode 0 reaches SetupScreen and every other value, not only 1, falls to
        // ScreenSunlightGuide; composer must be an o_2 and changed an Integer, or the casts throw
        // ClassCastException.
        switch (mode) {
            case 0: return ObjectInfoV21SunlightFragment.SetupScreen(fragment, viewModel, position, (o_2)composer, (Integer)changed);
            default: return ObjectInfoV21SunlightFragment.ScreenSunlightGuide(fragment, viewModel, position, (o_2)composer, (Integer)changed);
        }
    }
}
