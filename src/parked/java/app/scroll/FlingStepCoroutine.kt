/*
 * Runs three suspending steps in a fixed order for one available Offset: nestedDispatcher.r with
 * the whole amount, ctrl.performFling with what r left, then nestedDispatcher.p with what the
 * fling consumed and what it left. offset keeps the original amount for the whole run, and
 * startOffset carries the value between steps (afterPre during the fling, left during the last
 * step), so a call resumed at any label can rebuild its locals. After a resume, the resumeAt
 * checks let control fall through to the steps that remain.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.scroll

import app.units.Offset
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

// Pre-fling, fling and post-fling for one velocity; returns the velocity consumed overall.
class FlingStepCoroutine(@JvmField val controller: SnapController, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField var startOffset: Long = 0
    @JvmField var label = 0
    @JvmField var offset: Long = 0

    /**
     * value must be an Offset; only its packed Long is stored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = FlingStepCoroutine(controller, completion as Continuation<Any?>)
        coroutine.offset = (value as Offset).value
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val available = (p1 as Offset).value
        val completion = p2 as Continuation<Any?>
        val coroutine = FlingStepCoroutine(controller, completion)
        coroutine.offset = available
        return coroutine.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineSuspended.value
        val ctrl = controller
        var outcome: Any?
        val available: Long
        var afterPre = 0L
        var left = 0L
        // The step the state machine resumes at: 1 pre-fling done, 2 fling done, 3 post-fling done.
        val resumeAt: Int
        when (label) {
            0 -> {
                result.throwOnFailure()
                available = offset
                val dispatcher = ctrl.nestedDispatcher
                offset = available
                label = 1
                // label is already 1, so if r suspends, the resumed call goes on to subtract r's
                // result from available.
                outcome = dispatcher.r(available, this)
                if (outcome === suspended) {
                    return suspended
                }
                resumeAt = 1
            }
            1 -> {
                available = offset
                result.throwOnFailure()
                // After a resume the step's return value arrives in result; a failure is rethrown
                // before the value is read.
                outcome = result.getOrNull()
                resumeAt = 1
            }
            2 -> {
                afterPre = startOffset
                available = offset
                result.throwOnFailure()
                outcome = result.getOrNull()
                resumeAt = 2
            }
            3 -> {
                left = startOffset
                available = offset
                result.throwOnFailure()
                outcome = result.getOrNull()
                resumeAt = 3
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (resumeAt <= 1) {
            afterPre = Offset.minus(available, (outcome as Offset).value)
            offset = available
            startOffset = afterPre
            label = 2
            outcome = ctrl.performFling(afterPre, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        if (resumeAt <= 2) {
            left = (outcome as Offset).value
            val dispatcher = ctrl.nestedDispatcher
            // What the fling used is afterPre minus left; p receives it together with left.
            val consumedByFling = Offset.minus(afterPre, left)
            offset = available
            startOffset = left
            label = 3
            outcome = dispatcher.p(consumedByFling, left, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        // Example in one axis: available 10, r returns 2 so afterPre is 8, the fling leaves 3, p
        // returns 1; consumed is 10 − (3 − 1) = 8.
        val consumed = Offset.minus(available, Offset.minus(left, (outcome as Offset).value))
        return Offset(consumed)
    }

    private object CoroutineSuspended {
        val value: Any = COROUTINE_SUSPENDED
    }
}
