package org.belrelix.wtplant.app.view.objectinfo.v2

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.properties.Delegates

abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts as EXPANDED, so an offset of 0 on the first callback does not notify; the handler
     * fires only when the state actually differs.
     */
    private var currentState: State by Delegates.observable(State.EXPANDED) { _, oldValue, newValue ->
        if (newValue != oldValue) onStateChanged(newValue)
    }

    final override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        currentState = when {
            verticalOffset == 0 -> State.EXPANDED
            // abs removes the sign of the offset. With a scroll range of 300, an offset of -300
            // gives COLLAPSED and -150 gives IDLE.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
    }

    abstract fun onStateChanged(state: State)

    enum class State { COLLAPSED, EXPANDED, IDLE }
}
