/*
 * Packs many unrelated single-argument callbacks into one function type. Each instance holds a
 * receiver and a kind number, and invoke switches on the kind, casts the receiver and the
 * argument, and runs the matching body. The branches forward to fragment and view-holder
 * callbacks, navigation options, DAO connection work and two drag-scroll handlers, and they fill
 * builders from serializer descriptors. The kind must agree with the actual types of the receiver
 * and argument, because each branch casts with as and a mismatch throws ClassCastException. Kinds
 * outside 0 to 27 fall through and return the receiver cast to sl.c_2.
 */
package org.belrelix.wtplant.app.view.subscription.html

import j2.f_2
import k3.f0_2
import kotlin.collections.CollectionsKt
import kotlin.jvm.internal.p0_2
import kotlin.math.abs
import l3.m0_2
import l4.i_2
import app.common.l
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.view.subscription.adapter.pages.banner.page004.SubscriptionPage004ViewHolder
import org.belrelix.wtplant.app.view.subscription.adapter.pages.banner.page009.SubscriptionPage009ViewHolder
import org.belrelix.wtplant.app.view.util.extensions.applyCommandOptions
import org.belrelix.wtplant.database.dao.ContentDao_Impl
import org.belrelix.wtplant.database.dao.FavoriteFolderDao_Impl
import org.belrelix.wtplant.database.dao.HistoryRecognitionDao_Impl
import org.belrelix.wtplant.database.dao.ImageDao_Impl
import org.belrelix.wtplant.database.dao.NewConsultationDao_Impl
import org.belrelix.wtplant.database.dao.NotificationDao_Impl
import org.belrelix.wtplant.database.dao.SearchHistoryDao_Impl
import org.belrelix.wtplant.database.dao.SearchTopHistoryDao_Impl
import p6.b1_2
import q1.o_2
import q1.r_2
import q1.x_2
import ql.b_2
import ql.c_2
import r1.v_2
import s1.q_2
import s1.z_2
import ul.g_2
import serialization.h1_2
import x3.a0_2
import yl.n_2

/**
 * Single-argument function that runs one of several bodies, chosen by [kind],
 * with [receiver] as the captured value.
 */
class SubscriptionInvoker(receiver: Any?, kind: Int) : (Any?) -> Any? {

    /**
     * Chooses the branch in invoke and is fixed at construction.
     */
    @JvmField
    val kind: Int = kind

    @JvmField
    val receiver: Any? = receiver

    /**
     * Fixes kind at 12, whose branch calls scope.j(null) and returns Unit.
     */
    constructor(scope: c_2, handle: b_2) : this(scope, 12)

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> HtmlDynamicSubscriptionFragment.onStringResult(receiver as HtmlDynamicSubscriptionFragment, value as String)
        1 -> applyCommandOptions(receiver as NavigationCommand.To, value as b1_2)
        // Kinds 2 to 9 hand a k7.a_2 value to the matching DAO's runWithConnection.
        2 -> ContentDao_Impl.runWithConnection(receiver as ContentDao_Impl, value as k7.a_2)
        3 -> FavoriteFolderDao_Impl.runWithConnection(receiver as FavoriteFolderDao_Impl, value as k7.a_2)
        4 -> HistoryRecognitionDao_Impl.runWithConnection(receiver as HistoryRecognitionDao_Impl, value as k7.a_2)
        5 -> ImageDao_Impl.runWithConnection(receiver as ImageDao_Impl, value as k7.a_2)
        6 -> NewConsultationDao_Impl.runWithConnection(receiver as NewConsultationDao_Impl, value as k7.a_2)
        7 -> NotificationDao_Impl.runWithConnection(receiver as NotificationDao_Impl, value as k7.a_2)
        8 -> SearchHistoryDao_Impl.runWithConnection(receiver as SearchHistoryDao_Impl, value as k7.a_2)
        9 -> SearchTopHistoryDao_Impl.runWithConnection(receiver as SearchTopHistoryDao_Impl, value as k7.a_2)
        // Passes the Int argument to z0 together with the state's own e field.
        10 -> {
            val state = receiver as o_2
            state.z0(value as Int, state.e)
        }
        // The argument is negated into delta. A negative delta becomes zero unless u() holds, and
        // a positive one unless s() holds; the result is returned negated again. Otherwise delta
        // builds up in h, which is turned into whole steps only once |h| exceeds 0.5. For example,
        // a value of -0.3 with h at 0 leaves h at 0.3 and moves nothing, and a further -0.4 makes
        // h 0.7, giving steps = 1.
        11 -> {
            val state = receiver as x_2
            var delta = -(value as Float)
            if (delta < 0.0f && !state.u() || delta > 0.0f && !state.s()) {
                delta = 0.0f
            } else {
                if (!(abs(state.h) <= 0.5f)) {
                    n1.a_2.c("entered drag with non-zero pending scroll")
                }
                // Branch 14 runs the same steps but sets no flag at this point.
                state.d = true
                state.h += delta
                if (abs(state.h) > 0.5f) {
                    val pending = state.h
                    val steps = Math.round(pending)
                    // A step goes ahead only if both f's value and c (when present) can shift by
                    // steps; if c cannot, next is cleared and nothing is applied.
                    var next: r_2? = (state.f.value as r_2).d(steps, !state.b)
                    if (next != null) {
                        val current = state.c
                        if (current != null) {
                            val shifted = current.d(steps, true)
                            if (shifted != null) {
                                state.c = shifted
                            } else {
                                next = null
                            }
                        }
                    }
                    // On success the new value is applied, v is signalled with Unit, and c
                    // receives the consumed amount pending - h. On failure, any handle k is
                    // invoked and c receives b() instead.
                    if (next != null) {
                        state.a(next, state.b, true)
                        state.v.value = Unit
                        state.c(pending - state.h, next)
                    } else {
                        val handle: f0_2? = state.k
                        if (handle != null) {
                            handle.k()
                        }
                        state.c(pending - state.h, state.b())
                    }
                }
                // Any amount still pending beyond 0.5 is taken out of delta and cleared, so the
                // return value counts only what was consumed; for example, delta 1.2 with h still
                // at 1.2 here gives delta 0 and h 0.
                if (!(abs(state.h) <= 0.5f)) {
                    delta -= state.h
                    state.h = 0.0f
                }
            }
            -delta
        }
        12 -> {
            val scope = receiver as c_2
            scope.j(null)
            Unit
        }
        13 -> (receiver as i_2).s(value as Int)
        // Same steps as branch 11, using fields g, e, r and j, except that steps come from
        // oi.c_2.b(pending) rather than Math.round.
        14 -> {
            val state = receiver as v_2
            var delta = -(value as Float)
            if (delta < 0.0f && !state.u() || delta > 0.0f && !state.s()) {
                delta = 0.0f
            } else {
                if (!(abs(state.g) <= 0.5f)) {
                    n1.a_2.c("entered drag with non-zero pending scroll")
                }
                state.g += delta
                if (abs(state.g) > 0.5f) {
                    val pending = state.g
                    val steps = oi.c_2.b(pending)
                    var next: r1.o_2? = (state.e.value as r1.o_2).d(steps, !state.b)
                    if (next != null) {
                        val current = state.c
                        if (current != null) {
                            val shifted = current.d(steps, true)
                            if (shifted != null) {
                                state.c = shifted
                            } else {
                                next = null
                            }
                        }
                    }
                    if (next != null) {
                        state.a(next, state.b, true)
                        state.r.value = Unit
                        state.c(pending - state.g, next)
                    } else {
                        val handle: f0_2? = state.j
                        if (handle != null) {
                            handle.k()
                        }
                        state.c(pending - state.g, state.b())
                    }
                }
                if (!(abs(state.g) <= 0.5f)) {
                    delta -= state.g
                    state.g = 0.0f
                }
            }
            -delta
        }
        // Builds an m0_2 from the receiver with a fixed code: 1 here, and 3 for kind 16.
        15 -> m0_2(receiver as q_2, 1)
        16 -> m0_2(receiver as z_2, 3)
        // A null predicate accepts every value.
        17 -> {
            val predicate = receiver as f_2?
            if (predicate != null) predicate.c(value) else true
        }
        // Copies the annotations of serializer.b's descriptor into builder.b, using an empty list
        // when serializer.b or its descriptor is null.
        18 -> {
            val serializer = receiver as sl.a_2
            val builder = value as ul.a_2
            val descriptor: g_2? = serializer.b?.descriptor
            val annotations = descriptor?.annotations ?: emptyList()
            builder.b = annotations
            Unit
        }
        // Adds a "type" element and a "value" element whose descriptor name wraps serializer.a.f()
        // in the Polymorphic<...> text with no type parameters, then sets builder.b from
        // serializer.b.
        19 -> {
            val serializer = receiver as sl.f_2
            val builder = value as ul.a_2
            b8.x_2.y(p0_2.a)
            ul.a_2.a(builder, "type", h1_2.b)
            val name = "kotlinx.serialization.Polymorphic<" + serializer.a.f() + ">"
            val typeParameters = emptyArray<g_2>()
            ul.a_2.a(builder, "value", l.g(name, ul.i_2.d, typeParameters))
            builder.b = serializer.b
            Unit
        }
        // Forwards the toggle's Boolean to the page view holder, as branch 24 does for the other
        // page.
        20 -> SubscriptionPage004ViewHolder.onToggleChanged(receiver as SubscriptionPage004ViewHolder, value as Boolean)
        21 -> {
            val serializer = receiver as wl.v_2
            val builder = value as ul.a_2
            builder.b = serializer.d as List<Nothing>
            Unit
        }
        22 -> {
            val index = value as Int
            val descriptor = receiver as g_2
            // Joins descriptor.f(index) and descriptor.h(index).i() with ": ".
            descriptor.f(index) + ": " + descriptor.h(index).i()
        }
        // serializer.b must not be null, since !! throws otherwise, and c and d must both be
        // sl.c_2.
        23 -> {
            val serializer = receiver as sl.a_2
            val builder = value as ul.a_2
            ul.a_2.a(builder, "first", serializer.b!!.descriptor)
            ul.a_2.a(builder, "second", (serializer.c as sl.c_2).descriptor)
            ul.a_2.a(builder, "third", (serializer.d as sl.c_2).descriptor)
            Unit
        }
        24 -> SubscriptionPage009ViewHolder.onToggleChanged(receiver as SubscriptionPage009ViewHolder, value as Boolean)
        25 -> {
            val loader = receiver as x3.l
            val request = value as a0_2
            // Resends the request through loader.a with its first field set to null and fields b
            // to e copied, and returns the value of the result.
            loader.a(a0_2(null, request.b, request.c, request.d, request.e)).value
        }
        // Returns field m of the receiver and ignores the argument.
        26 -> (receiver as d0.r_2).m
        27 -> {
            val encoder = receiver as n_2
            val node = value as xl.n_2
            // Calls M with the String that CollectionsKt.X takes from encoder.a, together with the
            // node.
            encoder.M(CollectionsKt.X(encoder.a) as String, node)
            Unit
        }
        else -> receiver as sl.c_2
    }
}
