/*
 * Draws one month cell of a watering calendar season column. The cell is a fixed 66dp box with its
 * background painted behind the content, and it holds a centred month label, a value chip and an
 * optional dashed divider. Colour resource ids from cellStyle and contentStyle are resolved during
 * composition, and drawing uses the resolved colours. The cell's MonthPosition drives both the
 * corner rounding and whether the divider is drawn, so the caller must set it consistently for the
 * cells stacked in each season column.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarCellUi.MonthPosition
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarCellUi.WateringMonth
import org.belrelix.wtplant.app.view.util.compose.Fonts
import org.belrelix.wtplant.app.view.util.compose.appThemeColors
import org.belrelix.wtplant.app.view.widget.compose.TextUiCompose

/**
 * One month cell inside a season column (not the current month), 66dp high: the season's cell
 * colour, rounded at the top of the column's first month and the bottom of its last, the month
 * name, its watering value and a dashed divider unless it is the season's last month.
 */
@Composable
fun CalendarWateringMonthInSeason(
    modifier: Modifier = Modifier,
    cell: WateringMonth.MonthInSeason
) {
    // The colour is resolved here because colorResource can only run in composition, while the
    // drawBehind lambda runs at draw time.
    val cellColor = colorResource(id = cell.cellStyle.bgColorRes)
    // The height is fixed, so long text is cut by ellipsis rather than growing the cell.
    // drawBehind paints the season colour under the children.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(66.dp)
            .drawBehind { drawCalendarWateringMonthInSeasonRounded(cell.positionInCalendar, cellColor) }
    ) {
        // Weight 1f gives this column all the height left after the divider, and the label and
        // chip are centred in it vertically.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            // The month name is held to one line at 15sp and ends in an ellipsis when it is too
            // long.
            TextUiCompose(
                textUi = cell.content.month,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = appThemeColors().wateringCalendarMonthTextColor,
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Fonts.robotoMedium)
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The padding comes before the background, so the chip's coloured area is inset 4dp
            // from the cell edges. The value may wrap to 2 lines before it is ellipsised.
            TextUiCompose(
                textUi = cell.content.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp)
                    .background(colorResource(id = cell.contentStyle.textBackground), RoundedCornerShape(2.dp)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = colorResource(id = cell.contentStyle.textColor),
                    fontSize = 11.sp,
                    fontFamily = FontFamily(Fonts.robotoMedium),
                    textAlign = TextAlign.Center
                )
            )
        }
        // Only Bottom cells skip the divider, so every other month draws a dashed line at its
        // foot.
        if (cell.positionInCalendar != MonthPosition.Bottom) {
            // The 1dp side padding keeps the dashes just inside the cell's edges.
            CalendarDashLine(
                modifier = Modifier.padding(horizontal = 1.dp),
                color = colorResource(cell.cellStyle.dividerColorRes)
            )
        }
    }
}

/**
 * Fills the cell with the season colour; Top rounds the upper corners, Bottom the lower ones and
 * Center none, so a season's three months read as one rounded column.
 */
fun DrawScope.drawCalendarWateringMonthInSeasonRounded(positionInCalendar: MonthPosition, color: Color) {
    // The 4dp radius is converted to pixels at the current density. At density 2.75, for example,
    // it becomes 11px.
    val radius = CornerRadius(4.dp.toPx())
    // Any position other than Top or Bottom gets square corners on both edges.
    val top = if (positionInCalendar == MonthPosition.Top) radius else CornerRadius.Zero
    val bottom = if (positionInCalendar == MonthPosition.Bottom) radius else CornerRadius.Zero
    val path = Path().apply {
        // RoundRect takes its radii in the order top-left, top-right, bottom-right, bottom-left,
        // so passing top, top, bottom, bottom rounds whole edges rather than single corners.
        addRoundRect(RoundRect(0f, 0f, size.width, size.height, top, top, bottom, bottom))
    }
    // drawPath fills the shape by default, so the whole cell area is painted in the season colour.
    drawPath(path, color)
}
