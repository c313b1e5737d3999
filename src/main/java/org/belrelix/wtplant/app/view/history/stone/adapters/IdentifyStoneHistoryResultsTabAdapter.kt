/*
 * Shows each stone result as its own fragment page, built from that result's ids. The diff
 * callback below decides how an old list and a new list line up: an item's identity is its server
 * object id, and its content is all four fields together.
 */
package org.belrelix.wtplant.app.view.history.stone.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import org.belrelix.wtplant.app.view.history.stone.StoneResultUi
import org.belrelix.wtplant.app.view.objectinfo.items.stone.StoneInResultsFragment
import org.belrelix.wtplant.app.view.util.recycler.DiffFragmentStateAdapter

class IdentifyStoneHistoryResultsTabAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    initialItems: List<StoneResultUi>,
) : DiffFragmentStateAdapter<StoneResultUi>(
    fragmentManager,
    lifecycle,
    DIFF_CALLBACK,
    initialItems
) {
    /**
     * Builds the page from the item at this position, passing its four ids in the order the
     * factory takes them.
     */
    override fun createFragment(position: Int): Fragment {
        val item = getItem(position)
        return StoneInResultsFragment.newInstance(
            item.trackingId,
            item.serverObjectId,
            item.serverUserImageId,
            item.stoneImageId,
        )
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StoneResultUi>() {
            override fun areItemsTheSame(
                oldItem: StoneResultUi,
                newItem: StoneResultUi
            ): Boolean {
                // Only the server object id counts, so two results with the same server object id
                // but different tracking ids are treated as one item.
                return oldItem.serverObjectId == newItem.serverObjectId
            }

            override fun areContentsTheSame(
                oldItem: StoneResultUi,
                newItem: StoneResultUi
            ): Boolean {
                // Data class equality compares all four fields, so a changed id counts as changed
                // content, such as an image id going from null to set.
                return oldItem == newItem
            }
        }
    }
}
