/*
 * Shows a CommonText row by passing the item's text to the project's setText extension on the
 * row's root view, with no callbacks and no saved state involved.
 */
package org.belrelix.wtplant.app.view.diseaseinfo.adapter

import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.diseaseinfo.model.DiseaseInfoUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseInfoCommonTextBinding

class DiseaseInfoCommonTextViewHolder(
    private val binding: ListItemDiseaseInfoCommonTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DiseaseInfoUi.CommonText) {
        binding.root.setText(item.text)
    }
}
