/*
 * Implements the four-argument o_2 callable, with the body picked by the kind fixed at
 * construction. Kind 0 resolves a Typeface through the owner's state and keeps the previous result
 * alongside a new one. Kind 1 passes the query to the owner and then opens an SQLiteCursor. Any
 * other kind draws an image from p1, using change bits in p3 to decide whether to run or skip. The
 * owner is cast to whatever type the chosen branch needs.
 */
package app.resource

import app.dispatch2.v_2
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import app.resource.d_2
import jh.m_2
import jh.n_2
import kotlin.collections.i0_2
import mi.o_2
import o1.s_2
import x3.c0_2
import x3.d0_2
import x3.l
import x3.q_2
import x3.r_2
import x3.u_2

class ResourceFactory : o_2 {
    @JvmField val kind: Int
    @JvmField val owner: Any

    /**
     * An n_2 owner always gets kind 2, so invoke takes the image branch.
     */
    constructor(owner: n_2) {
        kind = 2
        nh.o_2.DRAWABLE
        this.owner = owner
    }

    constructor(owner: Any, kind: Int) {
        this.kind = kind
        this.owner = owner
    }

    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any {
        return when (kind) {
            0 -> {
                val state = owner as d_2
                val resolved: d0_2 = (state.e as l).b(
                    p0 as x3.k,
                    p1 as u_2,
                    (p2 as q_2).a,
                    (p3 as r_2).a,
                )
                // A c0_2 result is read directly from its a field. Any other result is first
                // chained onto state.j.
                if (resolved !is c0_2) {
                    // Remember the new result together with the previous one before reading it back.
                    val previous = state.j
                    val entry = a4.a_2(resolved, previous)
                    state.j = entry
                    entry.d as Typeface
                } else {
                    resolved.a as Typeface
                }
            }
            1 -> {
                // The owner receives the query before the cursor exists. The cursor is then built
                // from the driver in p1 and the table name in p2.
                val query = p3 as SQLiteQuery
                (owner as l7.f_2).B(m7.i_2(query))
                SQLiteCursor(p1 as SQLiteCursorDriver?, p2 as String?, query)
            }
            else -> {
                val drawableType = nh.o_2.DRAWABLE
                val imageOwner = owner as n_2
                val scope = p0 as s_2
                val imageState = p1 as m_2
                val composer = p2 as a2.o_2
                var changed = p3 as Int
                // The 0x30 bits are filled in only when the caller left both clear. For example,
                // changed 0 with f(imageState) true becomes 32.
                if ((changed and 0x30) == 0) {
                    changed = changed or if ((composer as v_2).f(imageState)) 32 else 16
                }
                // The result is false only when bits 16 and 128 are set and bit 1 is clear. For
                // example, 144 gives false and 32 gives true.
                val shouldRun = (changed and 0x91) != 144
                val forceFlag = changed and 1
                val composerImpl = composer as v_2
                if (composerImpl.N(forceFlag, shouldRun)) {
                    val image = qa.i_2.F(imageState, drawableType)
                    // Only an f_2 image builds a painter and draws. Both branches still call V,
                    // and p(false) follows either one.
                    if (image is nh.f_2) {
                        composerImpl.V(-1311423400)
                        val painter = android.support.v4.media.session.a_2.p(
                            image.a as Drawable,
                            i0_2.a,
                            composerImpl,
                            48,
                        )
                        ab.g_2.a(imageOwner, m2.j_2.a, painter, composerImpl, 48)
                    } else {
                        composerImpl.V(-1324014391)
                    }
                    composerImpl.p(false)
                } else {
                    // Taken when N reports that the body need not run.
                    composerImpl.Q()
                }
                Unit
            }
        }
    }
}
