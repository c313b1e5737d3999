/*
 * Declares the favorite row type: it inflates home_item_favorite through createView and wraps the
 * view in a FavoriteViewHolder.
 */
package org.belrelix.wtplant.app.view.home.dialog.adapter

import android.content.Context
import android.view.ViewGroup

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

import recycler.ItemViewHolder
import recycler.ItemViewType

class FavoriteItemViewType : ItemViewType<FavoriteEntry>(
    R.layout.home_item_favorite
) {

    override fun createViewHolder(context: Context, parent: ViewGroup): ItemViewHolder<FavoriteEntry> {
        return FavoriteViewHolder(createView(context, parent))
    }

    companion object {
        /**
         * Reuses the same layout resource id that is passed to the superclass as the type id.
         */
        const val TYPE_ID = R.layout.home_item_favorite
    }
}
