/*
 * Wraps a content function and an int index, forwarding both with the Composer and Integer to one
 * of three button-style updaters or to the app theme recompose, by type.
 */
package app.work;

import kotlin.jvm.functions.Function2;

import app.dispatch2.Composer;

import org.belrelix.wtplant.app.view.util.compose.ThemesKt;
import org.belrelix.wtplant.app.view.widget.compose.ButtonStylesKt;

public final class ComposeLambdaWithIndex implements Function2 {

    public final int type;

    public final Function2 content;

    public final int index;

    /**
     * Parameter order is index, type, content, unlike the field order; swapping index and type
     * compiles but changes the branch.
     */
    public ComposeLambdaWithIndex(int index, int type, Function2 content) {
        this.type = type;
        this.content = content;
        this.index = index;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int intValue = ((Integer) o2).intValue();
        switch (this.type) {
            case 0:
                return ButtonStylesKt.updateOrangeButtonStyle(this.content, this.index, composer, intValue);
            case 1:
                return ButtonStylesKt.updateGreenButtonStyle(this.content, this.index, composer, intValue);
            case 2:
                return ButtonStylesKt.updateDefaultButtonStyle(this.content, this.index, composer, intValue);
            // Type 3 and any value outside 0 to 2 recompose the app theme.
            default:
                return ThemesKt.recomposeAppTheme(this.content, this.index, composer, intValue);
        }
    }
}
