/*
 * Implements one single-argument function whose body is picked by kind, with first, second and
 * third holding each body's captured values in a per-kind order. Kind 0 clamps an animation frame
 * and stops it when clamping changes the value. Kind 1 registers a saveable state entry. Kind 2
 * drives one scroll step and cancels work when the scroll falls short. Kind 3 turns a pointer
 * change into a fling velocity, and kinds 4 to 7 forward to DAO query helpers. Any other kind
 * restyles ranges while mutating a flag shared across calls, so those calls must come in list
 * order.
 */
package lambda

import coroutines.CancellableWork
import java.util.concurrent.CancellationException
import kotlin.math.abs
import nodes.NodeLookup
import org.belrelix.wtplant.database.dao.BookmarksDao_Impl
import org.belrelix.wtplant.database.dao.FavoriteDao_Impl
import org.belrelix.wtplant.database.dao.ImageDao_Impl
import org.belrelix.wtplant.database.dao.RecognitionDao_Impl
import org.belrelix.wtplant.database.model.RecognitionSession
import pointer.PointerChange
import pointer.PointerNode
import pointer.PointerScope
import preconditions.Preconditions
import richtext.StyledRange
import richtext.TextStyleSpan
import saveable.EntryDisposal
import saveable.RegistryEntry
import saveable.StateHolderRegistry
import scroll.FlingEvent
import scroll.ScrollGestureHandler
import scroll.ScrollNode
import scroll.ScrollParams
import scroll.ScrollingScope
import sqlite.SqlConnection
import support.Packing
import units.VelocityValue
import velocity.PointerVelocityTracker
import velocityinput.TrackerInput

// Several unrelated single-argument callbacks share this class; [kind] selects the body.
class CombinedLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Kind-2 constructor; only node, work and scope are kept, as first, second and third.
     */
    constructor(node: ScrollNode, params: ScrollParams, work: CancellableWork, scope: ScrollingScope) :
        this(node, work, scope, 2)

    /**
     * Kind-8 constructor; it reorders its arguments so the flag lands in third, where the else
     * branch reads it.
     */
    constructor(flag: kotlin.jvm.internal.g0_2, range: StyledRange, style: TextStyleSpan?) :
        this(range, style, flag, 8)

    /**
     * Each branch casts its fields and arg without checks, so a kind paired with other types fails
     * with ClassCastException.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val owner = first as AnimatedValue
            val snapshot = second as AnimationSnapshot
            val boundReached = third as kotlin.jvm.internal.g0_2
            val scope = arg as AnimationFrameScope
            // Refreshes the owner state from the frame before the value is read for clamping.
            Animations.updateState(scope, owner.state)
            val valueState = scope.valueState
            val clamped = AnimatedValue.clamp(owner, valueState.value)
            // A value changed by clamping is written to both the live state and the snapshot, the
            // frame stops running and is cancelled, and boundReached is marked, which
            // SuspendAction reads to report EndReason.BoundReached.
            if (clamped != valueState.value) {
                owner.state.valueState.value = clamped
                snapshot.valueState.value = clamped
                scope.runningState.value = false
                scope.onCancel.invoke()
                boundReached.a = true
            }
            Unit
        }
        1 -> {
            val registry = first as StateHolderRegistry
            val entry = third as RegistryEntry
            val activeEntries = registry.activeEntries
            // Duplicate keys are rejected before any mutation, so a failed call leaves savedStates
            // and activeEntries untouched.
            if (activeEntries.containsKey(second)) {
                throw IllegalArgumentException("Key $second was used multiple times ")
            }
            // Drops any saved state for the key as the entry becomes active; the returned
            // EntryDisposal is built from the same registry, key and entry.
            registry.savedStates.remove(second)
            activeEntries.set(second, entry)
            EntryDisposal(registry, second, entry)
        }
        2 -> {
            val node = first as ScrollNode
            val work = second as CancellableWork
            val scope = third as ScrollingScope
            val delta = arg as Float
            // Example: delta 10 with reverseDirection false gives sign -1 and scaled -10; if the
            // scroll hands back -4, consumed is -4 * -1 = 4, and since 4 < 10 the work is
            // cancelled.
            val sign = if (node.reverseDirection) 1.0f else -1.0f
            val scaled = sign * delta
            val logic = node.scrollLogic
            val offset = logic.reverseIfNeeded(logic.toOffset(scaled))
            val active = scope.scrollLogic
            val consumed = logic.offsetToFloat(
                logic.reverseIfNeeded(active.performScroll(active.scrollScope, offset, 1))
            ) * sign
            // Only a shortfall cancels; the exception message carries both amounts, and the branch
            // returns Unit either way.
            if (abs(consumed) < abs(delta)) {
                val cancellation = CancellationException(
                    "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                )
                cancellation.initCause(null)
                work.cancel(cancellation)
            }
            Unit
        }
        3 -> {
            val tracker = first as PointerVelocityTracker
            val yTracker = tracker.yTracker
            val xTracker = tracker.xTracker
            val pointerScope = second as PointerScope
            val handler = third as ScrollGestureHandler
            // Records the pointer change before the velocity is computed from the collected
            // samples.
            TrackerInput.addPointerChange(tracker, arg as PointerChange, 0L)
            val node = pointerScope as PointerNode
            val maxFling = NodeLookup.requireHost(node).viewConfiguration.maximumFlingVelocity()
            // The same maximum fling velocity caps both axes; a non-positive value on either axis
            // throws.
            val maximumVelocity = Packing.packFloats(maxFling, maxFling)
            if (!(VelocityValue.horizontal(maximumVelocity) > 0.0f) ||
                !(VelocityValue.vertical(maximumVelocity) > 0.0f)
            ) {
                Preconditions.throwIllegalArgument(
                    "maximumVelocity should be a positive value. You specified=" +
                        VelocityValue.describe(maximumVelocity)
                )
            }
            // Each axis is computed separately, capped by its own packed component.
            val velocity = Packing.packFloats(
                xTracker.calculateVelocity(VelocityValue.horizontal(maximumVelocity)),
                yTracker.calculateVelocity(VelocityValue.vertical(maximumVelocity))
            )
            // Clear the collected samples of both axes
            kotlin.collections.v_2.o(xTracker.samples, null)
            xTracker.sampleIndex = 0
            kotlin.collections.v_2.o(yTracker.samples, null)
            yTracker.sampleIndex = 0
            // With samples, indexes and lastEventTime reset, the next gesture starts from an empty
            // history.
            tracker.lastEventTime = 0L
            val events = handler.events
            // Without events, the velocity is still computed and the tracker reset, but no
            // FlingEvent is sent.
            if (events != null) {
                // NaN components become 0, so (NaN, 300) is sent as (0, 300).
                val safeVelocity = Packing.packFloats(
                    if (VelocityValue.horizontal(velocity).isNaN()) 0.0f else VelocityValue.horizontal(velocity),
                    if (!VelocityValue.vertical(velocity).isNaN()) VelocityValue.vertical(velocity) else 0.0f
                )
                events.trySend(FlingEvent(safeVelocity))
            }
            Unit
        }
        // Kinds 4 to 7 return whatever the DAO helper returns, passing arg as the SqlConnection.
        4 -> BookmarksDao_Impl.executeForIds(
            first as String, second as List<Nothing>, third as BookmarksDao_Impl, arg as SqlConnection
        )
        5 -> FavoriteDao_Impl.executeForKey(
            first as String, second as String, third as FavoriteDao_Impl, arg as SqlConnection
        )
        6 -> ImageDao_Impl.executeForIds(
            first as String, second as LongArray, third as ImageDao_Impl, arg as SqlConnection
        )
        7 -> RecognitionDao_Impl.executeForStatus(
            first as RecognitionDao_Impl, second as RecognitionSession.Status, third as String,
            arg as SqlConnection
        )
        else -> {
            val previousMatched = third as kotlin.jvm.internal.g0_2
            val range = first as StyledRange
            val style = second as TextStyleSpan?
            val item = arg as StyledRange
            // Example: for items [A, B] where A equals range, A is returned as is and sets the
            // flag; B is then replaced by a new StyledRange with style (or a default
            // TextStyleSpan) only if B's item is a TextStyleSpan with range's start and end.
            val result = if (previousMatched.a) {
                val itemValue = item.item
                val end = item.end
                val start = item.start
                if (itemValue is TextStyleSpan && start == range.start && end == range.end) {
                    StyledRange(start, end, style ?: TextStyleSpan())
                } else {
                    item
                }
            } else {
                item
            }
            // Set after the result is chosen, so the flag always describes the previous item for
            // the next call.
            previousMatched.a = range == item
            result
        }
    }
}
