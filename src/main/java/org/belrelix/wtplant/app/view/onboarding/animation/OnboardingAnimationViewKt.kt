/*
 * Holds the shared pause length and a suspending wrapper that returns once a MotionLayout reaches
 * a target state. The wrapper attaches a one-shot listener, starts the transition and removes the
 * listener when it completes or is cancelled, so callers can chain states one after another.
 */
@file:JvmName("OnboardingAnimationViewKt")

package org.belrelix.wtplant.app.view.onboarding.animation

import androidx.constraintlayout.motion.widget.MotionLayout
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Pause in milliseconds between animation steps.
 */
internal const val ANIMATION_DELAY = 300L

/**
 * Starts a transition to the given state and suspends until it has completed.
 */
suspend fun MotionLayout.awaitTransitionToState(id: Int) {
    // Already at the target, no completion callback would fire, so suspending here would never
    // resume.
    if (currentState == id) return

    suspendCancellableCoroutine { continuation ->
        val listener = object : MotionLayout.TransitionListener {

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                /* NOOP */
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                /* NOOP */
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout, state: Int) {
                // Completions for other states are ignored and the wait goes on.
                if (state == id) {
                    removeTransitionListener(this)
                    continuation.resume(Unit)
                }
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) = Unit
        }

        continuation.invokeOnCancellation {
            removeTransitionListener(listener)
        }

        // Registered before the transition starts so that a completion during transitionToState is
        // not missed.
        addTransitionListener(listener)
        transitionToState(id)
    }
}
