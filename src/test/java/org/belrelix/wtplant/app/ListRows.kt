package org.belrelix.wtplant.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Scrolls this list to adapter [position] and waits until it draws that row (a laid-out child view, as the user sees it); gives the row. */
fun RecyclerView.awaitDrawnRow(position: Int = 0): View {
    scrollToPosition(position)
    return awaitNotNull("row $position is drawn") {
        findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.parent === this && it.width > 0 && it.height > 0 }
    }
}
