/*
 * Reduces a transition listener to a single callback: onAnimationEndListener runs when the
 * transition ends, and start, pause and resume are ignored.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture

import androidx.transition.Transition

class ToggleCaptureTypeTransitionListener(
    private val onAnimationEndListener: () -> Unit
) : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {}

    override fun onTransitionEnd(transition: Transition) {
        onAnimationEndListener.invoke()
    }

    /**
     * A cancelled transition does not invoke the callback.
     */
    override fun onTransitionCancel(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}

    override fun onTransitionPause(transition: Transition) {}
}
