/*
 * Scrolls the hint list to a tapped hint through the adapter's snap helper.
 */
package org.belrelix.wtplant.app.view.capture

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CaptureFragmentHintClickListener(
    private val adapter: CaptureFragment.HintAdapter,
    private val holder: CaptureFragment.HintAdapter.HintViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // adapterPosition is NO_POSITION while the holder is being removed or a layout is pending,
        // and such taps are ignored.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            adapter.snapHelper.scrollTo(holder.adapterPosition, true)
        }
    }
}
