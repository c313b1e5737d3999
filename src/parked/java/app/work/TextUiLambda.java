/*
 * Three-argument function that passes the captured TextUi with a content scope, Composer and
 * unboxed Integer to the orange or green button label.
 */
package app.work;

import functions.ThreeArgFunction;
import layout.ContentScope;

import app.dispatch2.Composer;

import org.belrelix.wtplant.app.view.util.TextUi;
import org.belrelix.wtplant.app.view.widget.compose.ButtonStylesKt;

public final class TextUiLambda implements ThreeArgFunction {

    public final int type;

    public final TextUi textUi;

    public TextUiLambda(TextUi textUi, int type) {
        this.type = type;
        this.textUi = textUi;
    }

    @Override
    public Object invoke(Object o, Object o2, Object o3) {
        // The casts run before the branch, so wrong argument types fail for both labels.
        ContentScope scope = (ContentScope) o;
        Composer composer = (Composer) o2;
        int intValue = ((Integer) o3).intValue();
        // Type 0 picks the orange label; any other value picks green.
        switch (this.type) {
            case 0:
                return ButtonStylesKt.orangeButtonLabel(this.textUi, scope, composer, intValue);
            default:
                return ButtonStylesKt.greenButtonLabel(this.textUi, scope, composer, intValue);
        }
    }
}
