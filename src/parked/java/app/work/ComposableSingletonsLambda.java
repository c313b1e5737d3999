/*
 * Three-argument function that runs one of two composable singletons by type, passing a scope, a
 * Composer and an unboxed Integer.
 */
package app.work;

import functions.ThreeArgFunction;
import image.ImageContentScope;
import lazylist.ItemScope;

import app.dispatch2.Composer;

import org.belrelix.wtplant.app.view.debug.environment.ComposableSingletons$EnvironmentDebugScreenKt;
import org.belrelix.wtplant.app.view.widget.compose.ComposableSingletons$GlideImageKt;

public final class ComposableSingletonsLambda implements ThreeArgFunction {

    public final int type;

    public ComposableSingletonsLambda(int type) {
        this.type = type;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.type) {
            // Type 0 expects an ImageContentScope; every other value expects an ItemScope for the
            // environment debug item, so a wrong scope throws ClassCastException.
            case 0:
                return ComposableSingletons$GlideImageKt.imageContent((ImageContentScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return ComposableSingletons$EnvironmentDebugScreenKt.itemContent((ItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
