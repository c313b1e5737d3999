/*
 * Two-argument composable adapter that calls one of eight composable functions, chosen by kind,
 * after casting target and argument to the types that function needs. Every kind except 4 ignores
 * the composer's int argument. flags mostly carries changed-flags, which are adjusted and passed
 * on, while the list and grid kinds use it as the item index instead.
 */
package app.dispatch2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.common.EnumEntriesFactory;
import app.internal.ComposableLambdaImpl;
import app.lazygrid.GridItemProvider;
import app.lazylayout.ItemProvider;
import app.lazylist.ListItemProvider;
import app.state.EnvironmentDebugState;
import app.text.AnnotatedText;
import app.textcontent.TextContent;
import org.belrelix.wtplant.app.view.debug.environment.EnvironmentDebugFragment;
import org.belrelix.wtplant.app.view.debug.environment.EnvironmentDebugViewModel;

public final class LambdaWrapper implements Function2 {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final int flags;

    public LambdaWrapper(Object target, Object argument, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flags = flags;
    }

    /**
     * The fourth int argument is not stored.
     */
    public LambdaWrapper(ItemProvider provider, int flags, Object argument, int ignored, int kind) {
        this.kind = kind;
        this.target = provider;
        this.flags = flags;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing 1 sets the low bit before conversion; for example, flags 4 become 5.
                ComposeUtils.bindTint((CheckBoxTint) this.target, (Function2) this.argument, composer, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.a;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeUtils.bindTints((CheckBoxTint[]) this.target, (Function2) this.argument, composer2, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.a;
            // Here 1 is ORed after updateChangedFlags, so the low bit is set in the converted
            // result whatever the conversion does.
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((ComposableLambdaImpl) this.target).call(this.argument, composer3, ComposeUtils.updateChangedFlags(this.flags) | 1);
                return Unit.a;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                EnumEntriesFactory.bind((EnvironmentDebugState) this.target, (Function1) this.argument, composer4, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.a;
            case 4:
                Composer composer5 = (Composer) obj;
                // Only this kind passes on the composer's int; it also passes flags without
                // conversion and returns the call's result instead of Unit.
                int intValue = (Integer) obj2;
                return EnvironmentDebugFragment.invokeEnvironmentScreen((EnvironmentDebugFragment) this.target, (EnvironmentDebugViewModel) this.argument, this.flags, composer5, intValue);
            case 5:
                ListItemProvider listProvider = (ListItemProvider) this.target;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                // flags is the item index here, and the changed-flags passed on are derived from 1
                // alone; kind 6 does the same for a grid.
                listProvider.item(this.flags, this.argument, composer6, ComposeUtils.updateChangedFlags(1));
                return Unit.a;
            case 6:
                GridItemProvider gridProvider = (GridItemProvider) this.target;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                gridProvider.item(this.flags, this.argument, composer7, ComposeUtils.updateChangedFlags(1));
                return Unit.a;
            // Kind 7 and any other unlisted kind render annotated text.
            default:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                TextContent.render((AnnotatedText) this.target, (List) this.argument, composer8, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.a;
        }
    }
}
