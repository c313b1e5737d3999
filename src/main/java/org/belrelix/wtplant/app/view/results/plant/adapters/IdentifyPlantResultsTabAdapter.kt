/*
 * Supplies one page per plant identification result, turning each list item into either a plant
 * result fragment or a no-matches fragment. The item list is held by the base
 * DiffFragmentStateAdapter, which gets the initial list and DIFF_CALLBACK. createFragment fetches
 * an item by position, and the callback lets the base class match items between the old and new
 * lists.
 */
package org.belrelix.wtplant.app.view.results.plant.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import org.belrelix.wtplant.app.view.objectinfo.items.ObjectNoMatchesFragment
import org.belrelix.wtplant.app.view.objectinfo.items.plant.PlantInResultsFragment
import org.belrelix.wtplant.app.view.results.IdentifyObjectResultUi
import org.belrelix.wtplant.app.view.util.recycler.DiffFragmentStateAdapter

class IdentifyPlantResultsTabAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    initialItems: List<IdentifyObjectResultUi>,
) : DiffFragmentStateAdapter<IdentifyObjectResultUi>(
    fragmentManager = fragmentManager,
    lifecycle = lifecycle,
    diffCallback = DIFF_CALLBACK,
    initialItems = initialItems
) {
    override fun createFragment(position: Int): Fragment {
        // With no else branch, this when must handle every IdentifyObjectResultUi subtype. Adding
        // a subtype breaks compilation here until it gets a fragment.
        return when (val object_ = getItem(position)) {
            is IdentifyObjectResultUi.IdentifyObjectUi -> PlantInResultsFragment.newInstance(
                trackingId = object_.trackingId,
                serverObjectId = object_.serverObjectId,
                serverImageId = object_.serverUserImageId,
                plantImageId = object_.objectImageId,
                ref = object_.ref,
                localUserImageId = object_.userImageId,
                isPlantHealthy = object_.isPlantHealthy
            )
            is IdentifyObjectResultUi.NoMatchesUi -> ObjectNoMatchesFragment.newInstanceByPlant()
        }
    }

    companion object {
        /**
         * Lives in the companion object so it can be passed in the superclass constructor call
         * above.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<IdentifyObjectResultUi>() {
            override fun areItemsTheSame(oldItem: IdentifyObjectResultUi, newItem: IdentifyObjectResultUi): Boolean {
                return if (oldItem is IdentifyObjectResultUi.IdentifyObjectUi && newItem is IdentifyObjectResultUi.IdentifyObjectUi) {
                    // Results are matched by serverObjectId alone, and all NoMatchesUi items match
                    // each other. A result and a NoMatchesUi are never the same item, so swapping
                    // one for the other counts as a removal plus an insertion.
                    oldItem.serverObjectId == newItem.serverObjectId
                } else {
                    oldItem is IdentifyObjectResultUi.NoMatchesUi && newItem is IdentifyObjectResultUi.NoMatchesUi
                }
            }

            override fun areContentsTheSame(oldItem: IdentifyObjectResultUi, newItem: IdentifyObjectResultUi): Boolean {
                // Full equality through the item's equals, so a change in any field of a matched
                // item is reported as a content change.
                return oldItem == newItem
            }
        }
    }
}
