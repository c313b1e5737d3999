/*
 * Feeds a ViewPager2 with three tabs, creating PlantTabFragment, RemindersTabFragment or
 * SnapHistoryFragment for positions 0 to 2, with FragmentStateAdapter tied to the given manager
 * and lifecycle.
 */
package org.belrelix.wtplant.app.view.plants

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.belrelix.wtplant.app.view.plants.plant.PlantTabFragment
import org.belrelix.wtplant.app.view.plants.reminders.RemindersTabFragment
import org.belrelix.wtplant.app.view.plants.snap.SnapHistoryFragment

class MyPlantsTabAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = TAB_COUNT

    /**
     * A new fragment is built on each call, and any position outside 0..2 throws, so TAB_COUNT and
     * this `when` must change together.
     */
    override fun createFragment(position: Int): Fragment = when(position) {
        0 -> PlantTabFragment()
        1 -> RemindersTabFragment()
        2 -> SnapHistoryFragment()
        else -> throw IllegalStateException("Unknown tab position")
    }

    companion object {
        private const val TAB_COUNT = 3
    }
}
