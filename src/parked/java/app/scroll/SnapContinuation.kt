/*
 * Holds what DragLogic.performDrag keeps across a suspension: controller, offsetHolder, velocity
 * and label. On resume it stores the result in value, marks label, and calls performDrag again
 * with itself as the continuation and null or zero in every other argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.scroll

import app.common.DragLogic
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Continuation of DragLogic.performDrag; the sign bit of label marks a resumed call.
class SnapContinuation(@JvmField val dragLogic: DragLogic, completion: ContinuationImpl) : ContinuationImpl(completion) {

    @JvmField var controller: SnapController? = null
    @JvmField var offsetHolder: Ref.FloatRef? = null
    @JvmField var velocity: Float = 0f
    @JvmField var value: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.value = result.value
        this.label = this.label or Int.MIN_VALUE
        return DragLogic.performDrag(dragLogic, null, null, 0.0f, 0.0f, this)
    }
}
