/*
 * Invoked with a ScrollingScope, it takes the component of targetOffset along the controller's
 * orientation, applies reverseIfNeeded, and runs a FlingCoroutine with that velocity through
 * Coroutines.withContext on the fling behavior's flingContext. The controller, the holder and the
 * holder's starting value are saved in fields before that call, so the label 1 path can finish
 * after a suspension. The returned float, passed through reverseIfNeeded again, becomes one
 * argument of an Offset.copy of the saved start value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.scroll

import app.coroutines.Coroutines
import app.units.Offset
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

// Flings along the controller's axis and writes the velocity left afterwards back into offsetHolder.
class SnapScrollCoroutine(
    @JvmField val controller: SnapController,
    @JvmField val offsetHolder: Ref.LongRef,
    @JvmField val targetOffset: Long,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    lateinit var currentController: SnapController
    lateinit var savedHolder: Ref.LongRef
    @JvmField var savedOffset: Long = 0L
    @JvmField var label: Int = 0
    @JvmField var value: Any? = null

    /**
     * value is the ScrollingScope the block receives; it is read only once, at label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val holder = offsetHolder
        val target = targetOffset
        val coroutine = SnapScrollCoroutine(controller, holder, target, completion as Continuation<Any?>)
        coroutine.value = value
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as SnapScrollCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val outcome: Any?
        val startOffset: Long
        val holder: Ref.LongRef
        val ctrl: SnapController
        val resumed: SnapController
        // label is the resume point of this state machine
        when (label) {
            0 -> {
                result.throwOnFailure()
                val scope = value as ScrollingScope
                ctrl = controller
                // Each frame of the fling calls scrollBy on this wrapper of ctrl and scope.
                val flingScope = FlingScrollScope(ctrl, scope)
                val behavior = ctrl.flingBehavior
                holder = offsetHolder
                startOffset = holder.element
                val orientation = ctrl.orientation
                val horizontal = Orientation.Horizontal
                val target = targetOffset
                // Example: with Horizontal orientation only Offset.x(targetOffset) is used, and
                // the y component plays no part.
                val axisVelocity = ctrl.reverseIfNeeded(if (orientation == horizontal) Offset.x(target) else Offset.y(target))
                // value is reused to hold the controller once the scope is no longer needed, and
                // is read back as resumed at label 1.
                value = ctrl
                currentController = ctrl
                savedHolder = holder
                savedOffset = startOffset
                label = 1
                outcome = Coroutines.withContext(behavior.flingContext, FlingCoroutine(axisVelocity, behavior, flingScope, null), this)
                if (outcome === suspended) {
                    return suspended
                }
                resumed = ctrl
            }
            1 -> {
                startOffset = savedOffset
                holder = savedHolder
                ctrl = currentController
                resumed = value as SnapController
                result.throwOnFailure()
                outcome = result.getOrNull()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val left = resumed.reverseIfNeeded((outcome as Number).toFloat())
        // Horizontal puts left in the x argument of copy, and otherwise it goes in the y argument;
        // the other axis argument is 0.
        holder.element = if (ctrl.orientation == Orientation.Horizontal)
            Offset.copy(startOffset, left, 0.0f, 2)
        else
            Offset.copy(startOffset, 0.0f, left, 1)
        return Unit
    }
}
