/*
 * Runs one of four suspend tasks picked by taskType, reading first and second as typed inputs and
 * always returning Unit. Type 0 calls e on the incoming z5.b_2 with a key and a Long. Type 1 turns
 * a packed size into layout constraints and passes them to waiting callbacks. Type 2 stores a
 * jl.q_2 result in a Ref box or takes the failure path. Any other type adds value to a list only
 * when its key is new.
 */
package app.datastore

import kotlin.jvm.internal.Ref

class StoreSuspendTask(
    val taskType: Int,
    private val value: Any?,
    private val first: Any?,
    private val second: Any?,
) : suspend (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? {
        // types 1 and 3 work on the value given at construction, 0 and 2 on the argument
        val current = when (taskType) {
            0 -> input
            2 -> (input as jl.q_2).a
            else -> value
        }

        when (taskType) {
            0 -> {
                (current as z5.b_2).e(
                    first as z5.e_2<Long>,
                    second as Long,
                )
            }

            1 -> {
                val size =
                    (current as jh.n_2).f
                // Width sits in the high 32 bits and height in the low 32. For example,
                // 0x00000064000000C8 gives width 100 and height 200.
                val width = (size shr 32).toInt()
                val height = (size and 0xFFFFFFFFL).toInt()
                // targetSize is built from the size only when both dimensions are positive;
                // otherwise first's b is used as is.
                val targetSize = if (width > 0 && height > 0) {
                    (first as o1.s_2).b
                    if (width < 0 || height < 0) {
                        g4.h_2.a("maxWidth must be >= than minWidth,\nmaxHeight must be >= than minHeight,\nminWidth and minHeight must be >= 0")
                    }
                    g4.b_2.g(width, width, height, height)
                } else {
                    (first as o1.s_2).b
                }

                val target = second as nh.a_2?
                if (target != null) {
                    var constraints = target.a.f
                    // constraints are not set by the target
                    if ((constraints shr 32).toInt() <= 0 || (constraints and 0xFFFFFFFFL).toInt() <= 0) {
                        // fall back to the bounded maximum of the target size, else Int.MIN_VALUE
                        val layoutWidth =
                            if (g4.a_2.d(targetSize)) {
                                val maxWidth = g4.a_2.h(targetSize)
                                // A positive maximum or Int.MIN_VALUE is kept, while zero or any
                                // other negative becomes Int.MIN_VALUE.
                                if (maxWidth > 0 || maxWidth == Int.MIN_VALUE) {
                                    g4.a_2.h(targetSize)
                                } else {
                                    Int.MIN_VALUE
                                }
                            } else {
                                Int.MIN_VALUE
                            }
                        var layoutHeight = Int.MIN_VALUE
                        if (g4.a_2.c(targetSize)) {
                            val maxHeight = g4.a_2.g(targetSize)
                            if (maxHeight > 0 || maxHeight == Int.MIN_VALUE) {
                                layoutHeight = g4.a_2.g(targetSize)
                            }
                        }
                        // The height is masked so that a negative value such as Int.MIN_VALUE
                        // can't sign-extend into the width bits.
                        constraints = (layoutHeight.toLong() and 0xFFFFFFFFL) or
                            (layoutWidth.toLong() shl 32)
                    }

                    // d is set and f is copied and cleared under target.b's lock, so each pending
                    // callback is taken once. The callbacks then run outside the lock.
                    val cbs = synchronized(target.b) {
                        target.d = g4.k(constraints)
                        val pending = ArrayList(target.f)
                        target.f.clear()
                        pending
                    }

                    for (callback in cbs) {
                        (callback as ga.i_2).l(
                            (constraints shr 32).toInt(),
                            (constraints and 0xFFFFFFFFL).toInt(),
                        )
                    }
                }
            }

            2 -> {
                val box = first as Ref.ObjectRef<Any?>
                // When current is a jl.p_2, the box keeps its old element and the branch below
                // runs.
                val threw = current is jl.p_2

                if (!threw) {
                    box.element = current
                }

                val job = second as jl.y_2
                if (threw) {
                    // Only a jl.o_2 with a non-null a is rethrown. Otherwise the job is cancelled
                    // and the box gets ll.c_2.d.
                    val cause = (current as? jl.o_2)?.a
                    if (cause != null) {
                        throw cause
                    }
                    job.cancel(ll.m_2())
                    box.element = ll.c_2.d
                }
            }

            else -> {
                val list = first as k2.p_2<Any?>
                val key = second as (Any?) -> Any?

                // key must be unique
                if (list.none { key.invoke(it) == key.invoke(current) }) {
                    list.add(current)
                }
            }
        }
        // Type 2 passes its result back only through the box.
        return Unit
    }
}
