package org.belrelix.wtplant.app.view.moon_phases.calendar;

import kotlin.jvm.functions.Function1;

/**
 * As shown, it only stores the kind and the function it was given.
 */
public final /* synthetic */ class MoonPhasesCalendarFunctionWrapper {

    public final /* synthetic */ int kind;
    public final /* synthetic */ Function1 function;

    public /* synthetic */ MoonPhasesCalendarFunctionWrapper(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }
}
