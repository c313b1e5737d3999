/*
 * Captures a click handler, debug state and TextUi and, on invoke, passes them with the Composer
 * and unboxed Integer to the orange or green button content.
 */
package app.work;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import environment.EnvironmentDebugState;

import app.dispatch2.Composer;

import org.belrelix.wtplant.app.view.util.TextUi;
import org.belrelix.wtplant.app.view.widget.compose.ButtonStylesKt;

public final class ComposeLambdaWithTextUi implements Function2 {

    public final int type;

    public final Function0 onClick;

    public final EnvironmentDebugState state;

    public final TextUi textUi;

    public ComposeLambdaWithTextUi(Function0 function0, EnvironmentDebugState environmentDebugState, TextUi textUi, int type) {
        this.type = type;
        this.onClick = function0;
        this.state = environmentDebugState;
        this.textUi = textUi;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // A null or non-Integer o2 fails here, before any branch.
        int intValue = ((Integer) o2).intValue();
        // Only type 0 gives orange content; every other value, out-of-range ones included, gives
        // green.
        switch (this.type) {
            case 0:
                return ButtonStylesKt.orangeButtonContent(this.onClick, this.state, this.textUi, composer, intValue);
            default:
                return ButtonStylesKt.greenButtonContent(this.onClick, this.state, this.textUi, composer, intValue);
        }
    }
}
