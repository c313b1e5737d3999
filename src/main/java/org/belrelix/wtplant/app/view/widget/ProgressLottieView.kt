/*
 * Inflates view_progress_lottie into itself when constructed, so the view serves purely as a
 * container for that layout.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ProgressLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        inflate(context, R.layout.view_progress_lottie, this)
    }
}
