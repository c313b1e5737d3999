/*
 * Holder for the loading row; bind does nothing because the entry has no data to show.
 */
package org.belrelix.wtplant.app.view.home.adapter.loading

import android.view.View

import recycler.BaseViewHolder

class LoadingRemindersViewHolder(
    itemView: View
) : BaseViewHolder<LoadingRemindersEntry>(itemView) {

    override fun bind(entry: LoadingRemindersEntry) {
    }
}
