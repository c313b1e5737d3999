/*
 * Binds the reminder header. It first selects the tab given by the data, then attaches a new tab
 * listener that forwards later selections to the entry. It loads the background image only on the
 * first bind of this holder. currentTabListener holds the single attached listener so that the
 * next bind can remove it, and bgLoaded records that a load was started.
 */
package org.belrelix.wtplant.app.view.home.adapter.reminder

import android.view.View

import com.google.android.material.tabs.TabLayout

import org.belrelix.wtplant.app.view.home.model.ReminderHeaderUi
import org.belrelix.wtplant.app.view.util.ImageRequest
import org.belrelix.wtplant.app.view.util.load

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.HomeItemReminderHedaerBinding

import recycler.EntryViewHolder

class ReminderHeaderViewHolder(
    itemView: View
) : EntryViewHolder<ReminderHeaderEntry>(itemView) {

    private val binding = HomeItemReminderHedaerBinding.bind(itemView)

    private var currentTabListener: TabLayout.OnTabSelectedListener? = null

    override fun bind(entry: ReminderHeaderEntry) = with(binding) {
        // No listener is attached while selectTab runs below, so setting the tab from data calls
        // no callbacks, old or new.
        currentTabListener?.let { tabs.removeOnTabSelectedListener(it) }
        currentTabListener = null
        when (entry.data.tab) {
            ReminderHeaderUi.TabUi.TODAY -> tabs.selectTab(tabs.getTabAt(TAB_POSITION_TODAY), true)
            ReminderHeaderUi.TabUi.UPCOMING -> tabs.selectTab(tabs.getTabAt(TAB_POSITION_UPCOMING), true)
        }
        // Positions other than 0 and 1 are ignored; reselecting or unselecting a tab does nothing.
        val tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    TAB_POSITION_TODAY -> entry.tabChangeListener.onTodaySelected()
                    TAB_POSITION_UPCOMING -> entry.tabChangeListener.onUpcomingSelected()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }
        // Replaces the listener added by the previous bind
        tabs.addOnTabSelectedListener(tabListener)
        currentTabListener = tabListener

        // bgLoaded is set right after the load starts, so later binds skip reloading even before
        // the load finishes.
        if (bgLoaded.not()) {
            background.load(entry.data.bgImage) {
                transition(ImageRequest.Transition.CROSS_FADE)
                successListener {
                    bgLoaded = true
                }
            }
            bgLoaded = true
        }
        background.setOnLongClickListener {
            entry.bgLongClickListener()
            true
        }
        Unit
    }

    /**
     * Kept per holder, so each new holder loads the background once; it is initialised at
     * construction, before any bind.
     */
    private var bgLoaded = false

    companion object {
        private const val TAB_POSITION_TODAY = 0
        private const val TAB_POSITION_UPCOMING = 1
    }
}
