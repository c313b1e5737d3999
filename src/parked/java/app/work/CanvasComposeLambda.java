/*
 * Holds a debug state, a long size and a color, and on invoke passes them with the Composer and
 * Integer to one of four canvas content functions chosen by type.
 */
package app.work;

import kotlin.jvm.functions.Function2;

import environment.EnvironmentDebugState;

import app.dispatch2.Composer;

import org.belrelix.wtplant.app.view.widget.compose.CanvasComposeKt;

public final class CanvasComposeLambda implements Function2 {

    public final int type;

    public final EnvironmentDebugState state;

    /**
     * Passed through unchanged as the long argument of every branch.
     */
    public final long size;

    public final int color;

    public CanvasComposeLambda(EnvironmentDebugState environmentDebugState, long j, int i, int type) {
        this.type = type;
        this.state = environmentDebugState;
        this.size = j;
        this.color = i;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // Unboxing throws NullPointerException when o2 is null, before any branch runs.
        int intValue = ((Integer) o2).intValue();
        // Types 0 to 2 map to the first three functions; 3 and any other value use the fourth.
        switch (this.type) {
            case 0:
                return CanvasComposeKt.firstCanvasContent(this.state, this.size, this.color, composer, intValue);
            case 1:
                return CanvasComposeKt.secondCanvasContent(this.state, this.size, this.color, composer, intValue);
            case 2:
                return CanvasComposeKt.thirdCanvasContent(this.state, this.size, this.color, composer, intValue);
            default:
                return CanvasComposeKt.fourthCanvasContent(this.state, this.size, this.color, composer, intValue);
        }
    }
}
