/*
 * Draws a thin horizontal dashed divider in a given color across the full available width.
 * CalendarDashLine fixes the canvas at 1 dp tall and hands drawing to the private DrawScope
 * extension, which converts its dp sizes to pixels and strokes a single line with a dash path
 * effect.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering.composable

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

@Composable
fun CalendarDashLine(
    modifier: Modifier = Modifier,
    color: Color
) {
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
    ) {
        drawDashLine(color = color)
    }
}

private fun DrawScope.drawDashLine(color: Color) {
    // Dash and gap are both 2 dp, so the pattern repeats every 4 dp. At a density of 2.0 that is 4
    // px drawn, then 4 px skipped.
    val dashWidth = 2.dp.toPx()
    val dashGap = 2.dp.toPx()

    val canvasWidth = size.width
    val canvasHeight = size.height
    // Horizontal line through the vertical middle of the canvas
    val y = canvasHeight / 2f
    // The 1 dp stroke is centered on y, which is half the 1 dp canvas height, so the stroke spans
    // the canvas height exactly.
    drawLine(
        color = color,
        start = Offset(0f, y),
        end = Offset(canvasWidth, y),
        strokeWidth = 1.dp.toPx(),
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashWidth, dashGap), phase = 0f)
    )
}
