/*
 * Produces a value on demand for MoonPhasesCalendarFragment, either its view-model parameters or
 * its days adapter, chosen by the kind stored at construction.
 */
package org.belrelix.wtplant.app.view.moon_phases.calendar;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class MoonPhasesCalendarProvider implements Function0 {

    public final /* synthetic */ int kind;
    public final /* synthetic */ MoonPhasesCalendarFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Every kind except 0 builds the days adapter, so a mistyped kind yields an adapter
            // instead of the parameters.
            default:
                return MoonPhasesCalendarFragment.createDaysAdapter(this.fragment);
            case 0:
                return MoonPhasesCalendarFragment.createViewModelParameters(this.fragment);
        }
    }

    public /* synthetic */ MoonPhasesCalendarProvider(MoonPhasesCalendarFragment moonPhasesCalendarFragment, int i) {
        this.kind = i;
        this.fragment = moonPhasesCalendarFragment;
    }
}
