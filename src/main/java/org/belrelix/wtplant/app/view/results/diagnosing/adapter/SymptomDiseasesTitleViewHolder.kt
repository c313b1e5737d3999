/*
 * Shows the heading text that an item supplies for the symptom's disease list. The binding root is
 * the text target, and bind only sets that title.
 */
package org.belrelix.wtplant.app.view.results.diagnosing.adapter

import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi.SymptomUi.SymptomDiseasesTitle
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseSymptomDiseasesTitleBinding

class SymptomDiseasesTitleViewHolder(
    private val binding: ListItemDiagnoseSymptomDiseasesTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SymptomDiseasesTitle) {
        binding.root.setText(item.title)
    }

}
