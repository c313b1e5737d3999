/*
 * Pager adapter that builds one InsectInResultsFragment page for each InsectResultUi and passes
 * the item's ids to it. The base class receives the diff callback and the initial list. The
 * callback treats items with the same serverObjectId as the same page and compares whole values to
 * detect content changes.
 */
package org.belrelix.wtplant.app.view.history.insect.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import org.belrelix.wtplant.app.view.history.insect.InsectResultUi
import org.belrelix.wtplant.app.view.objectinfo.items.insect.InsectInResultsFragment
import org.belrelix.wtplant.app.view.util.recycler.DiffFragmentStateAdapter

class IdentifyInsectHistoryResultsTabAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    initialItems: List<InsectResultUi>,
) : DiffFragmentStateAdapter<InsectResultUi>(fragmentManager, lifecycle, DIFF_CALLBACK, initialItems) {

    /**
     * The page is built only from the four ids of the item at this position.
     */
    override fun createFragment(position: Int): Fragment {
        val insectId = getItem(position)
        return InsectInResultsFragment.newInstance(
            insectId.trackingId,
            insectId.serverObjectId,
            insectId.serverUserImageId,
            insectId.insectImageId
        )
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<InsectResultUi>() {
            override fun areItemsTheSame(oldItem: InsectResultUi, newItem: InsectResultUi): Boolean {
                // Identity rests on serverObjectId alone, so two items that share it count as one
                // page even if their trackingId differs.
                return oldItem.serverObjectId == newItem.serverObjectId
            }

            override fun areContentsTheSame(oldItem: InsectResultUi, newItem: InsectResultUi): Boolean {
                // Data class equality compares all four fields, so any changed id counts as
                // changed content.
                return oldItem == newItem
            }
        }
    }
}
