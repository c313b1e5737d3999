/*
 * Dispatches one Function2 by type: types 0 to 4 hand the wrapped content to button-style helpers,
 * type 5 runs a save check over a list the content produces, and any other type renders the
 * content directly.
 */
package app.work;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.dispatch2.Composer;
import app.dispatch2.ComposeUtils;
import blocks.ComposeBlocks;
import saveable.MapFilterState;
import saveable.ScopeCache;

import org.belrelix.wtplant.app.view.widget.compose.ButtonStylesKt;

public final class ComposeLambdaWrapper implements Function2 {

    public final int type;
    public final Function2 content;

    // this form always uses the default case
    public ComposeLambdaWrapper(int unused, Function2 content) {
        this.type = 6;
        this.content = content;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        switch (type) {
            case 0:
                return ButtonStylesKt.greenButtonStyleContent(content, (Composer) o, ((Integer) o2).intValue());
            case 1:
                return ButtonStylesKt.invokeOrangeButtonStyleContent(content, (Composer) o, ((Integer) o2).intValue());
            case 2:
                return ButtonStylesKt.orangeButtonStyleContent(content, (Composer) o, ((Integer) o2).intValue());
            case 3:
                return ButtonStylesKt.invokeDefaultButtonContent(content, (Composer) o, ((Integer) o2).intValue());
            case 4:
                return ButtonStylesKt.invokeGreenButtonStyleContent(content, (Composer) o, ((Integer) o2).intValue());
            case 5:
                int i = 0;
                ScopeCache scope = (ScopeCache) o;
                // Type 5 treats o as a ScopeCache and calls content with it and o2, expecting a
                // List back.
                List list = (List) this.content.invoke(scope, o2);
                int size = list.size();
                while (i < size) {
                    Object obj = list.get(i);
                    if (obj != null) {
                        MapFilterState mapFilterState = scope.filter;
                        // A null item is skipped, and with no filter set every non-null item
                        // passes; otherwise a rejected item throws, e.g. list [x, null, y] with y
                        // rejected gives "item at index 2 can't be saved: y".
                        if (!(mapFilterState == null || mapFilterState.canBeSaved(obj))) {
                            throw new IllegalArgumentException(("item at index " + i + " can't be saved: " + obj).toString());
                        }
                    }
                    i++;
                }
                // A non-empty list is returned as a new ArrayList copy; an empty one gives null.
                if (!list.isEmpty()) {
                    return new ArrayList(list);
                }
                return null;
            default:
                // Computes flags from 1 and renders the content with them, then returns Unit.
                int changedFlags = ComposeUtils.changedFlags(1);
                ComposeBlocks.renderContent(content, (Composer) o, changedFlags);
                return Unit.INSTANCE;
        }
    }

    public ComposeLambdaWrapper(Function2 content, int type, byte marker) {
        this.type = type;
        this.content = content;
    }
}
