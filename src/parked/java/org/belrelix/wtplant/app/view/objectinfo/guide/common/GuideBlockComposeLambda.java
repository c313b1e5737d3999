/*
 * Dispatches a guide content block to its rendering function by a kind code from 0 to 16, and
 * every other value goes to the watering calendar. One captured object and one int are forwarded
 * together with the two invoke arguments, so a single class serves eighteen block types. The
 * captured object is stored untyped and is only cast when invoke runs. A mismatch between kind and
 * object therefore shows up as a ClassCastException at that point, not at construction.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common;

import app.dispatch2.o_2;

import java.util.List;

import kotlin.jvm.functions.Function2;

import org.belrelix.wtplant.app.view.objectinfo.guide.model.ColoredBaseArticle;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Description;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.DotEnumerated;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.FertilizingType;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.GuideWarningCell;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.GuideWarningHeaderCell;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Header;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Image;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.PestDiseaseHeaderUi;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.RepottingSign;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.RepottingStep;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.SoilType;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.TemperatureZoneUi;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Title;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.TitleItalic;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.WateringHeader;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.WateringHeaderCell;
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.composable.CalendarWateringKt;

public final class GuideBlockComposeLambda implements Function2 {
    // selects which guide block composable is called
    public final int kind;
    /**
     * Held as Object so that any block model fits. Its real type must match the one the chosen
     * branch casts it to, for example a Header for kind 6 or a List for any kind outside 0 to 16.
     */
    public final Object arg;
    /**
     * Forwarded unchanged as the second argument of whichever function is chosen.
     */
    public final int argInt;

    /**
     * The int comes first, the kind second and the block object last, so new
     * GuideBlockComposeLambda(0, 6, header) stores argInt 0 and kind 6 and later renders through
     * the header block function.
     */
    public GuideBlockComposeLambda(int argInt, int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
        this.argInt = argInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts obj to o_2 and unboxes obj2 from Integer. A null second argument
        // therefore throws a NullPointerException, and a non-Integer one throws a
        // ClassCastException, before any target function runs.
        switch (this.kind) {
            // Kinds 0 and 1 both call into CommonComposeKt, one for a watering header cell and one
            // for the watering header.
            case 0:
                return CommonComposeKt.invokeGuideUiWateringCell((WateringHeaderCell) this.arg, this.argInt, (o_2) obj, ((Integer) obj2).intValue());
            case 1:
                return CommonComposeKt.invokeGuideUiWateringHeader((WateringHeader) this.arg, this.argInt, (o_2) obj, ((Integer) obj2).intValue());
            case 2:
                return GuideUiColoredArticleComposeKt.invokeGuideUiColoredArticle((ColoredBaseArticle) this.arg, this.argInt, (o_2) obj, ((Integer) obj2).intValue());
            case 3:
                return GuideUiDescriptionBlockComposeKt.invokeGuideUiDescriptionBlock((Description) this.arg, this.argInt, (o_2) obj, ((Integer) obj2).intValue());
            case 4:
                return GuideUiDotEnumeratedBlockComposeKt.invokeGuideUiDotEnumeratedBlock((DotEnumerated) this.arg, this.argInt, (o_2) obj, ((Integer) obj2).intValue());
            case 5:
                return GuideUiFertilizingTypeBlockComposeKt.invokeGuideUiFertilizingTypeBlock((FertilizingType) this.arg, this.argInt, (o_2) obj, ((Integer) obj2).intValue());
            case 6:
                return GuideUiHeaderBlockComposeKt.invokeGuideUiHeaderBlock((Header) this.arg, this.argInt, (o_2) obj, ((Integer) obj2).intValue());
            case 7:
                return GuideUiImageBlockComposeKt.invokeGuideUiImageBlock((Image) this.arg, this.argInt, (o_2) obj, ((Integer) obj2).intValue());
            case 8:
                return GuideUiPestDiseaseHeaderBlockComposeKt.invokeGuideUiPestDiseaseHeaderBlock((PestDiseaseHeaderUi) this.arg, this.argInt, (o_2) obj, ((Integer) obj2).intValue());
            case 9:
                return GuideUiRepottingSignBlockComposeKt.invokeGuideUiRepottingSignBlock((RepottingSign) this.arg, this.argInt, (o_2) obj, ((Integer) obj2).intValue());
            case 10:
                return GuideUiRepottingStepBlockComposeKt.invokeGuideUiRepottingStepBlock((RepottingStep) this.arg, this.argInt, (o_2) obj, ((Integer) obj2).intValue());
            case 11:
                return GuideUiSoilTypeBlockComposeKt.invokeGuideUiSoilTypeBlock((SoilType) this.arg, this.argInt, (o_2) obj, ((Integer) obj2).intValue());
            case 12:
                return GuideUiTemperatureZoneBlockComposeKt.invokeGuideUiTemperatureZoneBlock((TemperatureZoneUi) this.arg, this.argInt, (o_2) obj, ((Integer) obj2).intValue());
            case 13:
                return GuideUiTitleBlockComposeKt.invokeGuideUiTitleBlock((Title) this.arg, this.argInt, (o_2) obj, ((Integer) obj2).intValue());
            case 14:
                return GuideUiTitleItalicBlockComposeKt.invokeGuideUiTitleItalicBlock((TitleItalic) this.arg, this.argInt, (o_2) obj, ((Integer) obj2).intValue());
            // Kinds 15 and 16 both go to GuideWarningComposeKt, split between the header cell and
            // the plain cell.
            case 15:
                return GuideWarningComposeKt.invokeGuideWarningHeaderCell((GuideWarningHeaderCell) this.arg, this.argInt, (o_2) obj, ((Integer) obj2).intValue());
            case 16:
                return GuideWarningComposeKt.invokeGuideWarningCell((GuideWarningCell) this.arg, this.argInt, (o_2) obj, ((Integer) obj2).intValue());
            // Reached by any kind outside 0 to 16. Here the stored object must be a List, and the
            // raw cast does not check its element type.
            default:
                return CalendarWateringKt.invokeCalendarWatering((List) this.arg, this.argInt, (o_2) obj, ((Integer) obj2).intValue());
        }
    }
}
