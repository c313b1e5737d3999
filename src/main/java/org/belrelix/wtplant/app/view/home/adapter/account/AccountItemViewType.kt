/*
 * Creates account row view holders from the view returned by createView.
 */
package org.belrelix.wtplant.app.view.home.adapter.account

import android.content.Context
import android.view.ViewGroup
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import recycler.EntryViewHolder
import recycler.EntryViewType

class AccountItemViewType : EntryViewType<AccountEntry>(TYPE_ID) {

    override fun createViewHolder(context: Context, parent: ViewGroup): EntryViewHolder<AccountEntry> {
        return AccountViewHolder(createView(context, parent))
    }

    companion object {
        /**
         * This is a layout resource id, which the home decorators also compare against view types.
         */
        const val TYPE_ID = R.layout.home_item_account
    }
}
