/*
 * Binds a FavoriteEntry to a home_item_favorite view through view binding. It shows the name and
 * image, and forwards taps on the reminders button to the entry's callback with its FavoriteUi.
 */
package org.belrelix.wtplant.app.view.home.dialog.adapter

import android.view.View

import org.belrelix.wtplant.app.view.util.ImageRequest
import org.belrelix.wtplant.app.view.util.load
import org.belrelix.wtplant.app.view.util.setText

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.HomeItemFavoriteBinding

import recycler.ItemViewHolder

class FavoriteViewHolder(itemView: View) : ItemViewHolder<FavoriteEntry>(itemView) {

    private val binding = HomeItemFavoriteBinding.bind(itemView)

    override fun bind(entry: FavoriteEntry) {
        // The listener is replaced on each bind, so a recycled view reports the entry it was bound
        // to last.
        binding.setReminders.setOnClickListener {
            entry.setRemindersClickListener(entry.data)
        }
        binding.name.setText(entry.data.name)
        // Uses ic_no_plant as the placeholder and a cross-fade transition.
        binding.image.load(entry.data.image) {
            placeholderResId(R.drawable.ic_no_plant)
            transition(ImageRequest.Transition.CROSS_FADE)
        }
    }
}
