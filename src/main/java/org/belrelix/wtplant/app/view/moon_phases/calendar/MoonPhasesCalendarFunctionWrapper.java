/*
 * Pairs a one-argument Kotlin function with an integer kind, both fixed in public final fields by
 * the constructor and never reassigned.
 */
package org.belrelix.wtplant.app.view.moon_phases.calendar;

import kotlin.jvm.functions.Function1;

public final class MoonPhasesCalendarFunctionWrapper {

    public final int kind;
    public final Function1 function;

    public MoonPhasesCalendarFunctionWrapper(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
