/*
 * Defines the row type for the wiki read-more button, keyed by its layout resource id, and wraps
 * each view from createView in a BtnWikiReadMoreViewHolder.
 */
package org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter

import android.content.Context
import android.view.ViewGroup
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import recycler.BaseViewHolder
import recycler.ItemViewType

internal class BtnWikiReadMoreItemViewType : ItemViewType<BtnWikiEntry>(TYPE_ID) {

    override fun createViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<BtnWikiEntry> {
        val itemView = createView(context, parent)
        return BtnWikiReadMoreViewHolder(itemView)
    }

    companion object {
        /**
         * The layout resource id also serves as the view type id, and R ids are distinct per
         * layout.
         */
        const val TYPE_ID = R.layout.list_item_object_info_v1_btn_wiki_read_more
    }
}
