/*
 * Shows a gallery's ImageUi items as image rows, diffed by ImageUi.DIFF_CALLBACK. Taps are
 * reported by position only, so whoever supplied the callback must map that index back to the
 * tapped image.
 */
package org.belrelix.wtplant.app.view.diseaseinfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseInfoGalleryImageBinding

class DiseaseInfoGalleryAdapter(
    private val onItemClicked: (index: Int) -> Unit
) : ListAdapter<ImageUi, DiseaseInfoGalleryAdapter.ImageViewHolder>(ImageUi.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ListItemDiseaseInfoGalleryImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { binding -> ImageViewHolder(binding, onItemClicked) }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter. It still takes the
     * callback as its own parameter, which onCreateViewHolder fills with the adapter's callback.
     */
    inner class ImageViewHolder(
        private val binding: ListItemDiseaseInfoGalleryImageBinding,
        private val onItemClicked: (index: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener captures the position passed in at bind time, so a tap reports the
         * index this row had when it was last bound; for example, the third image reports 2. Each
         * bind replaces the previous listener. The image loads with item_bg_plant_placeholder_big
         * set as its placeholder.
         */
        fun bind(imageUi: ImageUi, position: Int) = with(binding) {
            image.load(imageUi) { placeholder(R.drawable.item_bg_plant_placeholder_big) }
            image.setOnClickListener { onItemClicked(position) }
        }
    }
}
