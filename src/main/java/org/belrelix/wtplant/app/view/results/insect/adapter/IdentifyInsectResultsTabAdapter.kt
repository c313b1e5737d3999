/*
 * Supplies the pages of the insect results tabs, where each result item becomes either an insect
 * detail fragment or a no-matches fragment. The diff callback lets the base adapter tell which
 * pages are the same item across list updates, keyed by server object id for found objects.
 */
package org.belrelix.wtplant.app.view.results.insect.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import org.belrelix.wtplant.app.view.objectinfo.items.ObjectNoMatchesFragment
import org.belrelix.wtplant.app.view.objectinfo.items.insect.InsectInResultsFragment
import org.belrelix.wtplant.app.view.results.IdentifyObjectResultUi
import org.belrelix.wtplant.app.view.util.recycler.DiffFragmentStateAdapter

class IdentifyInsectResultsTabAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    initialItems: List<IdentifyObjectResultUi>,
) : DiffFragmentStateAdapter<IdentifyObjectResultUi>(fragmentManager, lifecycle, DIFF_CALLBACK, initialItems) {

    /**
     * The when has no else branch, so it relies on IdentifyObjectUi and NoMatchesUi covering every
     * case. Any new subtype needs a branch here before this compiles.
     */
    override fun createFragment(position: Int): Fragment {
        val item = getItem(position)
        return when (item) {
            is IdentifyObjectResultUi.IdentifyObjectUi -> {
                // The parameter names differ from the item's fields: serverUserImageId goes to
                // serverImageId, objectImageId goes to insectImageId, and userImageId goes to
                // localUserImageId. Keep this mapping in step when either side changes.
                InsectInResultsFragment.newInstance(
                    trackingId = item.trackingId,
                    serverObjectId = item.serverObjectId,
                    serverImageId = item.serverUserImageId,
                    insectImageId = item.objectImageId,
                    localUserImageId = item.userImageId,
                )
            }
            is IdentifyObjectResultUi.NoMatchesUi -> {
                ObjectNoMatchesFragment.newInstanceByInsect()
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<IdentifyObjectResultUi>() {
            override fun areItemsTheSame(
                oldItem: IdentifyObjectResultUi,
                newItem: IdentifyObjectResultUi
            ): Boolean {
                // Two found objects count as the same page when serverObjectId matches, even if
                // other fields differ. Any two NoMatchesUi are the same page, and a found object
                // and a NoMatchesUi never are. For example, replacing one NoMatchesUi with one
                // IdentifyObjectUi gives false, so the page is treated as removed and inserted.
                return when {
                    oldItem is IdentifyObjectResultUi.IdentifyObjectUi && newItem is IdentifyObjectResultUi.IdentifyObjectUi -> {
                        oldItem.serverObjectId == newItem.serverObjectId
                    }
                    oldItem is IdentifyObjectResultUi.NoMatchesUi && newItem is IdentifyObjectResultUi.NoMatchesUi -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
            }

            override fun areContentsTheSame(
                oldItem: IdentifyObjectResultUi,
                newItem: IdentifyObjectResultUi
            ): Boolean {
                // The item types' equals decides whether a page's content changed. Items that
                // match by id but are unequal here are reported as changed.
                return oldItem == newItem
            }
        }
    }
}
