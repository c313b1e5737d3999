/*
 * A one-argument function whose behaviour kind selects, with its five fields cast to the types
 * that kind needs. Kind 0 takes at most one pending DragDelta from the drag events, merges it into
 * pending, stores the merged offset as a float in offsetHolder, and sets changed when that float
 * differs non-negligibly from the argument. Any other kind passes the fields and the argument to
 * the DAO's updateSessionStatus and returns its result.
 */
@file:Suppress("UNCHECKED_CAST")

package app.scroll

import app.common.DragLogic
import app.sql.DbConnection
import java.io.Serializable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import org.belrelix.wtplant.database.dao.RecognitionDao_Impl
import org.belrelix.wtplant.database.model.RecognitionSession

class ProgressCallback(
    @JvmField val owner: Any?,
    @JvmField val key: Serializable?,
    @JvmField val callback: Serializable?,
    @JvmField val extra: Any?,
    @JvmField val id: Serializable?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val logic = owner as DragLogic
                val pending = key as Ref.ObjectRef<DragDelta>
                val offsetHolder = callback as Ref.FloatRef
                val controller = extra as SnapController
                val changed = id as Ref.BooleanRef
                val target = p1 as Float
                // Returns whether a pending delta was taken from the event channel.
                val delta = DragLogic.pollDelta(logic.events)
                val found = true
                if (delta != null) {
                    logic.consume(delta)
                    val merged = pending.element.merge(delta)
                    pending.element = merged
                    // The merged offset passes through reverseOffsetIfNeeded before offsetToFloat
                    // turns it into one float.
                    offsetHolder.element = controller.offsetToFloat(controller.reverseOffsetIfNeeded(merged.offset))
                    changed.element = !ScrollDeltas.isNegligible(offsetHolder.element - target)
                }
                // Used as the stop test of StateCallback kind 1, a true result (a delta was taken)
                // ends that animation.
                return if (delta == null) false else found
            }

            else -> return RecognitionDao_Impl.updateSessionStatus(
                owner as RecognitionDao_Impl,
                key as RecognitionSession.Status,
                callback as Double,
                extra as Double,
                id as String,
                p1 as DbConnection
            )
        }
    }
}
