package org.belrelix.wtplant.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls this list to adapter [position] and waits until it draws that row (a laid-out child view, as the user sees it); gives the row.
 * While the row is not drawn it scrolls there again, as the user would: a list drops a scroll to a position its adapter does not
 * hold yet (a ListAdapter diffs in the background), and a list may scroll itself away (Explore's feed goes to the top when its item
 * count changes).
 */
fun RecyclerView.awaitDrawnRow(position: Int = 0): View {
    scrollToPosition(position)
    return awaitNotNull("row $position is drawn") {
        findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.parent === this && it.width > 0 && it.height > 0 }
            ?: run { scrollToPosition(position); null }
    }
}
