/*
 * Makes daily insight rows for the home list by inflating a view through createView and wrapping
 * it in a DailyInsightViewHolder.
 */
package org.belrelix.wtplant.app.view.home.adapter.insight

import android.content.Context
import android.view.ViewGroup

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

import recycler.BaseViewHolder
import recycler.ItemViewType

class DailyInsightItemViewType : ItemViewType<DailyInsightEntry>(
    TYPE_ID
) {

    companion object {
        /**
         * The daily insight layout's resource id also serves as this view type's id.
         */
        const val TYPE_ID = R.layout.home_item_daily_insight
    }

    override fun createViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<DailyInsightEntry> =
        DailyInsightViewHolder(createView(context, parent))
}
