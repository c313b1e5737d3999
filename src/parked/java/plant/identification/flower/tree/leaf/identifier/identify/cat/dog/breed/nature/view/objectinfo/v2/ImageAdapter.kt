/*
 * Shows a list of image URL strings in a RecyclerView, one inflated image item per string. The
 * ListAdapter compares lists by string equality. Binding loads each image with Glide and sends a
 * tap on the image to the ContentClickListener, passing that same string.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.fullCdnUrl

/**
 * Two entries count as the same item, and as unchanged, only when their strings are equal. A
 * changed URL is therefore handled as a removal plus an insertion, not an in-place update.
 */
class ImageAdapter(
    val clickListener: ContentClickListener
) : ListAdapter<String, ImageAdapter.ImageViewHolder>(object : DiffUtil.ItemCallback<String>() {

    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // The click lambda captures the string bound here, so a tap reports the URL shown at the
        // moment of binding. Rebinding the holder replaces the listener.
        getItem(position).also { item ->
            holder.bind(item)
            holder.itemView.findViewById<ShapeableImageView>(R.id.image)
                .setOnClickListener { clickListener.onGalleryImageClicked(item) }
        }
    }

    override fun onViewRecycled(holder: ImageViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.setOnClickListener(null)
    }

    // The holder inflates its own layout from the parent's context. That layout must contain a
    // ShapeableImageView with id image, because both bind and the click wiring look it up.
    class ImageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_description_image_v2, parent, false)
    ) {

        /**
         * The raw string goes through fullCdnUrl before loading, and the placeholder drawable
         * shows until the load completes. Passing the view to Glide.with ties the request to
         * whatever hosts that view.
         */
        fun bind(imageUrl: String) {
            Glide.with(itemView.findViewById<ShapeableImageView>(R.id.image))
                .load(imageUrl.fullCdnUrl())
                .placeholder(R.drawable.ic_details_no_photo)
                .into(itemView.findViewById<ShapeableImageView>(R.id.image))
        }
    }

    // The listener receives the unmodified item string, not the result of fullCdnUrl.
    interface ContentClickListener {

        fun onGalleryImageClicked(urlPath: String)
    }
}
