package org.belrelix.wtplant.app.view.util.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * The RecyclerView a ViewPager2 shows its pages in (its only child).
 */
fun ViewPager2.getRecyclerView(): RecyclerView = getChildAt(0) as RecyclerView
