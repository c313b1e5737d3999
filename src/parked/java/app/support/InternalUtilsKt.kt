/*
 * Gathers standalone helpers: a composable body for a vertical lazy list, conversions between
 * Kotlin and Java class objects and between metadata enums, string and array utilities, and
 * Android helpers for logging, contexts, a shared main-thread handler and a persisted device
 * identifier. The lazy list keeps five objects in composer slots. Each is read with K, compared
 * with a2.n_2.a, and rewritten with f0 when empty or, except for the coroutine scope, when its
 * inputs are flagged. The only shared mutable state here is mainHandler, guarded by
 * mainHandlerLock.
 */
package app.support

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.Serializable
import java.lang.reflect.Proxy
import java.util.Objects
import java.util.UUID

@Volatile
@JvmField
var mainHandler: Handler? = null

private val mainHandlerLock = Any()

// Vertical lazy list body; the changed/dirty bit masks follow the compose compiler's parameter layout.
fun lazyList(
    modifier: m2.m_2,
    state: q1.x_2,
    contentPadding: o1.h0_2,
    flingBehavior: k1.j_2,
    userScrollEnabled: Boolean,
    overscrollEffect: j1.l,
    horizontalAlignment: m2.c_2,
    verticalArrangement: o1.f_2,
    content: Function1<Any?, Unit>,
    composer: a2.o_2,
    changed: Int,
    changed1: Int,
) {
    val composerImpl = composer as a2.v_2
    composerImpl.W(924924659)
    // Each parameter owns a 3-bit group, and modifier's is at mask 6. A group the caller left at
    // zero gets 4 if composerImpl.f(...) is true, else 2; for example, state's group at 0x30 gets
    // 32 or 16. A nonzero group from the caller is kept as it is.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(state)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.f(contentPadding)) 256 else 128)
    }
    // 1024 is the else bit of the 0xc00 group, and it is reused for content's group in dirty1.
    val unchangedBit = 1024
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.g(false)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.g(true)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.f(flingBehavior)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composerImpl.g(userScrollEnabled)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composerImpl.f(overscrollEffect)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        // This group is filled without any query and is cleared again by maskedDirty.
        dirty = dirty or 0x2000000
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composerImpl.f(horizontalAlignment)) 536870912 else 268435456)
    }
    // dirty1 holds verticalArrangement at mask 6 and content at 0xc00; 0x1b0 sets both bits of the
    // 0x30 and 0x180 groups every time.
    var dirty1 = (if ((changed1 and 6) == 0) changed1 or (if (composerImpl.f(verticalArrangement)) 4 else 2) else changed1) or 0x1b0
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composerImpl.h(content)) 2048 else unchangedBit)
    }
    // The second argument is false only when dirty's 0x12492493 bits equal 0x12492492 (each group
    // 2, bit 0 clear) and dirty1's 0x493 bits equal 1170 (0x492). If N returns false, the else
    // branch calls Q instead.
    if (composerImpl.N(dirty and 1, (0x12492493 and dirty) != 306783378 || (dirty1 and 0x493) != 1170)) {
        composerImpl.S()
        if ((changed and 1) != 0 && !composerImpl.x()) {
            composerImpl.Q()
        }
        // 0xf1ffffff clears bits 25 to 27, which removes the group set to 0x2000000 above.
        val maskedDirty = dirty and 0xf1ffffff.toInt()
        composerImpl.q()
        // Shifting by 3 moves state's group from 0x30 to 0x6; content's 0xc00 in dirty1, shifted
        // right by 6, lands at 0x30.
        val stateFlags = maskedDirty shr 3
        val stateBits = stateFlags and 0xe
        val contentFlags = stateBits or ((dirty1 shr 6) and 0x70)
        val latestContent = a2.b_2.q(content, composerImpl)
        // The provider is rebuilt when state's group reads 4, or when its value XOR 6 exceeds 4
        // and f(state) is true. Example: dirty held 32 for state, so the group reads 4 and f is
        // never called.
        val invalidateItemProvider =
            ((((contentFlags and 0xe) xor 6) > 4) && composerImpl.f(state)) || (contentFlags and 6) == 4
        var itemProviderValue = composerImpl.K()
        val empty = a2.n_2.a
        if (invalidateItemProvider || itemProviderValue === empty) {
            val itemScope = q1.d_2()
            itemScope.a = a2.p1_2(Int.MAX_VALUE)
            itemScope.b = a2.p1_2(Int.MAX_VALUE)
            val intervalContent = q1.m_2(latestContent, 0)
            val policy = a2.f1_2.d
            a2.g3_2.a
            val propertyOwner = a2.l3_2::class.java
            val intervalContentState = a2.n0_2(intervalContent, policy)
            val itemProviderLambda = a2.p_2(intervalContentState, state, itemScope, 7)
            val itemProviderState = a2.n0_2(itemProviderLambda, policy)
            // The slot holds an ml.j_2 over itemProviderState with property name value, and that
            // object is cast to ti.s_2 below.
            itemProviderValue = ml.j_2(0, 1, propertyOwner, itemProviderState, "value", "getValue()Ljava/lang/Object;")
            composerImpl.f0(itemProviderValue)
        }
        val itemProvider = itemProviderValue as ti.s_2
        // Shifting dirty right by 9 brings the constant-true group from 0x6000 to 0x30, which the
        // semantics check tests with g(true).
        val semanticsFlags = maskedDirty shr 9
        val semanticsBits = stateBits or (semanticsFlags and 0x70)
        val stateChangedForSemantics =
            ((((semanticsBits and 0xe) xor 6) > 4) && composerImpl.f(state)) || (semanticsBits and 6) == 4
        val invalidateSemantics =
            (((((semanticsBits and 0x70) xor 0x30) > 32) && composerImpl.g(true)) || (semanticsBits and 0x30) == 32) or
                stateChangedForSemantics
        var semanticStateValue = composerImpl.K()
        if (invalidateSemantics || semanticStateValue === empty) {
            semanticStateValue = q1.e_2(state)
            composerImpl.f0(semanticStateValue)
        }
        val semanticState = semanticStateValue as s1.g0_2
        // There is no change check here: the scope is created once, when the slot is empty.
        var coroutineScopeValue = composerImpl.K()
        if (coroutineScopeValue === empty) {
            coroutineScopeValue = a2.b_2.k(kotlin.coroutines.g_2.a, composerImpl)
            composerImpl.f0(coroutineScopeValue)
        }
        val coroutineScope = coroutineScopeValue as hl.e0_2
        val graphicsContext = composerImpl.j(l3.i1_2.g) as t2.v_2
        val stickyItemsPlacement: s1.x_2?
        if (!(composerImpl.j(l3.i1_2.v) as Boolean)) {
            stickyItemsPlacement = s1.t0_2.a
        } else {
            stickyItemsPlacement = null
        }
        val shiftedDirty1 = dirty1 shl 18
        // Repacks groups so each input has its own slot for the checks below.
        // horizontalAlignment's 0x30000000, shifted right by 9, lands at 0x180000.
        // verticalArrangement's group 6 in dirty1, shifted left by 27, lands at 0x30000000.
        val measureFlags = (maskedDirty and 0xfff0) or (semanticsFlags and 0x380000) or
            (shiftedDirty1 and 0x1c00000) or (shiftedDirty1 and 0xe000000) or
            ((dirty1 shl 27) and 0x70000000)
        val stateChanged =
            ((((measureFlags and 0x70) xor 0x30) > 32) && composerImpl.f(state)) || (measureFlags and 0x30) == 32
        // Terms are joined with the non-short-circuiting or, so every term, including
        // composerImpl.d(0), is evaluated on every pass.
        val inputsChanged =
            (((((measureFlags and 0x380) xor 0x180) > 256) && composerImpl.f(contentPadding)) || (measureFlags and 0x180) == 256) or
                stateChanged or
                (((((measureFlags and 0x1c00) xor 0xc00) > 2048) && composerImpl.g(false)) || (measureFlags and 0xc00) == 2048) or
                (((((0xe000 and measureFlags) xor 0x6000) > 16384) && composerImpl.g(true)) || (measureFlags and 0x6000) == 16384) or
                composerImpl.d(0) or
                (((((measureFlags and 0x380000) xor 0x180000) > 1048576) && composerImpl.f(horizontalAlignment)) ||
                    (measureFlags and 0x180000) == 1048576) or
                ((((measureFlags and 0x1c00000) xor 0xc00000) > 8388608) && composerImpl.f(null))
        // The f(null) terms read dirty1's 0x1b0 groups. With only those bits set, they read
        // exactly 0xc00000 and 0x6000000, the XOR is 0, and f(null) is skipped.
        val measurePolicyInvalid =
            ((((measureFlags and 0xe000000) xor 0x6000000) > 67108864) && composerImpl.f(null)) or
                inputsChanged or
                (((((measureFlags and 0x70000000) xor 0x30000000) > 536870912) && composerImpl.f(verticalArrangement)) ||
                    (measureFlags and 0x30000000) == 536870912) or
                composerImpl.f(graphicsContext) or
                composerImpl.f(stickyItemsPlacement)
        val cachedMeasurePolicy = composerImpl.K()
        val measurePolicyValue: Any?
        if (!measurePolicyInvalid && cachedMeasurePolicy !== empty) {
            measurePolicyValue = cachedMeasurePolicy
        } else {
            measurePolicyValue = q1.p_2(
                state, contentPadding, itemProvider, verticalArrangement, coroutineScope,
                graphicsContext, stickyItemsPlacement, horizontalAlignment,
            )
            composerImpl.f0(measurePolicyValue)
        }
        val measurePolicy = measurePolicyValue as q1.p_2
        val orientation = k1.o0_2.Vertical
        val beyondBoundsModifier: m2.m_2
        if (userScrollEnabled) {
            composerImpl.V(-2077085864)
            val invalidateBeyondBounds =
                (if (((((stateFlags and 0xe) xor 6) <= 4) || !composerImpl.f(state)) && (stateFlags and 6) != 4) false else true) or
                    composerImpl.d(0)
            var beyondBoundsStateValue = composerImpl.K()
            if (invalidateBeyondBounds || beyondBoundsStateValue === empty) {
                beyondBoundsStateValue = q1.f_2(state)
                composerImpl.f0(beyondBoundsStateValue)
            }
            beyondBoundsModifier = androidx.compose.foundation.lazy.layout.a_2.a(
                beyondBoundsStateValue as q1.f_2, state.o, orientation,
            )
            composerImpl.p(false)
        } else {
            composerImpl.V(-2076657041)
            composerImpl.p(false)
            // With scrolling disabled, no beyond-bounds state is created and m2.j_2.a is chained
            // instead.
            beyondBoundsModifier = m2.j_2.a
        }
        s1.w_2.a(
            itemProvider,
            androidx.compose.foundation.a_2.g(
                androidx.compose.foundation.lazy.layout.a_2.b(
                    modifier.c(state.l).c(state.m), itemProvider, semanticState, orientation, userScrollEnabled,
                ).c(beyondBoundsModifier).c(state.n.i),
                state, orientation, userScrollEnabled, flingBehavior, state.g, overscrollEffect,
            ),
            state.p_3, measurePolicy, composerImpl, 0,
        )
    } else {
        composerImpl.Q()
    }
    // Stores in the scope a q1.n_2 built from all arguments and the caller's original changed and
    // changed1, not the computed masks.
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = q1.n_2(
            modifier, state, contentPadding, flingBehavior, userScrollEnabled, overscrollEffect,
            horizontalAlignment, verticalArrangement, content, changed, changed1,
        )
    }
}

/**
 * cornerRadius packs x in the high 32 bits and y in the low 32 bits as float bits. The repack
 * gives the same layout, which is used for all four corners.
 */
fun roundRectOf(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: Long): s2.d_2 {
    val radiusX = Float.fromBits((cornerRadius shr 32).toInt())
    val radiusY = Float.fromBits((cornerRadius and 0xffffffffL).toInt())
    val radius = (radiusX.toRawBits().toLong() shl 32) or (0xffffffffL and radiusY.toRawBits().toLong())
    return s2.d_2(left, top, right, bottom, radius, radius, radius, radius)
}

/**
 * Produces one Bundle per event, in order; an empty list gives an empty result.
 */
fun toBundles(events: ArrayList<be.m_2>): ArrayList<Bundle> {
    val bundles = ArrayList<Bundle>()
    for (event in events) {
        val bundle = Bundle()
        bundle.putInt("event_type", event.a)
        bundle.putLong("event_timestamp", event.b)
        bundles.add(bundle)
    }
    return bundles
}

/**
 * Length 0 gives []. An element identical to thisCollection is written as (this Collection) rather
 * than appended, since appending would call its own toString. offset + length must stay within
 * array.
 */
fun subarrayToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: kotlin.collections.k): String {
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    for (index in 0 until length) {
        if (index > 0) {
            builder.append(", ")
        }
        val element = array[offset + index]
        if (element === thisCollection) {
            builder.append("(this Collection)")
        } else {
            builder.append(element)
        }
    }
    return builder.append("]").toString()
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> createAnnotationInstance(annotationClass: Class<T>, values: Map<*, *>, methods: List<*>): T {
    val hashCodeValue = lazy(qk.h_2(values, 18))
    val toStringValue = lazy(q5.c_2(9, annotationClass, values))
    // The proxy implements only annotationClass. Every call goes to an xi.d_2 holding the values,
    // both lazy values (computed on first read) and methods.
    val instance = Proxy.newProxyInstance(
        annotationClass.classLoader,
        arrayOf<Class<*>>(annotationClass),
        xi.d_2(annotationClass, values, toStringValue, hashCodeValue, methods),
    )
    return instance as T
}

fun combine(vararg items: j0.m_2): j0.m_2 {
    // No items give a new j0.o_2, and one item is returned itself. More items are wrapped in a
    // j0.n_2 over a list view of the vararg array.
    val list = items.asList()
    if (list.isEmpty()) {
        return j0.o_2()
    }
    if (list.size == 1) {
        return list[0]
    }
    return j0.n_2(list)
}

fun logDebug(tag: String, format: String, arg: Any?) {
    val fullTag = "TRuntime.$tag"
    // String.format runs only when DEBUG is loggable for the TRuntime.-prefixed tag.
    if (Log.isLoggable(fullTag, Log.DEBUG)) {
        Log.d(fullTag, String.format(format, arg))
    }
}

fun descriptorVisibilityOf(visibility: wj.e1_2?): cj.p_2 {
    // Null maps to -1 and falls to else, giving cj.q_2.a, the same result as table value 2.
    return when (if (visibility == null) -1 else ok.y_2.`$SwitchMap$cj$c_2`[visibility.ordinal]) {
        1 -> cj.q_2.d
        2 -> cj.q_2.a
        3 -> cj.q_2.b
        4 -> cj.q_2.c
        5 -> cj.q_2.e
        6 -> cj.q_2.f
        else -> cj.q_2.a
    }
}

fun logError(exception: Exception?, tag: String, message: String?) {
    val fullTag = "TRuntime.$tag"
    if (Log.isLoggable(fullTag, Log.ERROR)) {
        Log.e(fullTag, message, exception)
    }
}

fun textConstraints(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Long {
    val maxWidth: Int
    // && binds tighter than ||. Width is unbounded when text does not soft-wrap and overflow is
    // not 2, 4 or 5, or when g4.a_2.d(constraints) is false.
    if (!softWrap && overflow != 2 && overflow != 4 && overflow != 5 || !g4.a_2.d(constraints)) {
        maxWidth = Int.MAX_VALUE
    } else {
        maxWidth = g4.a_2.h(constraints)
    }
    // When g4.a_2.j(constraints) already equals maxWidth, that value is used without calling
    // si.m_2.c.
    val width = if (g4.a_2.j(constraints) != maxWidth) {
        si.m_2.c(xa.s_2.b(maxIntrinsicWidth), g4.a_2.j(constraints), maxWidth)
    } else {
        maxWidth
    }
    return w4.h_2.n(0, width, 0, g4.a_2.g(constraints))
}

fun memberSignatureOf(signature: mb.a_2): uj.q_2 {
    // ak.d_2 gives name#desc; for example, foo and ()V give foo#()V. Any subtype other than ak.e_2
    // and ak.d_2 throws kotlin.o_2.
    if (signature is ak.e_2) {
        val name = signature.b
        val desc = signature.c
        return uj.q_2(hm.b_2.k(name, desc))
    }
    if (signature !is ak.d_2) {
        throw kotlin.o_2(0)
    }
    val name = signature.b
    val desc = signature.c
    return uj.q_2("$name#$desc")
}

fun annotationClassOf(annotation: java.lang.annotation.Annotation): ti.d_2 {
    return kotlinClassOf(annotation.annotationType())
}

fun getAnonymousAppDeviceGuid(context: Context): String {
    na.j_2.c
    // Double-checked under the lock from na.j_2.c(). The saved value is tried first. Only if
    // na.j_2.a() is still null is a new XZ-prefixed random UUID made and saved with apply, which
    // writes asynchronously.
    if (na.j_2.a() == null) {
        synchronized(na.j_2.c()) {
            if (na.j_2.a() == null) {
                val storedGuid = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                    .getString("anonymousAppDeviceGUID", null)
                // Assignments run only when kb.a_2.b returns false, and any Throwable is passed to
                // kb.a_2.a rather than thrown.
                if (!kb.a_2.b(na.j_2::class.java)) {
                    try {
                        na.j_2.f = storedGuid
                    } catch (e: Throwable) {
                        kb.a_2.a(na.j_2::class.java, e)
                    }
                }
                if (na.j_2.a() == null) {
                    val newGuid = "XZ" + UUID.randomUUID()
                    if (!kb.a_2.b(na.j_2::class.java)) {
                        try {
                            na.j_2.f = newGuid
                        } catch (e: Throwable) {
                            kb.a_2.a(na.j_2::class.java, e)
                        }
                    }
                    context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
                        .putString("anonymousAppDeviceGUID", na.j_2.a()).apply()
                }
            }
        }
    }
    // Throws IllegalStateException if na.j_2.a() is still null, for example when both guarded
    // assignments were skipped.
    return na.j_2.a() ?: throw IllegalStateException("Required value was null.")
}

fun withAttributionTag(context: Context): Context {
    // On API 34+, a device id that differs from the caller's gives a0_2.a(applicationContext,
    // deviceId). A differing attribution tag, compared with Objects.equals so that two nulls
    // match, gives an attribution context for the caller's tag.
    var applicationContext = context.applicationContext
    if (Build.VERSION.SDK_INT >= 34) {
        val deviceId = androidx.core.view.a0_2.h(context)
        if (deviceId != androidx.core.view.a0_2.h(applicationContext)) {
            applicationContext = androidx.core.view.a0_2.a(applicationContext, deviceId)
        }
    }
    val attributionTag = context.attributionTag
    if (!Objects.equals(attributionTag, applicationContext.attributionTag)) {
        return applicationContext.createAttributionContext(attributionTag)
    }
    return applicationContext
}

fun getMainThreadHandler(): Handler? {
    if (mainHandler != null) {
        return mainHandler
    }
    synchronized(mainHandlerLock) {
        if (mainHandler == null) {
            // Messages from a createAsync handler are asynchronous, so sync barriers on the main
            // looper do not hold them back.
            mainHandler = Handler.createAsync(Looper.getMainLooper())
        }
    }
    return mainHandler
}

@Suppress("UNCHECKED_CAST")
fun <T> javaClassOf(kClass: ti.d_2): Class<T> {
    // Any ti.d_2 that is not a kotlin.jvm.internal.g_2 fails with ClassCastException.
    return (kClass as kotlin.jvm.internal.g_2).d() as Class<T>
}

fun javaObjectTypeOf(kClass: ti.d_2): Class<*> {
    val jClass = (kClass as kotlin.jvm.internal.g_2).d()
    // Primitives map to their boxed classes, for example int to Integer and void to Void; other
    // classes are returned unchanged.
    if (jClass.isPrimitive) {
        when (jClass.name) {
            "double" -> return java.lang.Double::class.java
            "int" -> return java.lang.Integer::class.java
            "byte" -> return java.lang.Byte::class.java
            "char" -> return java.lang.Character::class.java
            "long" -> return java.lang.Long::class.java
            "void" -> return java.lang.Void::class.java
            "boolean" -> return java.lang.Boolean::class.java
            "float" -> return java.lang.Float::class.java
            "short" -> return java.lang.Short::class.java
        }
    }
    return jClass
}

fun javaPrimitiveTypeOf(kClass: ti.d_2): Class<*>? {
    val jClass = (kClass as kotlin.jvm.internal.g_2).d()
    // Inverse of javaObjectTypeOf; reference classes that are not wrappers, such as String, give
    // null.
    if (jClass.isPrimitive) {
        return jClass
    }
    when (jClass.name) {
        "java.lang.Integer" -> return java.lang.Integer.TYPE
        "java.lang.Float" -> return java.lang.Float.TYPE
        "java.lang.Short" -> return java.lang.Short.TYPE
        "java.lang.Character" -> return java.lang.Character.TYPE
        "java.lang.Boolean" -> return java.lang.Boolean.TYPE
        "java.lang.Byte" -> return java.lang.Byte.TYPE
        "java.lang.Long" -> return java.lang.Long.TYPE
        "java.lang.Void" -> return java.lang.Void.TYPE
        "java.lang.Double" -> return java.lang.Double.TYPE
    }
    return null
}

fun kotlinClassOf(jClass: Class<*>): ti.d_2 {
    return kotlin.jvm.internal.l0_2.a.b(jClass)
}

fun z5.b_2.getValueOr(key: z5.e_2, defaultValue: Serializable?): Any? {
    // A stored null and a missing key both yield defaultValue.
    val value = b(key)
    if (value == null) {
        return defaultValue
    }
    return value
}

fun memberKindOf(kind: wj.z_2?): cj.c_2 {
    // Null maps to -1; -1, 1 and any value outside 2..4 all give DECLARATION.
    val index = if (kind == null) -1 else ok.y_2.`$SwitchMap$wj$z_2`[kind.ordinal]
    if (index != 1) {
        if (index == 2) {
            return cj.c_2.FAKE_OVERRIDE
        }
        if (index == 3) {
            return cj.c_2.DELEGATION
        }
        if (index == 4) {
            return cj.c_2.SYNTHESIZED
        }
    }
    return cj.c_2.DECLARATION
}

fun resetRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
    // The range is half-open, so toIndex itself is not cleared.
    for (index in fromIndex until toIndex) {
        array[index] = null
    }
}

fun runBlockingClearingInterrupt(block: Function2<Any?, Any?, Any?>): Any? {
    // Clears the current thread's interrupted status before blocking.
    Thread.interrupted()
    val coroutine = d7.d0_2(block, null)
    return hl.h0_2.D(kotlin.coroutines.g_2.a, coroutine)
}

fun nullIfMinValue(value: Int): Int? {
    // Int.MIN_VALUE becomes null; every other value, 0 included, is returned.
    if (value != Int.MIN_VALUE) {
        return value
    }
    return null
}
