/*
 * Binds a plain text section. The item's text goes into the text view through the setText
 * extension, and bgColorRes becomes the root background. Both are set on every bind, so a recycled
 * row shows only the current item.
 */
package org.belrelix.wtplant.app.view.diseaseinfo.adapter

import androidx.recyclerview.widget.RecyclerView

import org.belrelix.wtplant.app.view.diseaseinfo.model.DiseaseInfoUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseInfoDetailedSectionTextBinding

class DiseaseInfoSectionTextViewHolder(
    private val binding: ListItemDiseaseInfoDetailedSectionTextBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DiseaseInfoUi.SectionText) {
        with(binding) {
            text.setText(item.text)
            root.setBackgroundResource(item.bgColorRes)
        }
    }
}
