/*
 * Makes no plants rows for the home list by inflating a view through createView and wrapping it in
 * a NoPlantsViewHolder.
 */
package org.belrelix.wtplant.app.view.home.adapter.noplants

import android.content.Context
import android.view.ViewGroup

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

import recycler.BaseViewHolder
import recycler.ItemViewType

class NoPlantsItemViewType : ItemViewType<NoPlantsEntry>(
    TYPE_ID
) {

    companion object {
        /**
         * The no plants layout's resource id also serves as this view type's id.
         */
        const val TYPE_ID = R.layout.home_item_no_plants
    }

    override fun createViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<NoPlantsEntry> =
        NoPlantsViewHolder(createView(context, parent))
}
