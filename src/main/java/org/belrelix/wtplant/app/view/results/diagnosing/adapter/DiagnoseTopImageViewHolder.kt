/*
 * Shows the diagnosis header image with an optional beta label and reports taps on it. bind stores
 * the item's image in a field that the click listener, created once in init, reads at tap time, so
 * bind must run before a tap is handled.
 */
package org.belrelix.wtplant.app.view.results.diagnosing.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.withCrossFadeTransition
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseTopImageBinding
import kotlin.properties.Delegates

class DiagnoseTopImageViewHolder(
    private val binding: ListItemDiagnoseTopImageBinding,
    onImageClicked: (ImageUi) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Delegates.notNull throws IllegalStateException if this is read before the first bind.
     */
    private var image: ImageUi by Delegates.notNull()

    init {
        // Only complex images can be opened on click
        binding.topImage.setOnClickListener {
            if (image is ImageUi.ImageComplex) {
                onImageClicked(image)
            }
        }
    }

    fun bind(item: DiagnosingItemUi.TopImage) {
        // Overwritten on every rebind, so a recycled holder reports its newest image.
        image = item.image
        with(binding) {
            tvBeta.isVisible = item.isBeta
            topImage.load(item.image) {
                withCrossFadeTransition()
                    .placeholder(R.drawable.item_bg_plant_placeholder_big)
            }
        }
    }
}
