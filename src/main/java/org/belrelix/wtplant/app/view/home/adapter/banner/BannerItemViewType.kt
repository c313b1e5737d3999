/*
 * Makes banner rows for the home list by inflating a view through createView and wrapping it in a
 * BannerViewHolder.
 */
package org.belrelix.wtplant.app.view.home.adapter.banner

import android.content.Context
import android.view.ViewGroup

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

import recycler.BaseViewHolder
import recycler.ItemViewType

class BannerItemViewType : ItemViewType<BannerEntry>(TYPE_ID) {

    companion object {
        /**
         * The banner layout's resource id also serves as this view type's id.
         */
        const val TYPE_ID = R.layout.home_item_banner
    }

    override fun createViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<BannerEntry> =
        BannerViewHolder(createView(context, parent))
}
