/*
 * Defers one of three text style calls, title, subtitle or headline, chosen by selector. Each call
 * takes the same captured TextUi, modifier, size, color, weight and style, followed by the
 * composer and call flags. Selectors 0 and 1 pick title and subtitle, and any other value picks
 * headline; each branch returns the callee's result.
 */
package app.work;

import kotlin.jvm.functions.Function2;

import m2.m_2;

import app.dispatch2.o_2;

import org.belrelix.wtplant.app.view.util.TextUi;
import org.belrelix.wtplant.app.view.widget.compose.GuideTextStylesKt;

public final class GuideTextStylesInvoker implements Function2 {
    // Chooses which composable invoke() calls
    public final int selector;
    public final TextUi textUi;
    public final m_2 modifier;
    public final int size;
    /**
     * Held as a long, unlike the int color of GuideTextStylesPairInvoker, and passed through
     * unchanged.
     */
    public final long color;
    public final int weight;
    public final int style;

    public GuideTextStylesInvoker(TextUi textUi, m_2 modifier, int size, long color, int weight, int style, int selector) {
        this.selector = selector;
        this.textUi = textUi;
        this.modifier = modifier;
        this.size = size;
        this.color = color;
        this.weight = weight;
        this.style = style;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.selector) {
            case 0:
                {
                    o_2 composer = (o_2) composerObj;
                    // A null flags argument fails unboxing with NullPointerException in any
                    // branch.
                    int flags = (Integer) flagsObj;
                    return GuideTextStylesKt.invokeGuideTitle(this.textUi, this.modifier, this.size, this.color, this.weight, this.style, composer, flags);
                }
            case 1:
                {
                    o_2 composer = (o_2) composerObj;
                    int flags = (Integer) flagsObj;
                    return GuideTextStylesKt.invokeGuideSubtitle(this.textUi, this.modifier, this.size, this.color, this.weight, this.style, composer, flags);
                }
            // Selector 2 and any unlisted value, negatives included, give the headline.
            default:
                {
                    o_2 composer = (o_2) composerObj;
                    int flags = (Integer) flagsObj;
                    return GuideTextStylesKt.invokeGuideHeadline(this.textUi, this.modifier, this.size, this.color, this.weight, this.style, composer, flags);
                }
        }
    }
}
