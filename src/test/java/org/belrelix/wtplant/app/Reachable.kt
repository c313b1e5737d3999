package org.belrelix.wtplant.app

import android.graphics.Rect
import android.view.View

/**
 * This view, once the user can reach it: shown, with a size, and on screen, or inside a scroll container (a scroll
 * view, a list, a pager) that is reachable itself and can bring it there. performClick() and setText() work on any
 * view, seen or not, so a test checks this before it taps or types.
 */
fun <T : View> T.reached(): T = also {
    check(isShown && reachable(this)) {
        "${runCatching { resources.getResourceEntryName(id) }.getOrDefault(javaClass.simpleName)} can't be reached: ${width}x$height"
    }
}

private fun reachable(v: View): Boolean {
    if (v.width > 0 && v.height > 0 && v.getGlobalVisibleRect(Rect())) return true
    var p = v.parent as? View
    while (p != null && !p.scrolls()) p = p.parent as? View
    return p != null && v.width > 0 && v.height > 0 && p.width > 0 && p.height > 0 && reachable(p)
}

private fun View.scrolls() = this is android.widget.ScrollView || this is androidx.core.widget.NestedScrollView ||
    this is android.widget.HorizontalScrollView || this is androidx.recyclerview.widget.RecyclerView ||
    javaClass.simpleName == "ViewPager2" || javaClass.simpleName == "ViewPager"
