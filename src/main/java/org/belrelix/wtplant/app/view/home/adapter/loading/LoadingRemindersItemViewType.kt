/*
 * Makes loading rows for the home list by inflating a view through createView and wrapping it in a
 * LoadingRemindersViewHolder.
 */
package org.belrelix.wtplant.app.view.home.adapter.loading

import android.content.Context
import android.view.ViewGroup

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

import recycler.BaseViewHolder
import recycler.ItemViewType

class LoadingRemindersItemViewType : ItemViewType<LoadingRemindersEntry>(TYPE_ID) {

    companion object {
        /**
         * The loading layout's resource id also serves as this view type's id.
         */
        const val TYPE_ID = R.layout.home_item_loading
    }

    override fun createViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<LoadingRemindersEntry> =
        LoadingRemindersViewHolder(createView(context, parent))
}
