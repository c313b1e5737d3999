/*
 * Adapts a no-argument callback to a transition listener. The callback runs each time a transition
 * ends, and the start, pause, resume and cancel events do nothing.
 */
package org.belrelix.wtplant.app.view.capture

import androidx.transition.Transition

class ToggleCaptureTypeTransitionListener(
    private val onAnimationEndListener: () -> Unit
) : Transition.TransitionListener {

    override fun onTransitionEnd(transition: Transition) {
        onAnimationEndListener()
    }

    override fun onTransitionResume(transition: Transition) {}

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionCancel(transition: Transition) {}

    override fun onTransitionStart(transition: Transition) {}

}
