/*
 * Shows the healthy-plant result row and forwards taps to callbacks given at construction; each
 * action listens on both its button and its background view, so tapping either area fires it.
 */
package org.belrelix.wtplant.app.view.results.diagnosing.adapter

import androidx.recyclerview.widget.RecyclerView
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseResultPlantHealthyBinding

class DiagnoseHealthyViewHolder(
    binding: ListItemDiagnoseResultPlantHealthyBinding,
    onGuideClicked: () -> Unit,
    onAskExpertsClicked: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        with(binding) {
            btnGuide.setOnClickListener { onGuideClicked() }
            bgViewGuide.setOnClickListener { onGuideClicked() }

            btnExperts.setOnClickListener { onAskExpertsClicked() }
            bgViewExperts.setOnClickListener { onAskExpertsClicked() }
        }
    }
}
