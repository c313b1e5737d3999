/*
 * A one-argument function object whose kind picks one of six behaviours, with the four fields cast
 * to what that kind needs. Kinds 0 and 1 run on each animation frame: they scroll by the change in
 * value since lastValue and stop the animation when the scroll does not take the whole change, and
 * kind 1 also stops when its ProgressCallback test returns true. Kind 2 records a name in
 * preferences under a capped count, kind 3 forwards to the billing service, kind 4 adds up the
 * main-axis sizes of a measured item, and any other kind binds a node. The secondary constructors
 * fix kinds 4 and 0 and reorder their arguments.
 */
@file:Suppress("UNCHECKED_CAST")

package app.scroll

import android.app.Activity
import app.anim.AnimationFrame
import app.common.DragLogic
import app.common.Key
import app.datastore.PrefKey
import app.dispatch2.StateHolder
import app.history.RecentHistory
import app.layout.AxisNode
import app.measure.MeasureInput
import app.node.MeasuredItem
import app.node.NodeHolder
import app.node.NodeOwner
import app.node.NodeParams
import app.prefs.PrefDefaults
import app.purchase.ProductResult
import app.state.NodeBinding
import app.ui.DisposeHandle
import java.util.HashSet
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.belrelix.wtplant.billing.google.GoogleBillingService

class StateCallback(
    @JvmField val owner: Any?,
    @JvmField val key: Any?,
    @JvmField val callback: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val lastValue = owner as Ref.FloatRef
                val scope = callback as FlingScrollScope
                val holder = key as Ref.FloatRef
                val step = p1 as AnimationFrame
                val delta = (step.value.getValue() as Number).toFloat() - lastValue.element
                // Example: the value goes from 100 to 112, so delta is 12; if scrollBy consumes
                // 11.3, the gap of 0.7 exceeds 0.5 and the animation stops.
                val consumed = scope.scrollBy(delta)
                // lastValue takes the full frame value even when only part of delta was consumed.
                lastValue.element = (step.value.getValue() as Number).toFloat()
                // holder receives the frame's velocity every frame, so a fling that stops reports
                // the velocity of its last frame.
                holder.element = ((step.converter.fromVector as Function1<Any?, Any?>).invoke(step.velocityVector) as Number).toFloat()
                // Stop the animation once the scroll no longer consumes the delta.
                if (abs(delta - consumed) > 0.5f) {
                    step.running.setValue(false)
                    step.cancelAction.invoke()
                }
                return Unit
            }

            1 -> {
                val lastValue = owner as Ref.FloatRef
                val logic = key as DragLogic
                val scope = callback as ScrollingScope
                val shouldStop = extra as ProgressCallback
                val step = p1 as AnimationFrame
                val current = step.value
                val cancel = step.cancelAction
                val running = step.running
                val delta = (current.getValue() as Number).toFloat() - lastValue.element
                // A negligible delta is neither dispatched nor added to lastValue, but the stop
                // test below still runs.
                if (!ScrollDeltas.isNegligible(delta)) {
                    // dispatchScroll returns what was consumed; an unconsumed remainder that is
                    // not negligible stops the animation and skips the stop test.
                    if (!ScrollDeltas.isNegligible(delta - logic.dispatchScroll(scope, delta))) {
                        running.setValue(false)
                        cancel.invoke()
                        return Unit
                    }
                    // Unlike kind 0, lastValue advances only by a fully consumed delta.
                    lastValue.element += delta
                }
                if (shouldStop.invoke(lastValue.element) as Boolean) {
                    running.setValue(false)
                    cancel.invoke()
                }
                return Unit
            }

            2 -> {
                val history = owner as RecentHistory
                val name = key as String
                val expected = callback as String
                val setKey = extra as PrefKey
                val prefs = p1 as StateHolder
                val zero: Long = 0L
                // When name is already the last recorded one, nothing is counted; the entry is
                // only re-filed into setKey's set when its stored key name differs from expected.
                if ((PrefDefaults.valueOr(prefs, RecentHistory.LAST_KEY, "") as String) == name) {
                    val existing = history.keyFor(prefs, name)
                    if (existing != null && existing.name != expected) {
                        // The lock on history keeps callers that lock the same object from
                        // interleaving these read-modify-write steps on the preferences.
                        synchronized(history) {
                            history.removeEntry(prefs, name)
                            val set = HashSet<Any?>(PrefDefaults.valueOr(prefs, setKey, HashSet<Any?>()) as Collection<*>)
                            set.add(name)
                            prefs.putSet(setKey, set)
                        }
                    }
                } else {
                    val countKey = RecentHistory.COUNT_KEY
                    // Example: a stored count of 29 gives 30, so one value is evicted and count
                    // drops to 28; adding name then stores 29, so the count stays below 30.
                    var count = PrefDefaults.valueOr(prefs, countKey, zero) as Long
                    // At the limit, the smallest stored value is evicted first.
                    if (count + 1L == 30L) {
                        synchronized(history) {
                            val storedCount = PrefDefaults.valueOr(prefs, countKey, zero) as Long
                            var oldestKey = ""
                            var oldestSet: Set<*> = HashSet<Any?>()
                            var oldest: String? = null
                            for (entry in prefs.asMap().entries) {
                                // Only Set values are scanned, and each item is cast to String; on
                                // a tie the first one found is kept.
                                if (entry.value is Set<*>) {
                                    val values = entry.value as Set<*>
                                    for (item in values) {
                                        val candidate = item as String
                                        if (oldest != null && oldest.compareTo(candidate) <= 0) {
                                            continue
                                        }
                                        oldestKey = (entry.key as PrefKey).name
                                        oldest = candidate
                                        oldestSet = values
                                    }
                                }
                            }
                            val remaining = HashSet<Any?>(oldestSet)
                            remaining.remove(oldest)
                            val oldestPrefKey = Key.of(oldestKey)
                            prefs.putSet(oldestPrefKey, remaining)
                            val storedCountKey = RecentHistory.COUNT_KEY
                            count = storedCount - 1L
                            prefs.putValue(storedCountKey, count)
                        }
                    }
                    // Sets are copied before the add and written back whole.
                    val set = HashSet<Any?>(PrefDefaults.valueOr(prefs, setKey, HashSet<Any?>()) as Collection<*>)
                    set.add(name)
                    prefs.putSet(setKey, set)
                    prefs.putValue(RecentHistory.COUNT_KEY, count + 1L)
                    prefs.putValue(RecentHistory.LAST_KEY, name)
                }
                return null
            }

            3 -> return GoogleBillingService.onBillingFlowProductReady(
                owner as GoogleBillingService,
                key as String,
                callback as String,
                extra as Activity,
                p1 as ProductResult
            )

            4 -> {
                val sizes = owner as MutableList<Any?>?
                val index = key as Ref.IntRef
                val items = callback as List<*>
                val axisNode = extra as AxisNode
                val item = p1 as MeasuredItem
                val placeables = item.placeables
                // A null placeables list counts as zero items, so total is 0 and 0 is still added
                // to sizes.
                val count = if (placeables != null) placeables.count() else 0
                var total = 0
                for (i in 0 until count) {
                    val orientation = axisNode.orientation
                    val vertical = Orientation.Vertical
                    var size = 0L
                    val extent: Long
                    // Sizes are packed as (width shl 32) or height.
                    if (orientation == vertical) {
                        val current = item.placeables
                        if (current != null) {
                            size = current.sizeAt(i)
                        }
                        // Vertical takes the low 32 bits (height) and otherwise the high 32 bits
                        // (width); for example, a size packing width 100 and height 40 adds 40
                        // when vertical.
                        extent = 0xffffffffL and size
                    } else {
                        val current = item.placeables
                        if (current != null) {
                            size = current.sizeAt(i)
                        }
                        extent = size shr 32
                    }
                    total += extent.toInt()
                }
                if (sizes != null) {
                    sizes.add(total)
                }
                // index advances once per item until it equals items.size, then stays there.
                if (index.element != items.size) {
                    index.element++
                }
                return Unit
            }

            else -> {
                val holder = owner as NodeHolder
                val nodeOwner = key as NodeOwner
                val input = callback as MeasureInput
                val params = extra as NodeParams
                // The holder gets a new NodeBinding of owner, input and params, and the returned
                // handle wraps the holder.
                holder.binding = NodeBinding(nodeOwner, input, params)
                return DisposeHandle(holder, 2)
            }
        }
    }

    /**
     * Maps the list of sizes to owner, the index to key, the items to callback and the axis node
     * to extra, with kind 4.
     */
    constructor(owner: ArrayList<*>, key: Ref.IntRef, callback: List<*>, slot: Int, extra: AxisNode) :
        this(owner, key, callback, extra, 4)

    /**
     * Used for the fling frame callback: lastValue goes to owner, the FlingScrollScope to callback
     * and the velocity holder to key, with kind 0.
     */
    constructor(owner: Ref.FloatRef, callback: FlingScrollScope, key: Ref.FloatRef, extra: FlingBehaviorImpl) :
        this(owner, key, callback, extra, 0)
}
