/*
 * Draws the hardiness-zone table as stacked rows, each split into three equal columns for °F, °C
 * and the zone. A 1dp line follows every row. Header rows have a transparent background and use
 * the theme's guide text colour. Item rows take their background and text colours from their own
 * resource ids.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.belrelix.wtplant.app.view.objectinfo.guide.model.TemperatureZoneUi
import org.belrelix.wtplant.app.view.objectinfo.guide.temperature.ZoneUi
import org.belrelix.wtplant.app.view.util.compose.appThemeColors
import org.belrelix.wtplant.app.view.widget.compose.DefaultDp
import org.belrelix.wtplant.app.view.widget.compose.TextUiCompose

/**
 * The hardiness zone table: one row per zone (°F, °C, zone), each followed by a line in the zone's
 * line colour. Item rows take their own background and text colours.
 */
@Composable
fun GuideUiTemperatureZoneBlockCompose(temperatureZoneUi: TemperatureZoneUi) {
    Column(
        modifier = Modifier
            .padding(horizontal = DefaultDp.dp16)
            .fillMaxWidth()
    ) {
        // Both colour choices below are `when` expressions, so they must cover every ZoneUi kind,
        // and a new kind needs colours here.
        temperatureZoneUi.zones.forEach { zone ->
            val background = when (zone) {
                is ZoneUi.Header -> Color.Transparent
                is ZoneUi.Item -> colorResource(zone.bgColor)
            }
            val textColor = when (zone) {
                is ZoneUi.Header -> appThemeColors().guideTextColor
                is ZoneUi.Item -> colorResource(zone.textColor)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(background)
                    .padding(vertical = 8.dp)
            ) {
                // Each of the three texts has weight 1f, so each gets a third of the row. For
                // example, 328dp gives about 109dp per column, with the text centred in it.
                listOf(zone.tempF, zone.tempC, zone.zone).forEach { text ->
                    TextUiCompose(
                        textUi = text,
                        modifier = Modifier.weight(1f),
                        color = textColor,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // The line follows every row, the last one included, and Header rows get one too, in
            // their own lineColor.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(zone.lineColor))
            )
        }
    }
}
