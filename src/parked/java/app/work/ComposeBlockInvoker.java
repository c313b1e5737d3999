/*
 * Adapts a two-argument Function2 call, which takes a composer object and boxed Integer flags,
 * into one of three calls chosen by selector, using values captured at construction. The untyped
 * fields first, second, third and callback are cast to the types each branch needs only when
 * invoke runs. Selectors 0 and 1 return whatever the called Kt function returns, while any other
 * selector calls y1.n_2.c and returns Unit.INSTANCE. The six-argument constructor always sets
 * selector 1.
 */
package app.work;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import m2.m_2;

import app.dispatch2.o_2;

import org.belrelix.wtplant.app.view.util.TextUi;
import org.belrelix.wtplant.app.view.widget.compose.GuideTextStylesKt;
import org.belrelix.wtplant.app.view.widget.compose.TitleBarComposeKt;

import y1.d0_2;
import y1.k0_2;

public final class ComposeBlockInvoker implements Function2 {
    // Chooses which composable invoke() calls
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Declared as kotlin.Function so one field can hold either the Function1 that branch 0 casts
     * to or the Function2 that the other branches cast to.
     */
    public final kotlin.Function callback;
    public final int flags;
    public final int flags2;

    public ComposeBlockInvoker(Object first, Object second, Object third, kotlin.Function callback, int flags, int flags2, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        // If a field's type does not match the branch, ClassCastException is raised here when
        // invoke runs, not in the constructor.
        switch (this.selector) {
            case 0:
                {
                    String text = (String) this.first;
                    List items = (List) this.second;
                    m_2 modifier = (m_2) this.third;
                    Function1 callback = (Function1) this.callback;
                    o_2 composer = (o_2) composerObj;
                    int flags = (Integer) flagsObj;
                    return GuideTextStylesKt.invokeGuideBulletList(text, items, modifier, callback, this.flags, this.flags2, composer, flags);
                }
            case 1:
                {
                    m_2 modifier = (m_2) this.third;
                    TextUi textUi = (TextUi) this.first;
                    Function0 function0 = (Function0) this.second;
                    Function2 callback = (Function2) this.callback;
                    o_2 composer = (o_2) composerObj;
                    int flags = (Integer) flagsObj;
                    return TitleBarComposeKt.invokeTitleBar(modifier, textUi, function0, callback, this.flags, this.flags2, composer, flags);
                }
            default:
                {
                    y1.e_2 uiComponent = (y1.e_2) this.first;
                    k0_2 uiEvent = (k0_2) this.second;
                    d0_2 newState = (d0_2) this.third;
                    Function2 callback = (Function2) this.callback;
                    o_2 composer = (o_2) composerObj;
                    // This branch never reads the invoke flags argument. It passes this.flags with
                    // its lowest bit set, so 4 becomes 5 and 5 stays 5, followed by flags2.
                    y1.n_2.c(uiComponent, uiEvent, newState, callback, composer, a2.b_2.u(this.flags | 1), this.flags2);
                    return Unit.INSTANCE;
                }
        }
    }

    public ComposeBlockInvoker(m_2 modifier, TextUi textUi, Function0 function0, Function2 callback, int flags, int flags2) {
        this.selector = 1;
        // The modifier goes into third and the TextUi into first, which are the slots case 1 casts
        // from.
        this.third = modifier;
        this.first = textUi;
        this.second = function0;
        this.callback = callback;
        this.flags = flags;
        this.flags2 = flags2;
    }
}
