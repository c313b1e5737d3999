/*
 * Defers one of three text style calls, paragraph, caption or body, chosen by selector. Each call
 * is given the captured TextUi, modifier, size, color and weight, then the composer and call
 * flags. Unlike GuideTextStylesInvoker, it carries no style field and its color is an int.
 * Selectors 0 and 1 pick paragraph and caption, any other value picks body, and the callee's
 * result is returned as is.
 */
package app.work;

import kotlin.jvm.functions.Function2;

import m2.m_2;

import app.dispatch2.o_2;

import org.belrelix.wtplant.app.view.util.TextUi;
import org.belrelix.wtplant.app.view.widget.compose.GuideTextStylesKt;

public final class GuideTextStylesPairInvoker implements Function2 {
    // Chooses which composable invoke() calls
    public final int selector;
    public final TextUi textUi;
    public final m_2 modifier;
    public final int size;
    public final int color;
    public final int weight;

    public GuideTextStylesPairInvoker(TextUi textUi, m_2 modifier, int size, int color, int weight, int selector) {
        this.selector = selector;
        this.textUi = textUi;
        this.modifier = modifier;
        this.size = size;
        this.color = color;
        this.weight = weight;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.selector) {
            case 0:
                {
                    o_2 composer = (o_2) composerObj;
                    // The composer and flags casts run inside each branch, so a wrong argument
                    // type fails before the text function is called.
                    int flags = (Integer) flagsObj;
                    return GuideTextStylesKt.invokeGuideParagraph(this.textUi, this.modifier, this.size, this.color, this.weight, composer, flags);
                }
            case 1:
                {
                    o_2 composer = (o_2) composerObj;
                    int flags = (Integer) flagsObj;
                    return GuideTextStylesKt.invokeGuideCaption(this.textUi, this.modifier, this.size, this.color, this.weight, composer, flags);
                }
            // Any selector other than 0 or 1, such as 2 or -1, renders body text.
            default:
                {
                    o_2 composer = (o_2) composerObj;
                    int flags = (Integer) flagsObj;
                    return GuideTextStylesKt.invokeGuideBody(this.textUi, this.modifier, this.size, this.color, this.weight, composer, flags);
                }
        }
    }
}
