/*
 * Turns off scrim fade animations until the view's first pre-draw, so scrim changes made during
 * setup appear without animating.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.appbar.CollapsingToolbarLayout

import androidx.core.view.OneShotPreDrawListener

class CustomCollapsingToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CollapsingToolbarLayout(context, attrs) {

    private var allowAnimations = false

    init {
        OneShotPreDrawListener.add(this) {
            allowAnimations = true
        }
    }

    /**
     * Before the first pre-draw, animate is forced to false; afterwards the caller's flag passes
     * through unchanged.
     */
    override fun setScrimsShown(shown: Boolean, animate: Boolean) {
        super.setScrimsShown(shown, allowAnimations && animate)
    }
}
