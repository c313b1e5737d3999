/*
 * Shows a profile's images as a horizontal list nested inside the profile list. Each bind makes a
 * new image adapter for the item's images and then restores the inner list's layout manager state.
 * The enclosing stateful adapter gets that state back through saveState and files it under
 * stateKey. The inner adapter loads every image with the same placeholder and reports taps by the
 * tapped image's position.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.objectinfo.model.GalleryUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.recycler.StatefulListAdapter
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileGalleryBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileGalleryImageBinding

/**
 * The horizontal image row of a profile; its scroll position is kept across rebinds through the
 * adapter's saved states.
 */
class GalleryViewHolder(
    private val binding: ItemObjectProfileGalleryBinding,
    @DrawableRes private val placeholderId: Int,
    private val onGalleryItemClicked: (position: Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root), StatefulListAdapter.StatefulViewHolder {

    /**
     * One fixed key is shared by every gallery holder, and it differs from the key of the mushroom
     * relatives row.
     */
    override val stateKey: String = "profile_gallery"

    /**
     * Returns null when the inner list has no layout manager yet.
     */
    override fun saveState(): Parcelable? = binding.rvGallery.layoutManager?.onSaveInstanceState()

    fun bind(item: GalleryUi, state: Parcelable?) {
        binding.rvGallery.adapter = ProfileGalleryAdapter(item.galleryImages, placeholderId, onGalleryItemClicked)
        // The state is restored after the new adapter is set, so the saved position applies to the
        // list just bound. A null state skips the restore.
        state?.let { binding.rvGallery.layoutManager?.onRestoreInstanceState(it) }
    }
}

/** The images of the profile gallery row; a tap reports the image's position. */
class ProfileGalleryAdapter(
    private val images: List<ImageUi>,
    @DrawableRes private val placeholderId: Int,
    private val onGalleryItemClicked: (position: Int) -> Unit,
) : RecyclerView.Adapter<ProfileGalleryAdapter.ImageViewHolder>() {

    class ImageViewHolder(val binding: ItemObjectProfileGalleryImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageViewHolder(
        ItemObjectProfileGalleryImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount() = images.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.binding.image.load(images[position]) { placeholder(placeholderId) }
        // The position is read when the tap happens instead of being captured at bind time, so it
        // stays correct after items move. It can be RecyclerView.NO_POSITION (-1) if the holder
        // has been unbound.
        holder.binding.root.setOnClickListener { onGalleryItemClicked(holder.bindingAdapterPosition) }
    }
}
