/*
 * Binds a symptom name row that has a button whose click goes to a callback with no arguments.
 */
package org.belrelix.wtplant.app.view.results.diagnosing.adapter

import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi.SymptomUi.SymptomName
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseSymptomNameBinding

class SymptomNameViewHolder(
    private val binding: ListItemDiagnoseSymptomNameBinding,
    onSeeDiseasesClicked: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The listener is attached once, when the holder is created, not in bind. The callback takes
     * no item, so it never needs rebinding.
     */
    init {
        binding.btnCheckTreatment.setOnClickListener { onSeeDiseasesClicked.invoke() }
    }

    fun bind(item: SymptomName) {
        binding.tvName.setText(item.name)
    }

}
