/*
 * Binds a section title. The root view itself shows the item's text through the setText extension
 * and takes the item's background resource. Both are set on every bind, so a recycled holder shows
 * only the current item.
 */
package org.belrelix.wtplant.app.view.diseaseinfo.adapter

import androidx.recyclerview.widget.RecyclerView

import org.belrelix.wtplant.app.view.diseaseinfo.model.DiseaseInfoUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseInfoDetailedSectionTitleBinding

class DiseaseInfoSectionTitleViewHolder(
    private val binding: ListItemDiseaseInfoDetailedSectionTitleBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DiseaseInfoUi.SectionTitle) {
        with(binding) {
            root.setText(item.text)
            root.setBackgroundResource(item.bgColorRes)
        }
    }
}
