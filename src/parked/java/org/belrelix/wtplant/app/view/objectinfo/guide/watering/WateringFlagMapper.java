/*
 * Captures one boolean and, for each String passed to invoke, returns
 * ObjectInfoV21WateringViewModel.createWateringText of that string and the flag.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering;

import kotlin.jvm.functions.Function1;

public final class WateringFlagMapper implements Function1 {
    public final boolean flag;

    public WateringFlagMapper(boolean flag) {
        this.flag = flag;
    }

    @Override
    public Object invoke(Object method) {
        return ObjectInfoV21WateringViewModel.createWateringText((String) method, flag);
    }
}
