/*
 * Routes a composer plus boxed Integer flags to one of eleven guide or watering calendar block
 * functions chosen by selector, using two captured payload fields and two int flags. Cases 0 to 6
 * read their main value from first and a modifier, Function0 or Function1 from second. Case 7 and
 * above read a WateringCalendarCellUi subtype from first and a modifier from second. The field
 * types are checked only by the casts in invoke, so the constructor used and the selector must
 * agree on what each slot holds. Every branch passes flags and flags2 ahead of the composer and
 * call flags, and returns the callee's result.
 */
package app.work;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import m2.m_2;

import app.dispatch2.o_2;

import org.belrelix.wtplant.app.view.objectinfo.guide.common.GuideUiBaseArticleComposeKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.common.GuideUiFooterBlockComposeKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.common.GuideUiLightMeterBlockComposeKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.common.GuideUiPestTypeBlockComposeKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.common.GuideUiPlantLinkBlockComposeKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.common.GuideUiVideoBlockComposeKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.BaseArticle;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.GuideFooterUi;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.LightMeter;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.PestType;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.PlantLink;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Video;
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.composable.CalendarWateringCurrentMonthInSeasonKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.composable.CalendarWateringHeaderItemKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.composable.CalendarWateringMonthInSeasonKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.composable.CalendarWateringMonthKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarCellUi;
import org.belrelix.wtplant.app.view.util.TextUi;
import org.belrelix.wtplant.app.view.widget.compose.GuideTextStylesKt;

public final class GuideBlockInvoker implements Function2 {
    // Chooses which composable invoke() calls
    public final int selector;
    /**
     * Main payload, which depends on selector: a TextUi, BaseArticle, GuideFooterUi, LightMeter,
     * PestType, PlantLink, Video, or a WateringCalendarCellUi subtype.
     */
    public final Object first;
    /**
     * Secondary payload: a modifier for case 0 and for case 7 and above, a Function0 for cases 2
     * and 3, and a Function1 for cases 1, 4, 5 and 6.
     */
    public final Object second;
    /**
     * Both flag fields are passed unchanged to every callee; invoke never alters them.
     */
    public final int flags;
    public final int flags2;

    /**
     * Any selector is accepted here; a value the switch does not list falls to the monthly
     * calendar branch.
     */
    public GuideBlockInvoker(Object first, Object second, int flags, int flags2, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.flags2 = flags2;
    }

    // Watering calendar cells pass the modifier first
    public GuideBlockInvoker(m_2 modifier, WateringCalendarCellUi monthUi, int flags, int flags2, int selector) {
        // Because the parameter types are more specific than Object, Java overload resolution
        // picks this constructor whenever the caller's static types are m_2 and
        // WateringCalendarCellUi. The modifier lands in second and the cell in first, the layout
        // that case 7 and above cast from. With a selector from 0 to 6, the cell would be cast as
        // that branch's payload and throw ClassCastException.
        this.selector = selector;
        this.second = modifier;
        this.first = monthUi;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.selector) {
            case 0:
                {
                    TextUi textUi = (TextUi) this.first;
                    m_2 modifier = (m_2) this.second;
                    o_2 composer = (o_2) composerObj;
                    // Unboxing a null flags argument throws NullPointerException before the callee
                    // runs; the same holds in every branch.
                    int flags = (Integer) flagsObj;
                    return GuideTextStylesKt.invokeGuideText(textUi, modifier, this.flags, this.flags2, composer, flags);
                }
            case 1:
                {
                    BaseArticle baseArticle = (BaseArticle) this.first;
                    // Cases 1, 4, 5 and 6 cast second to Function1, while cases 2 and 3 cast it to
                    // Function0. Storing the other arity there causes ClassCastException.
                    Function1 callback = (Function1) this.second;
                    o_2 composer = (o_2) composerObj;
                    int flags = (Integer) flagsObj;
                    return GuideUiBaseArticleComposeKt.invokeGuideUiBaseArticle(baseArticle, callback, this.flags, this.flags2, composer, flags);
                }
            case 2:
                {
                    GuideFooterUi footerUi = (GuideFooterUi) this.first;
                    Function0 function0 = (Function0) this.second;
                    o_2 composer = (o_2) composerObj;
                    int flags = (Integer) flagsObj;
                    return GuideUiFooterBlockComposeKt.invokeGuideUiFooterBlock(footerUi, function0, this.flags, this.flags2, composer, flags);
                }
            case 3:
                {
                    LightMeter lightMeterUi = (LightMeter) this.first;
                    Function0 function0 = (Function0) this.second;
                    o_2 composer = (o_2) composerObj;
                    int flags = (Integer) flagsObj;
                    return GuideUiLightMeterBlockComposeKt.invokeGuideUiLightMeterBlock(lightMeterUi, function0, this.flags, this.flags2, composer, flags);
                }
            case 4:
                {
                    PestType pestType = (PestType) this.first;
                    Function1 callback = (Function1) this.second;
                    o_2 composer = (o_2) composerObj;
                    int flags = (Integer) flagsObj;
                    return GuideUiPestTypeBlockComposeKt.invokeGuideUiPestTypeBlock(pestType, callback, this.flags, this.flags2, composer, flags);
                }
            case 5:
                {
                    PlantLink plantLinkUi = (PlantLink) this.first;
                    Function1 callback = (Function1) this.second;
                    o_2 composer = (o_2) composerObj;
                    int flags = (Integer) flagsObj;
                    return GuideUiPlantLinkBlockComposeKt.invokeGuideUiPlantLinkBlock(plantLinkUi, callback, this.flags, this.flags2, composer, flags);
                }
            case 6:
                {
                    Video videoUi = (Video) this.first;
                    Function1 callback = (Function1) this.second;
                    o_2 composer = (o_2) composerObj;
                    int flags = (Integer) flagsObj;
                    return GuideUiVideoBlockComposeKt.invokeGuideUiVideoBlock(videoUi, callback, this.flags, this.flags2, composer, flags);
                }
            case 7:
                {
                    m_2 modifier = (m_2) this.second;
                    // The constructor only guarantees the base WateringCalendarCellUi type, so a
                    // cell of another subtype fails at this cast, for example a SeasonHeader given
                    // with selector 7.
                    WateringCalendarCellUi.WateringMonth.CurrentMonthInSeason monthUi = (WateringCalendarCellUi.WateringMonth.CurrentMonthInSeason) this.first;
                    o_2 composer = (o_2) composerObj;
                    int flags = (Integer) flagsObj;
                    return CalendarWateringCurrentMonthInSeasonKt.invokeCalendarWateringCurrentMonthInSeason(modifier, monthUi, this.flags, this.flags2, composer, flags);
                }
            case 8:
                {
                    m_2 modifier = (m_2) this.second;
                    WateringCalendarCellUi.SeasonHeader header = (WateringCalendarCellUi.SeasonHeader) this.first;
                    o_2 composer = (o_2) composerObj;
                    int flags = (Integer) flagsObj;
                    return CalendarWateringHeaderItemKt.invokeCalendarWateringHeaderItem(modifier, header, this.flags, this.flags2, composer, flags);
                }
            case 9:
                {
                    m_2 modifier = (m_2) this.second;
                    WateringCalendarCellUi.WateringMonth.MonthInSeason monthInSeason = (WateringCalendarCellUi.WateringMonth.MonthInSeason) this.first;
                    o_2 composer = (o_2) composerObj;
                    int flags = (Integer) flagsObj;
                    return CalendarWateringMonthInSeasonKt.invokeCalendarWateringMonthInSeason(modifier, monthInSeason, this.flags, this.flags2, composer, flags);
                }
            // Selector 10 and any value outside 0 to 10 arrive here, and first is treated as a
            // WateringMonth.Month cell.
            default:
                {
                    m_2 modifier = (m_2) this.second;
                    WateringCalendarCellUi.WateringMonth.Month month = (WateringCalendarCellUi.WateringMonth.Month) this.first;
                    o_2 composer = (o_2) composerObj;
                    int flags = (Integer) flagsObj;
                    return CalendarWateringMonthKt.invokeCalendarWateringMonth(modifier, month, this.flags, this.flags2, composer, flags);
                }
        }
    }
}
