/*
 * Abstract base for layout policies that holds a minimum size, a maximum size and a mutable mode.
 * Subclasses must supply measure and may override createOverlay, which returns null by default.
 * The companion turns a policy's sizes into a b_2.
 */
package app.layout

import app.dispatch2.a3_2
import app.dispatch2.a_2
import app.dispatch2.c_2
import androidx.datastore.preferences.protobuf.k
import app.layout.k0_2
import i2.l
import kotlin.jvm.internal.Reflection
import yj.b_2

abstract class LayoutPolicy(
    @JvmField val minSize: Int,
    @JvmField val maxSize: Int,
    @JvmField var mode: Int,
    marker: Byte,
) {
    /**
     * Delegates with mode 0 and marker 0, so these instances print their simple class name.
     */
    constructor(minSize: Int = 0, maxSize: Int = 0) : this(minSize, maxSize, 0, 0)

    open fun createOverlay(box: k): a_2? {
        return null
    }

    abstract fun measure(box: k, builder: c_2, item: a3_2, i: l, optional: k0_2)

    // Mode 0 prints the simple class name instead of the default representation.
    override fun toString(): String =
        when (mode) {
            0 -> Reflection.getOrCreateKotlinClass(this::class.java).simpleName ?: ""
            else -> super.toString()
        }

    companion object {
        @JvmStatic
        fun fromTotal(policy: LayoutPolicy): b_2 =
            b_2(policy.minSize + policy.maxSize, 1, 1, 0)

        @JvmStatic
        fun createDefault(): b_2 = b_2(0, 1, 1, 0)
    }
}
