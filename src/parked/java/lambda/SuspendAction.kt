/*
 * Runs one animation of an AnimatedValue as a suspend function. It seeds velocity from the
 * argument, sets the target and marks the value running, then animates a snapshot copy of the
 * current state with a kind-0 CombinedLambda on each frame. Afterwards it finishes the animation
 * and reports whether clamping stopped it.
 */
package lambda

import java.util.concurrent.CancellationException
import result.AnimationOutcome

internal class SuspendAction(
    val owner: AnimatedValue,
    val argument: Any?,
    val source: AnimationPlan,
    val timeout: Long
) : suspend () -> AnimationOutcome {
    override suspend fun invoke(): AnimationOutcome {
        val sourceFrame = source
        val parentFrame = owner
        try {
            parentFrame.state.velocityVector =
                (parentFrame.converter.toVector as (Any?) -> Any?).invoke(argument) as VectorValue
            parentFrame.targetValue.value = sourceFrame.targetValue
            parentFrame.running.value = true
            val current = parentFrame.state
            val reachBoundState = AnimationSnapshot(
                current.converter,
                current.valueState.value,
                Animations.copyVector(current.velocityVector),
                current.lastFrameTime,
                Long.MIN_VALUE,
                current.isRunning
            )
            val reachBound = kotlin.jvm.internal.g0_2(0)
            Animations.runAnimation(
                reachBoundState,
                sourceFrame,
                timeout,
                CombinedLambda(parentFrame, reachBoundState, reachBound, 0)
            )
            // BoundReached only when the kind-0 callback saw clamping change a frame; otherwise
            // Finished.
            val pathCompleteReason =
                if (reachBound.a) EndReason.BoundReached else EndReason.Finished
            AnimatedValue.finishAnimation(parentFrame)
            return AnimationOutcome(reachBoundState, false, pathCompleteReason, 9)
        } catch (e: CancellationException) {
            AnimatedValue.finishAnimation(parentFrame)
            throw e
        }
    }
}
