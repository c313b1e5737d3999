/*
 * Captures a label string and an int so one of two label composables can be called through invoke
 * with a composer and a changed value; kind 0 selects recomposeFirstLabel and any other kind
 * selects recomposeSecondLabel.
 */
package org.belrelix.wtplant.app.view.debug.environment;

import app.dispatch2.o_2;

import kotlin.jvm.functions.Function2;

public final class EnvironmentDebugStringLambda implements Function2 {
    // Selects which composable this lambda re-invokes.
    public final int kind;
    public final String $label;
    public final int $labelSize;

    public EnvironmentDebugStringLambda(String str, int labelSize, int kind) {
        this.kind = kind;
        this.$label = str;
        this.$labelSize = labelSize;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        o_2 composerValue = (o_2) composer;
        // Unboxes changed from Integer before dispatch, so a null argument throws
        // NullPointerException whatever the kind.
        int changedValue = (Integer) changed;
        switch (kind) {
            case 0:
                return EnvironmentDebugScreenKt.recomposeFirstLabel($label, $labelSize, composerValue, changedValue);
            default:
                return EnvironmentDebugScreenKt.recomposeSecondLabel($label, $labelSize, composerValue, changedValue);
        }
    }
}
