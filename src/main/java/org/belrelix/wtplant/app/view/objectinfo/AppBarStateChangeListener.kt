/*
 * Turns an AppBarLayout's offset changes into three states and calls onStateChanged only when the
 * state differs from the last one; since it starts as EXPANDED, the first report comes on leaving
 * full expansion.
 */
package org.belrelix.wtplant.app.view.objectinfo

import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs
import kotlin.properties.Delegates

abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    enum class State {
        COLLAPSED,
        EXPANDED,
        IDLE
    }

    private var currentState: State by Delegates.observable(State.EXPANDED) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            onStateChanged(newValue)
        }
    }

    final override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        currentState = when {
            offset == 0 -> State.EXPANDED
            // abs ignores the sign of the offset; e.g. with a scroll range of 200, an offset of
            // -200 gives COLLAPSED and -120 gives IDLE.
            abs(offset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
    }

    abstract fun onStateChanged(state: State)
}
