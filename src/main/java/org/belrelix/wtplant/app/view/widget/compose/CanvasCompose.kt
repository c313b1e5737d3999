/*
 * Provides three Canvas shapes, each drawn over whatever size the modifier gives: a solid square,
 * a dashed rounded rectangle and a dashed circle. Sizes written in dp become pixels with the
 * current density at draw time.
 */
package org.belrelix.wtplant.app.view.widget.compose

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * A filled square, the bullet of the guide lists.
 */
@Composable
fun DotSquare(modifier: Modifier, color: Color) {
    Canvas(modifier = modifier) {
        // With no size arguments, drawRect covers the whole canvas, so the modifier alone decides
        // the square's size; a zero size draws nothing.
        drawRect(color = color)
    }
}

/**
 * A dashed rounded-rectangle border filling the given size.
 */
@Composable
fun BorderStrokeDashPathEffect(modifier: Modifier, color: Color) {
    Canvas(modifier = modifier) {
        val strokeWidth = 1.dp.toPx()
        // The stroke is centred on the rectangle's edge, which here is the canvas edge, so half of
        // the 1 dp line falls outside the bounds.
        drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(16.dp.toPx()),
            style = Stroke(
                width = strokeWidth,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx(), 4.dp.toPx())),
            ),
        )
    }
}

/**
 * A dashed circle border fitting the given size.
 */
@Composable
fun BorderStrokeCircleDashPathEffect(modifier: Modifier, color: Color) {
    Canvas(modifier = modifier) {
        val strokeWidth = 1.dp.toPx()
        // The radius is pulled in by half the stroke so the whole line stays inside the box. For a
        // 48 dp box at density 2, that is 96 px with a 2 px stroke, giving a radius of 48 − 1 = 47
        // px, centred in the canvas.
        drawCircle(
            color = color,
            radius = size.minDimension / 2 - strokeWidth / 2,
            style = Stroke(
                width = strokeWidth,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx(), 4.dp.toPx())),
            ),
        )
    }
}
