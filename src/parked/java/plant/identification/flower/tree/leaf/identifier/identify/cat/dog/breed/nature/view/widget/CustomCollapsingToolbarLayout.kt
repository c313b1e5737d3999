/*
 * Collapsing toolbar that forces scrim changes to be instant until the first pre-draw pass, after
 * which the caller's animate flag is passed through unchanged.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget

import android.content.Context
import android.util.AttributeSet

import androidx.core.view.doOnPreDraw

import com.google.android.material.appbar.CollapsingToolbarLayout

class CustomCollapsingToolbarLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : CollapsingToolbarLayout(context, attrs) {

  private var allowAnimations = false

  override fun setScrimsShown(shown: Boolean, animate: Boolean) {
    // Before that pass, shown or hidden scrims jump straight to their final state.
    super.setScrimsShown(shown, allowAnimations && animate)
  }

  init {
    // Scrim animations are enabled only after the first draw pass.
    doOnPreDraw {
      allowAnimations = true
    }
  }
}
