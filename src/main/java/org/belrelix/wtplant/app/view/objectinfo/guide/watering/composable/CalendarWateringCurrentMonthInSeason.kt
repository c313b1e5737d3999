/*
 * Renders one watering-calendar cell for the current month when it falls inside a season. The cell
 * is a fixed 66 dp column holding the month name above a value label of up to two lines, followed
 * by a dashed divider unless the month sits at the Bottom of its season. The month's position
 * (Top, Center or Bottom) drives both the behind-drawing helper and getRoundedCornerShapeForMonth,
 * so stacked cells join into one block that is rounded only at its outer ends. Every color comes
 * from a resource id carried by the model's cell or content style and is resolved during
 * composition.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarCellUi.CellContent.ValueSet
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarCellUi.CellContentStyle
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarCellUi.CellStyle
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarCellUi.MonthPosition
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarCellUi.WateringMonth
import org.belrelix.wtplant.app.view.util.compose.Fonts
import org.belrelix.wtplant.app.view.util.compose.appThemeColors
import org.belrelix.wtplant.app.view.util.toTextUi
import org.belrelix.wtplant.app.view.widget.compose.TextUiCompose
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

@Composable
fun CalendarWateringCurrentMonthInSeason(
    modifier: Modifier = Modifier,
    currentMonthInSeason: WateringMonth.CurrentMonthInSeason
) {
    // The color is resolved once, so the same value feeds both the drawBehind helper and the inner
    // rounded background.
    val cellColor = colorResource(id = currentMonthInSeason.cellStyle.bgColorRes)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(66.dp)
            .drawBehind {
                // drawBehind paints before the children, so anything the helper draws lies under
                // the inner rounded background, the labels and the divider.
                drawCalendarWateringMonthInSeasonRounded(currentMonthInSeason.positionInCalendar, cellColor)
            }
    ) {
        // weight(1f) gives this inner column whatever height the divider leaves. For Top and
        // Center that is 66 dp minus the 1 dp divider, so 65 dp. For Bottom, which has no divider,
        // it is the full 66 dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(
                    cellColor,
                    shape = getRoundedCornerShapeForMonth(
                        currentMonthInSeason.positionInCalendar,
                        4.dp
                    )
                ),
            verticalArrangement = Arrangement.Center
        ) {
            TextUiCompose(
                textUi = currentMonthInSeason.content.month,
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
            // A fixed 8 dp gap separates the month name from the value label.
            Spacer(modifier = Modifier.height(8.dp))
            // Padding comes before background in the chain, so the tinted label box is inset 4 dp
            // on every side within the cell. Text that runs past two lines is ellipsized.
            TextUiCompose(
                textUi = currentMonthInSeason.content.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp)
                    .background(
                        colorResource(id = currentMonthInSeason.contentStyle.textBackground),
                        RoundedCornerShape(2.dp)
                    ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = colorResource(id = currentMonthInSeason.contentStyle.textColor),
                    fontSize = 11.sp,
                    fontFamily = FontFamily(Fonts.robotoMedium),
                    textAlign = TextAlign.Center
                )
            )
        }
        // The last month of a season has no divider below it
        if (currentMonthInSeason.positionInCalendar != MonthPosition.Bottom) {
            // The horizontal padding keeps the dashes 1 dp clear of each side edge.
            CalendarDashLine(
                modifier = Modifier.padding(horizontal = 1.dp),
                color = colorResource(currentMonthInSeason.cellStyle.dividerColorRes)
            )
        }
    }

}

/**
 * Maps a month's position in its season to the shape of its background. Only the outer edges of
 * the season block get cornerSize rounding: Top rounds its upper corners, Bottom rounds its lower
 * corners, and Center stays square on all sides.
 */
private fun getRoundedCornerShapeForMonth(
    positionInCalendar: MonthPosition,
    cornerSize: Dp
): RoundedCornerShape {
    return when (positionInCalendar) {
        MonthPosition.Top -> {
            RoundedCornerShape(
                topStart = cornerSize,
                topEnd = cornerSize,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            )
        }

        // This overload takes a percentage, and zero percent gives square corners on every side.
        MonthPosition.Center -> RoundedCornerShape(0)

        MonthPosition.Bottom -> {
            RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomEnd = cornerSize,
                bottomStart = cornerSize
            )
        }
    }
}

/**
 * Previews a Top-position summer month in a 50 dp wide column, showing the not-needed description
 * on a transparent text background.
 */
@Preview(widthDp = 50, heightDp = 320, showBackground = true)
@Composable
private fun CalendarWateringCurrentMonthInSeasonPreview() {
    CalendarWateringCurrentMonthInSeason(
        modifier = Modifier.width(50.dp),
        currentMonthInSeason = WateringMonth.CurrentMonthInSeason(
            content = ValueSet(
                month = R.string.guide_watering_calendar_jun.toTextUi(),
                value = R.string.guide_watering_calendar_description_not_needed.toTextUi()
            ),
            cellStyle = CellStyle(
                dividerColorRes = R.color.calendar_summer,
                bgColorRes = R.color.calendar_summer_month_bg
            ),
            contentStyle = CellContentStyle(
                textBackground = R.color.transparent,
                textColor = R.color.calendar_text_not_needed
            ),
            positionInCalendar = MonthPosition.Top
        )
    )
}
