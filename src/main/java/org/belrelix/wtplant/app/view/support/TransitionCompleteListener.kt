/*
 * Reduces a MotionLayout transition listener to one lambda that gets the id of the state each
 * completed transition ends in. The other TransitionAdapter callbacks keep their empty defaults.
 */
package org.belrelix.wtplant.app.view.support

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter

class TransitionCompleteListener(
  private val callback: (currentId: Int) -> Unit
) : TransitionAdapter() {
  override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
    callback(currentId)
  }
}
