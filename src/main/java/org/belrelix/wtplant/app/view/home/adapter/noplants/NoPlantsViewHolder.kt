/*
 * Sets up the no plants row. The start caring button gets its icons once, when the holder is
 * built. On each bind, the button is pointed at the entry's callback.
 */
package org.belrelix.wtplant.app.view.home.adapter.noplants

import android.view.View

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.HomeItemNoPlantsBinding

import recycler.BaseViewHolder

class NoPlantsViewHolder(
    itemView: View
) : BaseViewHolder<NoPlantsEntry>(itemView) {

    private val binding = HomeItemNoPlantsBinding.bind(itemView)

    override fun bind(entry: NoPlantsEntry) {
        with(binding) {
            // Only the button reacts to taps, not the whole row as in the banner.
            startCaring.setOnClickListener { entry.clickListener() }
        }
    }

    /**
     * Runs once per holder, after binding is set, because Kotlin runs initializers in the order
     * they are declared.
     */
    init {
        with(binding) {
            // Start and end are relative, so the icons swap sides in right-to-left layouts; the
            // zeros leave top and bottom empty.
            startCaring.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_empty_16,
                0,
                R.drawable.ic_arrow_right_16,
                0
            )
        }
    }

}
