/*
 * Shows a list of image thumbnails through a ListAdapter. Each holder loads the source's
 * middle-size path with Glide, shows a placeholder while it loads, and reports taps to the
 * ContentClickListener.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import org.belrelix.wtplant.app.data.datasources.model.toRect
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.glide.cropRegion
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDescriptionImageV2Binding

class ImageAdapter(
    val clickListener: ContentClickListener
) : ListAdapter<ImageSource, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ImageSource>() {
            override fun areItemsTheSame(oldItem: ImageSource, newItem: ImageSource): Boolean {
                // Compares identity, so a new list with equal but distinct objects is treated as
                // removals and inserts rather than unchanged items.
                return oldItem === newItem
            }

            override fun areContentsTheSame(oldItem: ImageSource, newItem: ImageSource): Boolean {
                // DiffUtil consults this only for pairs that areItemsTheSame accepted, which here
                // means the same instance.
                return oldItem == newItem
            }
        }
    }

    /**
     * The cast works because onCreateViewHolder only creates ImageViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            ListItemDescriptionImageV2Binding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    interface ContentClickListener {
        fun onGalleryImageClicked(imageSource: ImageSource)
    }

    /**
     * Marked inner so it can reach the adapter's clickListener.
     */
    inner class ImageViewHolder(
        private val binding: ListItemDescriptionImageV2Binding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(imageSource: ImageSource) {
            Glide.with(binding.image)
                .load(imageSource.middleSizePath)
                .apply {
                    // Only Local sources get a crop region, converted with toRect.
                    if (imageSource is ImageSource.Local) cropRegion(imageSource.cropRegion?.toRect())
                }
                .placeholder(R.drawable.ic_details_no_photo)
                .into(binding.image)
                .also {
                    // The listener is set again on each bind, so a recycled holder reports the
                    // item it currently shows.
                    binding.image.setOnClickListener {
                        clickListener.onGalleryImageClicked(imageSource)
                    }
                }
        }
    }
}
