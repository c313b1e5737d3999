package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * A dimming layer laid over the screen while a card is shown on top of it; it swallows the
 * touches meant for the content below.
 */
class ShadeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    init {
        setBackgroundColor(SHADE_COLOR)
        isClickable = true
        visibility = GONE
    }

    fun show() {
        animate().cancel()
        alpha = 0f
        visibility = VISIBLE
        animate().alpha(1f).setDuration(ANIMATION_DURATION).start()
    }

    fun hide() {
        animate().cancel()
        animate().alpha(0f).setDuration(ANIMATION_DURATION).withEndAction { visibility = GONE }.start()
    }

    companion object {
        private val SHADE_COLOR = Color.argb(0x99, 0, 0, 0)
        private const val ANIMATION_DURATION = 200L
    }
}
