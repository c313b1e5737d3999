/*
 * Scroll listener that shrinks an extended floating action button on any vertical movement and
 * extends it again once scrolling stops at the very top. The button is held weakly, so once it is
 * collected both callbacks do nothing.
 */
package org.belrelix.wtplant.app.view.util.recycler

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.lang.ref.WeakReference

class ExtendedFloatingActionButtonScrollListener(
    fab: ExtendedFloatingActionButton
) : RecyclerView.OnScrollListener() {

    private val fabWeak = WeakReference(fab)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // A scroll offset of 0 means the list rests at its top.
        if (
            newState == RecyclerView.SCROLL_STATE_IDLE &&
            fabWeak.get()?.isExtended == false &&
            recyclerView.computeVerticalScrollOffset() == 0
        ) {
            fabWeak.get()?.extend()
        } // else we don't care

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (
            dy != 0 &&
            fabWeak.get()?.isExtended == true
        ) {
            fabWeak.get()?.shrink()
        } // else we don't care
    }

}
