/*
 * Does for the top edge what the navigation-bar spacer does for the bottom. On each insets pass
 * the inner space takes the status-bar top inset as its height, which is 0 when the status bar
 * reports none.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewSpaceLikeSystemBarBinding

/**
 * An empty space as high as the status bar, for screens drawn under it.
 */
class SpaceLikeStatusBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = ViewSpaceLikeSystemBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The listener replaces this frame's own inset handling. It only resizes the child and
        // never pads the frame itself.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            binding.space.updateLayoutParams { this.height = height }
            // Handing the insets back unchanged leaves them unconsumed for the rest of the
            // dispatch.
            insets
        }
    }
}
