/*
 * Shows ImageUi values as image rows in a RecyclerView and passes taps on complex images to a
 * ContentClickListener. Lists arrive through ListAdapter, and DIFF_CALLBACK decides which rows get
 * rebound. Each row's holder loads its image, then sets or clears the click handler.
 */
package org.belrelix.wtplant.app.view.objectinfo

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.load

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDescriptionImageV2Binding

class ImageAdapter(
    private val clickListener: ContentClickListener
) : ListAdapter<ImageUi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The cast holds because onCreateViewHolder only ever creates ImageViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            ListItemDescriptionImageV2Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class ImageViewHolder(
        private val binding: ListItemDescriptionImageV2Binding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(imageUi: ImageUi) {
            binding.apply {
                image.load(imageUi)
                if (imageUi is ImageUi.ImageComplex) {
                    image.setOnClickListener {
                        clickListener.onGalleryImageClicked(imageUi.imageSource)
                    }
                } else {
                    // Holders are reused, so a handler left over from an earlier complex item must
                    // be removed, or a plain image would still open the gallery.
                    image.setOnClickListener(null)
                }
            }
        }
    }

    interface ContentClickListener {
        fun onGalleryImageClicked(imageSource: ImageSource)
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ImageUi>() {
            override fun areItemsTheSame(oldItem: ImageUi, newItem: ImageUi): Boolean {
                // This compares identity, not equality, so an equal but new instance counts as a
                // different item and is removed and re-added rather than updated in place.
                return oldItem === newItem
            }

            override fun areContentsTheSame(oldItem: ImageUi, newItem: ImageUi): Boolean {
                return oldItem == newItem
            }
        }
    }
}
