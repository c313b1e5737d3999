/*
 * Bottom-aligned image span that records, on each draw, where its drawable landed: offsetX is the
 * drawable's horizontal centre and offsetY the vertical shift that bottom alignment applies.
 */
package org.belrelix.wtplant.app.view.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class ImageCoordinatesSpan(
    private val d: Drawable,
) : ImageSpan(d, ALIGN_BOTTOM) {

    var offsetX: Float = 0f
    var offsetY: Int = 0

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        super.draw(canvas, text, start, end, x, top, y, bottom, paint)
        // Both values are only meaningful after a draw pass; before one, they stay 0.
        offsetX = x + d.bounds.width() * 0.5f

        // ImageSpan.ALIGN_BOTTOM
        offsetY = bottom - this.d.bounds.bottom
    }
}
