/*
 * Fills one daily insight row from its entry. It sets the title and description text, makes a tap
 * anywhere on the row run the entry's callback, and loads the entry's image with a cross-fade.
 */
package org.belrelix.wtplant.app.view.home.adapter.insight

import android.view.View

import org.belrelix.wtplant.app.view.util.ImageRequest
import org.belrelix.wtplant.app.view.util.load
import org.belrelix.wtplant.app.view.util.setText

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.HomeItemDailyInsightBinding

import recycler.BaseViewHolder

class DailyInsightViewHolder(
    itemView: View
) : BaseViewHolder<DailyInsightEntry>(itemView) {

    private val binding = HomeItemDailyInsightBinding.bind(itemView)

    override fun bind(entry: DailyInsightEntry) {
        with(binding) {
            title.setText(entry.data.title)
            description.setText(entry.data.description)
            // Set again on every bind, so a reused holder runs the current entry's callback and
            // not an older one.
            root.setOnClickListener { entry.clickListener() }

            // The lambda sets up the image request; cross-fade is the only option it sets.
            image.load(entry.data.image) {
                transition(ImageRequest.Transition.CROSS_FADE)
            }
        }
    }
}
