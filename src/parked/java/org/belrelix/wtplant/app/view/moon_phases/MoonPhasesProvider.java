/*
 * Produces a value on demand for MoonPhasesFragment, either its view-model parameters or its daily
 * adapter, depending on the stored kind.
 */
package org.belrelix.wtplant.app.view.moon_phases;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class MoonPhasesProvider implements Function0 {

    public final /* synthetic */ int kind;
    public final /* synthetic */ MoonPhasesFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Any kind other than 0 builds the daily adapter by calling createDailyAdapter with
            // the fragment held since construction.
            default:
                return MoonPhasesFragment.createDailyAdapter(this.fragment);
            case 0:
                return MoonPhasesFragment.createViewModelParams(this.fragment);
        }
    }

    public /* synthetic */ MoonPhasesProvider(MoonPhasesFragment moonPhasesFragment, int i) {
        this.kind = i;
        this.fragment = moonPhasesFragment;
    }
}
