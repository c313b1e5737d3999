/*
 * One-argument function driven by a captured target and long: types 0 to 2 draw into the
 * DrawingScope argument, and 3 onward run a DAO executeWithId with the long and a Continuation2.
 */
package app.work;

import kotlin.jvm.functions.Function1;

import drawing.DrawingScope;
import drawing.DrawingStyle;
import storage.Continuation2;

import org.belrelix.wtplant.app.view.objectinfo.guide.watering.composable.CalendarWateringCurrentMonthInSeasonKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.composable.CalendarWateringMonthInSeasonKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarCellUi;
import org.belrelix.wtplant.app.view.widget.compose.CanvasComposeKt;
import org.belrelix.wtplant.database.dao.FavoriteFolderDao_Impl;
import org.belrelix.wtplant.database.dao.ImageDao_Impl;
import org.belrelix.wtplant.database.dao.NewConsultationDao_Impl;

public final class WateringCalendarLambda implements Function1 {

    public final int type;

    public final Object target;

    /**
     * The same long goes to every branch: it is the second argument of the month backgrounds and
     * the first of the rest.
     */
    public final long monthId;

    /**
     * Parameter order is target, type, long, while the other constructor takes the long before the
     * type.
     */
    public WateringCalendarLambda(Object target, int type, long monthId) {
        this.type = type;
        this.monthId = monthId;
        this.target = target;
    }

    public WateringCalendarLambda(WateringCalendarCellUi.WateringMonth target, long monthId, int type) {
        this.type = type;
        this.target = target;
        this.monthId = monthId;
    }

    @Override
    public Object invoke(Object o) {
        // Each case casts target to its own type, e.g. type 1 needs a CurrentMonthInSeason and
        // type 2 a MonthInSeason; a mismatch throws ClassCastException.
        switch (type) {
            case 0:
                return CanvasComposeKt.drawStyled(this.monthId, (DrawingStyle) this.target, (DrawingScope) o);
            case 1:
                return CalendarWateringCurrentMonthInSeasonKt.drawMonthBackground((WateringCalendarCellUi.WateringMonth.CurrentMonthInSeason) this.target, this.monthId, (DrawingScope) o);
            case 2:
                return CalendarWateringMonthInSeasonKt.drawMonthBackground((WateringCalendarCellUi.WateringMonth.MonthInSeason) this.target, this.monthId, (DrawingScope) o);
            case 3:
                return FavoriteFolderDao_Impl.executeWithId(this.monthId, (FavoriteFolderDao_Impl) this.target, (Continuation2) o);
            case 4:
                return ImageDao_Impl.executeWithId(this.monthId, (ImageDao_Impl) this.target, (Continuation2) o);
            // Type 5 and any unlisted value call the consultation DAO.
            default:
                return NewConsultationDao_Impl.executeWithId(this.monthId, (NewConsultationDao_Impl) this.target, (Continuation2) o);
        }
    }
}
