/*
 * Shows plant folders in a RecyclerView. Each row holds an outdoor and an indoor folder card, with
 * up to four plant thumbnails and a titled count for each. The adapter inflates rows and gives
 * each holder the click callback. The holder fills thumbnails and titles from a PlantsFoldersUi
 * and reports which folder was tapped. The diff callback treats any old and new row as the same
 * item, so a changed list updates rows in place.
 */
package org.belrelix.wtplant.app.view.plants.plant

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.google.android.material.imageview.ShapeableImageView
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.view.plants.plant.model.PlantInFolderUi
import org.belrelix.wtplant.app.view.plants.plant.model.PlantsFoldersUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.withCrossFadeTransition
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemMyPlantsFoldersBinding

class PlantsFoldersAdapter(
    private val onFolderClicked: (View, PlantFolder) -> Unit
) : ListAdapter<PlantsFoldersUi, PlantsFoldersAdapter.PlantsFoldersViewHolder>(DIFF_CALLBACK) {

    /**
     * Payloads are ignored here, so every bind, partial or full, redraws all thumbnails and both
     * titles from the current item.
     */
    override fun onBindViewHolder(
        holder: PlantsFoldersViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onBindViewHolder(holder: PlantsFoldersViewHolder, position: Int) {
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlantsFoldersViewHolder {
        val binding = ItemMyPlantsFoldersBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return PlantsFoldersViewHolder(binding, onFolderClicked)
    }

    class PlantsFoldersViewHolder(
        private val binding: ItemMyPlantsFoldersBinding,
        private val onFolderClicked: (View, PlantFolder) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Fixed thumbnail slots in display order; bindFolderImages fills slot i from plant i of
         * the matching folder.
         */
        private val outdoorImages = listOf(
            binding.outdoorImage1, binding.outdoorImage2, binding.outdoorImage3, binding.outdoorImage4
        )

        private val indoorImages = listOf(
            binding.indoorImage1, binding.indoorImage2, binding.indoorImage3, binding.indoorImage4
        )

        /**
         * The listeners do not depend on the bound item, so wiring them once per holder is enough
         * and rebinding never adds new ones.
         */
        init {
            setupFoldersClickListeners()
        }

        fun bind(item: PlantsFoldersUi) {
            bindFolderImages(outdoorImages, item.outdoor)
            bindFolderImages(indoorImages, item.indoor)

            val context = binding.root.context
            // The totals are passed apart from the plant lists, so a title can count more plants
            // than the four slots show.
            binding.outdoorTitle.text =
                context.getString(R.string.my_plants_outdoor_folder_title, item.outdoorTotal)
            binding.indoorTitle.text =
                context.getString(R.string.my_plants_indoor_folder_title, item.indoorTotal)
        }

        private fun bindFolderImages(imageViews: List<ShapeableImageView>, items: List<PlantInFolderUi>) {
            // Slots past the end of the list load ImageUi.NoImage. With two plants, slots 0 and 1
            // show their images and slots 2 and 3 load NoImage without a placeholder. Plants
            // beyond the fourth are not shown.
            imageViews.forEachIndexed { index, imageView ->
                val image = items.getOrNull(index)?.image

                imageView.load(image ?: ImageUi.NoImage) {
                    applyFolderImageOptions(image)
                }
            }
        }

        // The placeholder is only shown while a real image is being loaded
        private fun RequestBuilder<Drawable>.applyFolderImageOptions(image: ImageUi?): RequestBuilder<Drawable> {
            return withCrossFadeTransition().apply {
                image?.let {
                    placeholder(R.drawable.item_bg_plant_placeholder_small)
                }
            }
        }

        /**
         * The card and title of each folder share one action, and the card is the view passed on
         * even when the title was tapped.
         */
        private fun setupFoldersClickListeners() = with(binding) {
            listOf(outdoorCard, outdoorTitle).forEach {
                it.setOnClickListener { onFolderClicked(outdoorCard, PlantFolder.OUTDOOR) }
            }
            listOf(indoorCard, indoorTitle).forEach {
                it.setOnClickListener { onFolderClicked(indoorCard, PlantFolder.INDOOR) }
            }
        }

    }

    companion object {

        private const val PAYLOAD = "FOLDERS_PAYLOAD"

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PlantsFoldersUi>() {

            // Returning true for any pair makes DiffUtil match rows by position only, so a new
            // PlantsFoldersUi replaces the old one as a change rather than a remove plus insert.
            override fun areItemsTheSame(oldItem: PlantsFoldersUi, newItem: PlantsFoldersUi): Boolean {
                return true
            }

            override fun areContentsTheSame(oldItem: PlantsFoldersUi, newItem: PlantsFoldersUi): Boolean {
                return oldItem == newItem
            }

            // A non-null payload on any content change lets RecyclerView's default animator rebind
            // the existing holder in place instead of cross-fading a new one.
            override fun getChangePayload(
                oldItem: PlantsFoldersUi,
                newItem: PlantsFoldersUi
            ): Any? {
                return if (oldItem != newItem) {
                    PAYLOAD
                } else {
                    null
                }
            }
        }
    }
}
