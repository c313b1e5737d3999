/*
 * Creates actions row view holders from the view returned by createView.
 */
package org.belrelix.wtplant.app.view.home.adapter.actions

import android.content.Context
import android.view.ViewGroup
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import recycler.EntryViewHolder
import recycler.EntryViewType

class ActionsItemViewType : EntryViewType<ActionsEntry>(TYPE_ID) {

    override fun createViewHolder(context: Context, parent: ViewGroup): EntryViewHolder<ActionsEntry> {
        return ActionsViewHolder(createView(context, parent))
    }

    companion object {
        /**
         * This is a layout resource id that doubles as the view type.
         */
        const val TYPE_ID = R.layout.home_item_actions
    }
}
