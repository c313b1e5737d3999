/*
 * Binds a disease row in the symptom section: an image with the small plant placeholder, the name
 * and description, and a tap handler. Unlike the disease rows, its callback is typed to
 * SymptomDiseaseItem, so the caller receives the concrete item.
 */
package org.belrelix.wtplant.app.view.results.diagnosing.adapter

import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi.SymptomUi.SymptomDiseaseItem
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseSymptomDiseaseBinding

class SymptomDiseaseItemViewHolder(
    private val binding: ListItemDiagnoseSymptomDiseaseBinding,
    private val onItemClicked: (SymptomDiseaseItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SymptomDiseaseItem) {
        binding.apply {
            diseaseImage.load(
                image = item.image,
                builder = { placeholder(R.drawable.item_bg_plant_placeholder_small) }
            )
            diseaseTitle.setText(item.name)
            diseaseDescription.setText(item.description)
            // This is set again on every bind, so the lambda captures the item shown now, not one
            // from an earlier use of this recycled view.
            root.setOnClickListener { onItemClicked(item) }
        }
    }

}
