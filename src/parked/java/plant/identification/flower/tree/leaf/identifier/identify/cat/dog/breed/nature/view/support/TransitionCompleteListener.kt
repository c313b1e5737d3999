/*
 * Adapts a lambda to w, so callers get only the id of the state a completed MotionLayout
 * transition ended on.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support

import androidx.constraintlayout.motion.widget.MotionLayout

import g.i.a.b.w

class TransitionCompleteListener(private val callback: (currentId: Int) -> Unit) : w() {
    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
        callback.invoke(currentId)
    }
}
