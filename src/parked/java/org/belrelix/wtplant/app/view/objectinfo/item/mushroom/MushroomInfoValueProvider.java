/*
 * Supplies values for the mushroom info code from a receiver held as a plain Object, which lets
 * one type wrap either a fragment or a view model. Each invoke call casts the receiver, calls the
 * static method the index selects and returns its result.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.mushroom;

import kotlin.jvm.functions.Function0;

public final class MushroomInfoValueProvider implements Function0 {
    /**
     * The real type depends on the index. Indices 0 to 2 cast it to MushroomInfoFragment, and any
     * other index casts it to MushroomInfoViewModel. A mismatch throws ClassCastException when
     * invoke runs, not at construction.
     */
    public final Object receiver;
    public final int index;

    public MushroomInfoValueProvider(Object receiver, int index) {
        this.index = index;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Object obj = null;
        Object obj2 = this.receiver;
        switch (i) {
            case 0:
                obj = MushroomInfoFragment.viewModelParams((MushroomInfoFragment) obj2);
                break;
            case 1:
                obj = MushroomInfoFragment.viewModelMushroomProfileParams((MushroomInfoFragment) obj2);
                break;
            case 2:
                obj = MushroomInfoFragment.createProfileHeaderAdapter((MushroomInfoFragment) obj2);
                break;
            default:
                obj = MushroomInfoViewModel.FromRelativeObjectStrategy.trackRelativeObjectScreen((MushroomInfoViewModel) obj2);
                break;
        }
        return obj;
    }
}
