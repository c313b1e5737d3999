/*
 * Extension helpers for RecyclerView: a smooth scroll to position 0 that takes a set time, a
 * search of the attached children for a view holder of a given type, and access to the
 * RecyclerView inside a ViewPager2.
 */
package org.belrelix.wtplant.app.view.util.recycler

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

const val DEFAULT_TIME_RECYCLER_FAST_SMOOTH_SCROLL = 150F

fun RecyclerView.fastSmoothScrollToTop(timeOfScrolling: Float = DEFAULT_TIME_RECYCLER_FAST_SMOOTH_SCROLL) {
    // Throws ClassCastException unless the layout manager is a LinearLayoutManager.
    val layoutManager = layoutManager as LinearLayoutManager
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Divides the time by the current scroll offset, so the trip takes about
            // timeOfScrolling ms at any distance; for example, 150 / 3000 px gives 0.05 ms per
            // pixel.
            return timeOfScrolling / computeVerticalScrollOffset()
        }
    }

    smoothScroller.targetPosition = 0
    layoutManager.startSmoothScroll(smoothScroller)
}

/**
 * Checks only the attached children, in child order, and returns the first match or null.
 */
inline fun <reified T : RecyclerView.ViewHolder> RecyclerView.findViewHolder(): T? {
    (0 until childCount).forEach { i ->
        val child = getChildAt(i)
        (getChildViewHolder(child) as? T)?.let { return it }
    }
    return null
}

/**
 * Takes the pager's first child and casts it.
 */
val ViewPager2.recyclerView: RecyclerView
    get() = getChildAt(0) as RecyclerView
