/*
 * Binds one disease entry of the diagnosis results into a row: title and description text, an
 * image with the small plant placeholder, and a tap handler. The holder keeps no item field; only
 * the click lambda captures the item from the latest bind call.
 */
package org.belrelix.wtplant.app.view.results.diagnosing.adapter

import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi.DiseaseUi.DiseaseItem
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi.DiseaseUi.DiseaseItemUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseDiseaseBinding

class DiseaseItemViewHolder(
    private val binding: ListItemDiagnoseDiseaseBinding,
    private val onItemClicked: (DiseaseItemUi) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DiseaseItem) {
        binding.apply {
            title.setText(item.name)
            image.load(
                image = item.image,
                builder = { placeholder(R.drawable.item_bg_plant_placeholder_small) }
            )
            description.setText(item.description)
            // This is set again on every bind, so a recycled row reports the item it now shows.
            root.setOnClickListener { onItemClicked(item) }
        }
    }

}
