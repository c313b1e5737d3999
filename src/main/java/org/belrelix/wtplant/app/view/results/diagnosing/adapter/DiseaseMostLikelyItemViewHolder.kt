/*
 * Fills a highlighted disease row of the diagnosis results. It binds title, image and description
 * the same way as the plain disease row, and also shows a badge whose text is taken from the
 * item's mostLikely field.
 */
package org.belrelix.wtplant.app.view.results.diagnosing.adapter

import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi.DiseaseUi.DiseaseItemUi
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi.DiseaseUi.MostLikelyDiseaseItem
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseMostLikelyDiseaseBinding

class DiseaseMostLikelyItemViewHolder(
    private val binding: ListItemDiagnoseMostLikelyDiseaseBinding,
    private val onItemClicked: (DiseaseItemUi) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MostLikelyDiseaseItem) {
        binding.apply {
            title.setText(item.name)
            image.load(
                image = item.image,
                builder = { placeholder(R.drawable.item_bg_plant_placeholder_small) }
            )
            description.setText(item.description)
            // The badge text comes from the item, not from a fixed resource, so its wording is set
            // where MostLikelyDiseaseItem is built.
            badgeMostLikely.setText(item.mostLikely)
            // The item is passed up as the general DiseaseItemUi type, so one callback can serve
            // both disease row kinds.
            root.setOnClickListener { onItemClicked(item) }
        }
    }

}
