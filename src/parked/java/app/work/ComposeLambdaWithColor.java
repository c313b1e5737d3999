/*
 * Captures a click handler, debug state, TextUi and color, and on invoke forwards them with the
 * Composer and Integer to the orange or green button builder.
 */
package app.work;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import environment.EnvironmentDebugState;

import app.dispatch2.Composer;

import org.belrelix.wtplant.app.view.util.TextUi;
import org.belrelix.wtplant.app.view.widget.compose.ButtonStylesKt;

public final class ComposeLambdaWithColor implements Function2 {

    public final int type;

    public final Function0 onClick;

    public final EnvironmentDebugState state;

    public final TextUi textUi;

    public final int color;

    /**
     * Arguments follow the field order except type, which comes last here but first among the
     * fields.
     */
    public ComposeLambdaWithColor(Function0 function0, EnvironmentDebugState environmentDebugState, TextUi textUi, int i, int type) {
        this.type = type;
        this.onClick = function0;
        this.state = environmentDebugState;
        this.textUi = textUi;
        this.color = i;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // o2 must be a non-null Integer; it is unboxed before the branch is chosen.
        int i = ((Integer) o2).intValue();
        // Type 0 selects orange; any other value, negatives included, selects green.
        switch (this.type) {
            case 0:
                return ButtonStylesKt.updateOrangeButton(this.onClick, this.state, this.textUi, this.color, composer, i);
            default:
                return ButtonStylesKt.updateGreenButton(this.onClick, this.state, this.textUi, this.color, composer, i);
        }
    }
}
