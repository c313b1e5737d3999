/*
 * Shows a symptom's description in a row whose root view is itself the text target. bind only sets
 * that text and does not register any click handling.
 */
package org.belrelix.wtplant.app.view.results.diagnosing.adapter

import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi.SymptomUi.SymptomDescription
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseSymptomDescriptionBinding

class SymptomDescriptionViewHolder(
    private val binding: ListItemDiagnoseSymptomDescriptionBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SymptomDescription) {
        binding.root.setText(item.description)
    }

}
