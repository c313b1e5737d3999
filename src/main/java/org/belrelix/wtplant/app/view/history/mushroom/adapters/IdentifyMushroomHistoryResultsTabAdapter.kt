/*
 * Supplies one MushroomInResultsFragment per mushroom history result, leaving item storage and
 * list updates to DiffFragmentStateAdapter. Each page is built on demand from the item at its
 * position. DIFF_CALLBACK decides how a new list maps onto pages that already exist.
 */
package org.belrelix.wtplant.app.view.history.mushroom.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import org.belrelix.wtplant.app.view.history.mushroom.MushroomResultUi
import org.belrelix.wtplant.app.view.objectinfo.items.mushroom.MushroomInResultsFragment
import org.belrelix.wtplant.app.view.util.recycler.DiffFragmentStateAdapter

class IdentifyMushroomHistoryResultsTabAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    initialItems: List<MushroomResultUi>
) : DiffFragmentStateAdapter<MushroomResultUi>(
    fragmentManager = fragmentManager,
    lifecycle = lifecycle,
    diffCallback = DIFF_CALLBACK,
    initialItems = initialItems
) {

    /**
     * Passes the item's ids positionally, so their order here must match the parameter order of
     * newInstance.
     */
    override fun createFragment(position: Int): Fragment {
        val item = getItem(position)
        return MushroomInResultsFragment.newInstance(
            item.trackingId,
            item.serverObjectId,
            item.serverUserImageId,
            item.plantImageId
        )
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MushroomResultUi>() {
            override fun areItemsTheSame(
                oldItem: MushroomResultUi,
                newItem: MushroomResultUi
            ): Boolean {
                // Identity rests on serverObjectId alone, so two results sharing that id count as
                // one entry even if their other ids differ.
                return oldItem.serverObjectId == newItem.serverObjectId
            }

            override fun areContentsTheSame(
                oldItem: MushroomResultUi,
                newItem: MushroomResultUi
            ): Boolean {
                // This is only consulted for entries already matched by id. Any inequality marks
                // the page as changed rather than removed and added.
                return oldItem == newItem
            }
        }
    }
}
