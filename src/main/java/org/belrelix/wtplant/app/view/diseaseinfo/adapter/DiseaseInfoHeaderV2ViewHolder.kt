/*
 * Binds the second header layout, which has the title image, title and symptoms of V1 but no user
 * image.
 */
package org.belrelix.wtplant.app.view.diseaseinfo.adapter

import org.belrelix.wtplant.app.view.diseaseinfo.model.DiseaseInfoUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.toCharSequence
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseInfoHeaderV2Binding

class DiseaseInfoHeaderV2ViewHolder(
    private val binding: ListItemDiseaseInfoHeaderV2Binding,
    private val onTitleImageClicked: (ImageUi) -> Unit,
) : BaseDiseaseInfoHeaderViewHolder(binding.root) {

    fun bind(item: DiseaseInfoUi.HeaderV2) {
        with(binding) {
            titleImage.load(item.titleImage)
            titleImage.setOnClickListener { onTitleImageClicked(item.titleImage) }
            title.setText(item.title)
            // Same call as in V1: the resolved symptoms text goes first and its title second, and
            // the base header holder styles them.
            symptoms.text = applyStyles(
                item.symptoms.toCharSequence(context),
                item.symptomsTitle.toCharSequence(context)
            )
        }
    }
}
