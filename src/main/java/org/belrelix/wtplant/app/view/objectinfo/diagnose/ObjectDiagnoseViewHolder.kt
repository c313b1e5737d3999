/*
 * RecyclerView holder for the diagnose row, whose button calls the callback passed in. The binding
 * is used only in init and is not kept, so the listener is set once per holder and not on each
 * bind.
 */
package org.belrelix.wtplant.app.view.objectinfo.diagnose

import androidx.recyclerview.widget.RecyclerView
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectDiagnoseBinding

class ObjectDiagnoseViewHolder(
    binding: ItemObjectDiagnoseBinding,
    private val onDiagnoseClicked: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.btnDiagnose.setOnClickListener {
            onDiagnoseClicked()
        }
    }
}
