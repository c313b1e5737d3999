/*
 * Shows a watering calendar as a titled column holding a four-column lazy grid built from a list
 * of WateringCalendarCellUi. Items are laid out in their list order, left to right and row by row.
 * A private grid-scope helper picks the cell composable for each item by its subtype.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarCellUi
import org.belrelix.wtplant.app.view.util.compose.Fonts
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Callers must order wateringCells as they should appear, because nothing here sorts or groups
 * them.
 */
@Composable
fun CalendarWatering(wateringCells: List<WateringCalendarCellUi>) {
    Column {
        Text(
            text = stringResource(R.string.guide_watering_calendar),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = TextStyle(
                color = Color(0xFF63B68E),
                fontSize = 20.sp,
                fontFamily = FontFamily(Fonts.robotoMedium)
            )
        )

        // Puts a gap between the title and the grid.
        Spacer(modifier = Modifier.height(14.dp))

        // The grid has a fixed 240.dp height, so rows past that height scroll inside the grid
        // instead of growing the column; with four columns, 16 items make 4 rows spaced 4.dp
        // apart.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier.height(240.dp),
            contentPadding = PaddingValues(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            content = { populateCalendarGrid(wateringCells) }
        )
    }
}

/**
 * Runs as the grid's content lambda and adds one grid item per list element.
 */
private fun LazyGridScope.populateCalendarGrid(
    list: List<WateringCalendarCellUi>
) {
    // No span is set, so a SeasonHeader takes one cell just as a month does.
    items(list) { ui ->
        when (ui) {
            is WateringCalendarCellUi.SeasonHeader -> CalendarWateringHeaderItem(header = ui)
            is WateringCalendarCellUi.WateringMonth.MonthInSeason -> CalendarWateringMonthInSeason(cell = ui)
            is WateringCalendarCellUi.WateringMonth.CurrentMonthInSeason -> CalendarWateringCurrentMonthInSeason(currentMonthInSeason = ui)
            is WateringCalendarCellUi.WateringMonth.Month -> CalendarWateringMonth(month = ui)
        }
    }
}
