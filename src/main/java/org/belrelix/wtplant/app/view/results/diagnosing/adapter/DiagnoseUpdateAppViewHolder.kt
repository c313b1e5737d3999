/*
 * Shows the row asking the user to update the app; its only behaviour is passing taps on the
 * update button to the callback given at construction.
 */
package org.belrelix.wtplant.app.view.results.diagnosing.adapter

import androidx.recyclerview.widget.RecyclerView
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseResultNeedUpdateAppBinding

class DiagnoseUpdateAppViewHolder(
    binding: ListItemDiagnoseResultNeedUpdateAppBinding,
    onUpdateAppClicked: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.btnUpdateApp.setOnClickListener { onUpdateAppClicked() }
    }
}
