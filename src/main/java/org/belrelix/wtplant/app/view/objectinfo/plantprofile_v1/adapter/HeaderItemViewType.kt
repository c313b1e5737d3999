/*
 * Defines the header row type, keyed by its header layout resource id, and wraps each view
 * returned by createView in a HeaderViewHolder.
 */
package org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter

import android.content.Context
import android.view.ViewGroup
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import recycler.BaseViewHolder
import recycler.ItemViewType

internal class HeaderItemViewType : ItemViewType<HeaderEntry>(TYPE_ID) {

    override fun createViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<HeaderEntry> {
        val itemView = createView(context, parent)
        return HeaderViewHolder(itemView)
    }

    companion object {
        /**
         * The layout resource id doubles as the view type id for header rows.
         */
        const val TYPE_ID = R.layout.list_item_object_info_v1_header
    }
}
