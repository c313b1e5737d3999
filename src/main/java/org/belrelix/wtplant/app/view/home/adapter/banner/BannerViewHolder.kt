/*
 * Holds one banner row's view and, on each bind, makes a tap anywhere on the row run the entry's
 * callback.
 */
package org.belrelix.wtplant.app.view.home.adapter.banner

import android.view.View

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.HomeItemBannerBinding

import recycler.BaseViewHolder

class BannerViewHolder(
    itemView: View
) : BaseViewHolder<BannerEntry>(itemView) {

    /**
     * Bound once per holder from the inflated view, so bind only has to set the listener again.
     */
    private val binding = HomeItemBannerBinding.bind(itemView)

    override fun bind(entry: BannerEntry) {
        with(binding) {
            root.setOnClickListener { entry.clickListener() }
        }
    }
}
