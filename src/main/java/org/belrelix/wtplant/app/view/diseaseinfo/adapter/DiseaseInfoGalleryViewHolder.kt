/*
 * Shows a disease's photos as one large image or, when there are several, as a nested list. A
 * stateful adapter can save and restore that list's scroll position through stateKey and
 * saveState. Clicks in either form report the index together with the whole image list.
 */
package org.belrelix.wtplant.app.view.diseaseinfo.adapter

import android.os.Parcelable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.diseaseinfo.model.DiseaseInfoUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.recycler.StatefulListAdapter
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseInfoGalleryBinding

class DiseaseInfoGalleryViewHolder(
    private val binding: ListItemDiseaseInfoGalleryBinding,
    private val onGalleryPhotoItemClicked: (index: Int, items: List<ImageUi>) -> Unit,
) : RecyclerView.ViewHolder(binding.root), StatefulListAdapter.StatefulViewHolder {

    /**
     * Replaced on each bind, and the nested adapter's click lambda reads it at click time, so a
     * recycled holder reports the current item's images.
     */
    private var images: List<ImageUi> = emptyList()

    private val galleryAdapter = DiseaseInfoGalleryAdapter { index -> onGalleryPhotoItemClicked(index, images) }

    override val stateKey: String = "disease_info_gallery"

    init {
        binding.rvGallery.adapter = galleryAdapter
    }

    fun bind(imageListState: DiseaseInfoUi.Gallery, parcelable: Parcelable?) {
        images = imageListState.images
        with(binding) {
            // One image is shown alone; more go into the scrolling row.
            singleImage.isVisible = images.size == 1
            rvGallery.isVisible = images.size > 1
            // With zero images both views are hidden and the empty list is submitted.
            if (images.size == 1) {
                singleImage.load(images.first()) { placeholder(R.drawable.item_bg_plant_placeholder_big) }
                singleImage.setOnClickListener { onGalleryPhotoItemClicked(0, images) }
            } else {
                galleryAdapter.submitList(images)
                // Restored after submitList; a null state leaves the scroll position as it is.
                parcelable?.let { rvGallery.layoutManager?.onRestoreInstanceState(it) }
            }
        }
    }

    override fun saveState(): Parcelable? = binding.rvGallery.layoutManager?.onSaveInstanceState()
}
