/*
 * Renders the colored title bar that heads a season's column in the watering calendar, with an 8
 * dp gap below it before the month cells. The header model supplies the season name as text and
 * the bar color as a resource id. The name is always drawn in white, centered, at the same 15 sp
 * medium weight the month cells use.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarCellUi.SeasonHeader
import org.belrelix.wtplant.app.view.util.compose.Fonts
import org.belrelix.wtplant.app.view.util.toTextUi
import org.belrelix.wtplant.app.view.widget.compose.TextUiCompose
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

@Composable
fun CalendarWateringHeaderItem(modifier: Modifier = Modifier, header: SeasonHeader) {
    Column(
        modifier = modifier
    ) {
        // Background is applied before padding, so the rounded color fill also covers the 6 dp of
        // vertical padding around the text. fillMaxWidth comes last but still stretches the whole
        // bar, fill included, to the width of the column.
        TextUiCompose(
            textUi = header.seasonName,
            modifier = Modifier
                .background(
                    color = colorResource(header.headerColor),
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(vertical = 6.dp)
                .fillMaxWidth(),
            style = TextStyle(
                color = Color.White,
                fontSize = 15.sp,
                fontFamily = FontFamily(Fonts.robotoMedium),
                textAlign = TextAlign.Center
            )
        )
        // This spacer sits inside the header's column, so every header carries its own 8 dp gap
        // below it.
        Spacer(modifier = Modifier.height(8.dp))
    }

}

/**
 * Previews the header at a 50 dp column width using the winter color.
 */
@Preview(widthDp = 50, showBackground = true)
@Composable
private fun CalendarWateringHeaderItemPreview() {
    CalendarWateringHeaderItem(
        modifier = Modifier.width(50.dp),
        header = SeasonHeader(
            seasonName = R.string.guide_watering_calendar_jan.toTextUi(),
            headerColor = R.color.calendar_winter
        )
    )
}
