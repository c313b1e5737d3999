/*
 * Binds one group section of the disease info list: an image with a small placeholder, a title,
 * text and a button label.
 */
package org.belrelix.wtplant.app.view.diseaseinfo.adapter

import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.diseaseinfo.model.DiseaseInfoUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseInfoGroupSectionBinding

class DiseaseInfoGroupSectionViewHolder(
    private val binding: ListItemDiseaseInfoGroupSectionBinding,
    private val onReadArticleClicked: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DiseaseInfoUi.GroupSection) {
        with(binding) {
            image.load(item.image) { placeholder(R.drawable.item_bg_plant_placeholder_small) }
            title.setText(item.title)
            text.setText(item.text)
            button.setText(item.btn)
            // The listener is replaced on each bind, so a recycled holder never sends the previous
            // item's articleId. With a null articleId the button does nothing.
            button.setOnClickListener { item.articleId?.let(onReadArticleClicked) }
        }
    }
}
