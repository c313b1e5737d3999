/*
 * Dispatches a composer plus boxed Integer flags to one of thirteen preview or screen functions
 * chosen by selector, calling each with the same three arguments. The only other state is flags,
 * which is fixed at construction and passed ahead of the composer to every callee. Selectors 0 to
 * 11 each map to one function, and any other value falls to the default. Every branch returns the
 * callee's result unchanged.
 */
package app.work;

import kotlin.jvm.functions.Function2;

import app.dispatch2.o_2;

import org.belrelix.wtplant.app.view.objectinfo.guide.common.CommonComposeKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.common.CommonComposeScreenKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.common.GuideUiFooterBlockComposeKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.common.GuideUiImageBlockComposeKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.common.GuideUiTreesRedirectCellKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.composable.CalendarWateringCurrentMonthInSeasonKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.composable.CalendarWateringHeaderItemKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.composable.CalendarWateringMonthInSeasonKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.composable.CalendarWateringMonthKt;
import org.belrelix.wtplant.app.view.util.compose.TypographyKt;
import org.belrelix.wtplant.app.view.widget.compose.TitleBarComposeKt;

public final class ComposeScreenInvoker implements Function2 {
    // Chooses which composable invoke() calls
    public final int selector;
    /**
     * Bound flags, distinct from the per-call flags that invoke receives. Both reach the callee as
     * separate arguments, with the bound flags first.
     */
    public final int flags;

    public ComposeScreenInvoker(int flags, int selector) {
        this.selector = selector;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        int selector = this.selector;
        // Both arguments are cast before the switch, so a non-Integer or null flags argument
        // throws ClassCastException or NullPointerException before any branch runs, whatever the
        // selector.
        o_2 composer = (o_2) composerObj;
        int flags = (Integer) flagsObj;
        int boundFlags = this.flags;
        switch (selector) {
            case 0:
                return TitleBarComposeKt.invokeTitleBarPreview(boundFlags, composer, flags);
            case 1:
                return CommonComposeKt.invokeCommonComposePreview(boundFlags, composer, flags);
            case 2:
                return CommonComposeScreenKt.invokeCommonComposeScreen(boundFlags, composer, flags);
            case 3:
                return GuideUiFooterBlockComposeKt.invokeGuideUiFooterBlockPreview(boundFlags, composer, flags);
            case 4:
                return GuideUiImageBlockComposeKt.invokeGuideUiImageBlockPreview(boundFlags, composer, flags);
            case 5:
                return GuideUiTreesRedirectCellKt.invokeGuideUiTreesRedirectCellPreview(boundFlags, composer, flags);
            // Cases 5 and 6 call two functions of the same GuideUiTreesRedirectCellKt class; case
            // 6 calls the dark variant.
            case 6:
                return GuideUiTreesRedirectCellKt.invokeGuideUiTreesRedirectCellDarkPreview(boundFlags, composer, flags);
            case 7:
                return CalendarWateringCurrentMonthInSeasonKt.invokeCalendarWateringCurrentMonthInSeasonPreview(boundFlags, composer, flags);
            case 8:
                return CalendarWateringHeaderItemKt.invokeCalendarWateringHeaderItemPreview(boundFlags, composer, flags);
            case 9:
                return CalendarWateringMonthInSeasonKt.previewMonthInSeason(boundFlags, composer, flags);
            case 10:
                return CalendarWateringMonthKt.invokeCalendarWateringMonthPreview(boundFlags, composer, flags);
            case 11:
                return TypographyKt.invokeTypographyPreview(boundFlags, composer, flags);
            // Selector 12, and any negative value or value above 12, lands here, so an
            // out-of-range selector shows the dark typography preview instead of failing.
            default:
                return TypographyKt.invokeTypographyDarkPreview(boundFlags, composer, flags);
        }
    }
}
