/*
 * Binds the read-more button. It shows the item's label, and a click passes the item's url to the
 * onWikiBtnClicked callback given at construction. The listener is replaced on every bind, so a
 * recycled holder reports the url of the item it currently shows.
 */
package org.belrelix.wtplant.app.view.diseaseinfo.adapter

import androidx.recyclerview.widget.RecyclerView

import org.belrelix.wtplant.app.view.diseaseinfo.model.DiseaseInfoUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseInfoWikiBtnReadMoreBinding

class DiseaseInfoWikiBtnReadMoreViewHolder(
    private val binding: ListItemDiseaseInfoWikiBtnReadMoreBinding,
    private val onWikiBtnClicked: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DiseaseInfoUi.BtnWiki) {
        with(binding) {
            button.setText(item.text)
            button.setOnClickListener { onWikiBtnClicked(item.url) }
        }
    }
}
