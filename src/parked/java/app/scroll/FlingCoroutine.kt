/*
 * Animates a decay from initialVelocity when invoked with a receiver and a continuation, and
 * yields the velocity left when it stops. AnimationRunner.animate drives the frames, and a
 * StateCallback of kind 0 passes each frame's change in value to flingCallback.scrollBy and stores
 * the frame's velocity in a shared FloatRef. label selects the resume point: 0 starts the
 * animation, and 1 finishes after animate has suspended and resumed, using offsetHolder and
 * animatable saved beforehand. Both paths return that FloatRef's value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.scroll

import app.anim.AnimationRunner
import app.anim.DecayRun
import app.anim.VelocityState
import java.util.concurrent.CancellationException
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// Runs a decay animation from the initial velocity and returns the velocity that is left.
class FlingCoroutine(
    @JvmField val initialVelocity: Float,
    @JvmField val scrollState: FlingBehaviorImpl,
    @JvmField val flingCallback: FlingScrollScope,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    lateinit var offsetHolder: Ref.FloatRef
    lateinit var animatable: VelocityState
    @JvmField var label = 0

    /**
     * Builds a fresh instance with the same velocity, behavior and scope; the value argument is
     * not kept, since this block never reads it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val behavior = scrollState
        val scope = flingCallback
        return FlingCoroutine(initialVelocity, behavior, scope, completion as Continuation<Any?>)
    }

    /**
     * Each call starts a new instance at label 0 and runs it until it first suspends or finishes,
     * returning either the suspension marker or the remaining velocity.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as FlingCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        var velocity: Float
        when (label) {
            0 -> {
                result.throwOnFailure()
                velocity = initialVelocity
                // Velocities of at most 1 are returned without animating.
                if (abs(velocity) > 1.0f) {
                    // holder is shared with the frame callback, which overwrites it with the
                    // animation's velocity on every frame, so once the animation ends it holds the
                    // velocity that is left.
                    val holder = Ref.FloatRef()
                    holder.element = velocity
                    val lastValue = Ref.FloatRef()
                    val state = AnimationRunner.stateOf(velocity, 28)
                    var cancelled = false
                    try {
                        val behavior = scrollState
                        val decaySpec = behavior.decaySpec
                        val scope = flingCallback
                        val onFrame = StateCallback(lastValue, scope, holder, behavior)
                        // Both fields and label must be set before animate is called, because a
                        // suspended animate resumes this object at label 1, which reads them back.
                        offsetHolder = holder
                        animatable = state
                        label = 1
                        val startValue = state.valueState.getValue()
                        val startVelocity = state.velocityVector
                        val converter = AnimationRunner.floatConverter
                        val outcome = AnimationRunner.animate(
                            state,
                            DecayRun(decaySpec, converter, startValue, startVelocity),
                            Long.MIN_VALUE,
                            onFrame,
                            this
                        )
                        // Any result other than the suspension marker means the animation ran to
                        // its end without suspending, so control falls through to read holder.
                        if ((if (outcome !== suspended) Unit else outcome) === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        cancelled = true
                    }
                    if (cancelled) {
                        // On cancellation the velocity is taken from the animation state's current
                        // vector through its converter, replacing whatever the callback stored
                        // last.
                        holder.element = ((state.converter.fromVector as Function1<Any?, Any?>).invoke(state.velocityVector) as Number).toFloat()
                    }
                    velocity = holder.element
                }
            }
            // Reached when animate resumes; a CancellationException carried in result is caught
            // here and handled as in the first pass.
            1 -> {
                val state = animatable
                val holder = offsetHolder
                var cancelled = false
                try {
                    result.throwOnFailure()
                } catch (e: CancellationException) {
                    cancelled = true
                }
                if (cancelled) {
                    holder.element = ((state.converter.fromVector as Function1<Any?, Any?>).invoke(state.velocityVector) as Number).toFloat()
                }
                velocity = holder.element
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return velocity
    }
}
