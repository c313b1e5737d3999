/*
 * Supplies one page per mushroom identification result, turning each list item into either a
 * mushroom result fragment or a no-matches fragment. The items live in the base
 * DiffFragmentStateAdapter, which is given the initial list and the DIFF_CALLBACK below.
 * createFragment reads an item by position, and the callback compares old and new lists when they
 * change.
 */
package org.belrelix.wtplant.app.view.results.mushroom.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import org.belrelix.wtplant.app.view.objectinfo.items.ObjectNoMatchesFragment
import org.belrelix.wtplant.app.view.objectinfo.items.mushroom.MushroomInResultsFragment
import org.belrelix.wtplant.app.view.results.IdentifyObjectResultUi
import org.belrelix.wtplant.app.view.util.recycler.DiffFragmentStateAdapter

class IdentifyMushroomResultsTabAdapter(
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
        // The when has no else branch, so it must cover every subtype of IdentifyObjectResultUi. A
        // new subtype will not compile until it is mapped to a fragment here.
        return when (val object_ = getItem(position)) {
            is IdentifyObjectResultUi.IdentifyObjectUi -> MushroomInResultsFragment.newInstance(
                trackingId = object_.trackingId,
                serverObjectId = object_.serverObjectId,
                serverImageId = object_.serverUserImageId,
                plantImageId = object_.objectImageId,
                localUserImageId = object_.userImageId,
            )
            is IdentifyObjectResultUi.NoMatchesUi -> ObjectNoMatchesFragment.newInstanceByMushroom()
        }
    }

    companion object {
        /**
         * Kept in the companion object because the superclass constructor call needs it before any
         * instance exists.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<IdentifyObjectResultUi>() {
            override fun areItemsTheSame(oldItem: IdentifyObjectResultUi, newItem: IdentifyObjectResultUi): Boolean {
                return if (oldItem is IdentifyObjectResultUi.IdentifyObjectUi && newItem is IdentifyObjectResultUi.IdentifyObjectUi) {
                    // Two results are the same item when their serverObjectId is equal, even if
                    // other fields differ. Any NoMatchesUi matches any other NoMatchesUi, and a
                    // result never matches a NoMatchesUi. Example: old [id 5, id 7] and new [id 7]
                    // keeps id 7 as the same item.
                    oldItem.serverObjectId == newItem.serverObjectId
                } else {
                    oldItem is IdentifyObjectResultUi.NoMatchesUi && newItem is IdentifyObjectResultUi.NoMatchesUi
                }
            }

            override fun areContentsTheSame(oldItem: IdentifyObjectResultUi, newItem: IdentifyObjectResultUi): Boolean {
                // Uses the equals of IdentifyObjectResultUi, so a matched item with any changed
                // field counts as changed content.
                return oldItem == newItem
            }
        }
    }
}
