/*
 * Supplies one PlantInResultsFragment per plant history result, leaving item storage and list
 * updates to DiffFragmentStateAdapter. A page is created from the item at its position only when
 * needed. DIFF_CALLBACK matches new results to existing pages by server object id.
 */
package org.belrelix.wtplant.app.view.history.plant.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import org.belrelix.wtplant.app.view.history.plant.PlantResultUi
import org.belrelix.wtplant.app.view.objectinfo.items.plant.PlantInResultsFragment
import org.belrelix.wtplant.app.view.util.recycler.DiffFragmentStateAdapter

class IdentifyPlantHistoryResultsTabAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    initialItems: List<PlantResultUi>
) : DiffFragmentStateAdapter<PlantResultUi>(
    fragmentManager = fragmentManager,
    lifecycle = lifecycle,
    diffCallback = DIFF_CALLBACK,
    initialItems = initialItems
) {

    /**
     * Named arguments make the order irrelevant; note serverUserImageId is handed over as
     * serverImageId, and ref and a possibly null isPlantHealthy travel too.
     */
    override fun createFragment(position: Int): Fragment {
        val item = getItem(position)
        return PlantInResultsFragment.newInstance(
            trackingId = item.trackingId,
            serverObjectId = item.serverObjectId,
            serverImageId = item.serverUserImageId,
            plantImageId = item.plantImageId,
            ref = item.ref,
            isPlantHealthy = item.isPlantHealthy
        )
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PlantResultUi>() {
            override fun areItemsTheSame(oldItem: PlantResultUi, newItem: PlantResultUi): Boolean {
                // Results sharing a serverObjectId are treated as the same page, whatever their
                // trackingId.
                return oldItem.serverObjectId == newItem.serverObjectId
            }

            override fun areContentsTheSame(oldItem: PlantResultUi, newItem: PlantResultUi): Boolean {
                // Data class equality covers all six fields, so isPlantHealthy moving from null to
                // true alone marks the page changed.
                return oldItem == newItem
            }
        }
    }
}
