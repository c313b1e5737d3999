/*
 * Draws one month cell of the watering calendar as a fixed-height column. The cell shows the month
 * name, then a short watering value, then a dashed divider, all centred horizontally. Only
 * `month.content` supplies text; the name is limited to one line and the value to two, and both
 * are ellipsized. Text colors come from `appThemeColors`. A private preview renders a sample cell.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarCellUi
import org.belrelix.wtplant.app.view.util.compose.Fonts
import org.belrelix.wtplant.app.view.util.compose.appThemeColors
import org.belrelix.wtplant.app.view.util.toTextUi
import org.belrelix.wtplant.app.view.widget.compose.TextUiCompose
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

@Composable
fun CalendarWateringMonth(
    modifier: Modifier = Modifier,
    month: WateringCalendarCellUi.WateringMonth.Month,
) {
    // The height is fixed at 66dp, so the two texts, the spacer and the dash line must all fit
    // inside it. Longer text is cut off by the maxLines and ellipsis limits below instead of
    // making the cell taller.
    Column(
        modifier = modifier.fillMaxWidth().height(66.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextUiCompose(
            textUi = month.content.month,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = appThemeColors().wateringCalendarMonthTextColor,
                fontSize = 15.sp,
                fontFamily = FontFamily(Fonts.robotoMedium),
            )
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The value text may take up to two lines, has 4dp padding on every side and uses a
        // smaller 11sp size. Its alignment is set inside the TextStyle, while the name above
        // passes alignment as a separate parameter.
        TextUiCompose(
            textUi = month.content.value,
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                color = appThemeColors().wateringCalendarDescriptionTextNormal,
                fontSize = 11.sp,
                fontFamily = FontFamily(Fonts.robotoMedium),
                textAlign = TextAlign.Center,
            )
        )

        // The divider color is a fixed literal, not a value read from `appThemeColors` as the text
        // colors are.
        CalendarDashLine(
            color = Color(0xFFE3E5E4),
        )
    }
}

/**
 * The preview renders a 50dp-wide cell with `ValueSet` content and a summer `cellStyle`.
 * `CalendarWateringMonth` itself never reads `cellStyle`.
 */
@Preview
@Composable
private fun CalendarWateringMonthPreview() {
    CalendarWateringMonth(
        modifier = Modifier.width(50.dp),
        month = WateringCalendarCellUi.WateringMonth.Month(
            content = WateringCalendarCellUi.CellContent.ValueSet(
                month = R.string.guide_watering_calendar_jun.toTextUi(),
                value = R.string.guide_watering_calendar_description_not_needed.toTextUi()
            ),
            cellStyle = WateringCalendarCellUi.CellStyle(
                dividerColorRes = R.color.calendar_summer,
                bgColorRes = R.color.calendar_summer_month_bg,
            )
        ),
    )
}
