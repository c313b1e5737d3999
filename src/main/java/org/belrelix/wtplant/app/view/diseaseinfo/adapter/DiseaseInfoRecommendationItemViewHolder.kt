/*
 * Binds one numbered recommendation: its position number and its text.
 */
package org.belrelix.wtplant.app.view.diseaseinfo.adapter

import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.diseaseinfo.model.DiseaseInfoUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseInfoRecommendationV1Binding

class DiseaseInfoRecommendationItemViewHolder(
    private val binding: ListItemDiseaseInfoRecommendationV1Binding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DiseaseInfoUi.RecommendationItem) {
        with(binding) {
            // The Int is shown with toString, so no locale formatting or padding applies; 3 shows
            // as "3".
            position.text = item.position.toString()
            recommendationText.setText(item.text)
        }
    }
}
