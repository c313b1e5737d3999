/*
 * Supplies the pages of a stone identification results tab: each result item becomes either a
 * stone details fragment built from its ids or a no matches fragment. The base adapter receives
 * the initial list and the diff callback below, so item identity and content comparison are
 * decided here.
 */
package org.belrelix.wtplant.app.view.results.stone.adapters

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import org.belrelix.wtplant.app.view.objectinfo.items.ObjectNoMatchesFragment
import org.belrelix.wtplant.app.view.objectinfo.items.stone.StoneInResultsFragment
import org.belrelix.wtplant.app.view.results.IdentifyObjectResultUi
import org.belrelix.wtplant.app.view.util.recycler.DiffFragmentStateAdapter

class IdentifyStoneResultsTabAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    initialItems: List<IdentifyObjectResultUi>
) : DiffFragmentStateAdapter<IdentifyObjectResultUi>(
    fragmentManager,
    lifecycle,
    DIFF_CALLBACK,
    initialItems
) {

    /**
     * The when is the return value, so it must cover every result kind; the identified case passes
     * its five ids to the fragment factory.
     */
    override fun createFragment(position: Int) = when (val data = getItem(position)) {
        is IdentifyObjectResultUi.IdentifyObjectUi -> {
            StoneInResultsFragment.newInstance(
                data.trackingId,
                data.serverObjectId,
                data.serverUserImageId,
                data.objectImageId,
                data.userImageId,
            )
        }

        is IdentifyObjectResultUi.NoMatchesUi -> ObjectNoMatchesFragment.newInstanceByStone()
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<IdentifyObjectResultUi>() {
            override fun areContentsTheSame(
                oldItem: IdentifyObjectResultUi,
                newItem: IdentifyObjectResultUi
            ) = oldItem == newItem

            // Identified results match on serverObjectId alone, e.g. two items with serverObjectId
            // 7 but different trackingId are the same item; any two no match entries match each
            // other, and mixed kinds never match.
            override fun areItemsTheSame(
                oldItem: IdentifyObjectResultUi,
                newItem: IdentifyObjectResultUi
            ) = if (oldItem is IdentifyObjectResultUi.IdentifyObjectUi &&
                newItem is IdentifyObjectResultUi.IdentifyObjectUi)
                oldItem.serverObjectId == newItem.serverObjectId
            else
                oldItem is IdentifyObjectResultUi.NoMatchesUi
                        &&
                        newItem is IdentifyObjectResultUi.NoMatchesUi
        }
    }
}
