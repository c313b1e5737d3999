/*
 * Produces a value on demand for LightMeterFragment by calling one of two static methods with the
 * stored fragment; the kind set at construction decides which.
 */
package org.belrelix.wtplant.app.view.lightmeter;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class LightMeterProvider implements Function0 {

    public final /* synthetic */ int kind;
    public final /* synthetic */ LightMeterFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Every kind except 0 calls dismissSnapTips. The call runs and its return value is
            // passed back through invoke.
            default:
                return LightMeterFragment.dismissSnapTips(this.fragment);
            case 0:
                return LightMeterFragment.viewModelParameters(this.fragment);
        }
    }

    public /* synthetic */ LightMeterProvider(LightMeterFragment lightMeterFragment, int i) {
        this.kind = i;
        this.fragment = lightMeterFragment;
    }
}
