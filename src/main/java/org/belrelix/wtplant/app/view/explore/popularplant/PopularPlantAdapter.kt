/*
 * Shows a plant's detail sections as one RecyclerView list. Each PlantInfoUi subtype maps to its
 * own view type, layout binding and holder. The click callbacks given to the adapter are handed to
 * holders when they are created, so a later bind only refreshes content. The description and facts
 * holders each own a nested list adapter with a flexbox layout, and they pass it a new list on
 * every bind. List updates are diffed by plain equality.
 */
package org.belrelix.wtplant.app.view.explore.popularplant

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.children
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager

import org.belrelix.wtplant.app.view.explore.model.TagsUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExplorePopularPlantAddToPlantsBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExplorePopularPlantInfoCareBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExplorePopularPlantInfoDescriptionBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExplorePopularPlantInfoFactsBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreRecommendsBinding

/**
 * onTagClicked receives both the tag and the clicked view; onImageClicked receives the index of
 * the gallery child that was tapped.
 */
class PopularPlantAdapter(
    private val onTagClicked: (TagsUi.Tag, View) -> Unit,
    private val onImageClicked: (imagePosition: Int) -> Unit,
    private val onOverviewClicked: () -> Unit,
    private val onAddItemClicked: () -> Unit,
    private val onSetReminderClicked: () -> Unit
) : ListAdapter<PlantInfoUi, RecyclerView.ViewHolder>(PlantInfoUiDiff()) {

    /**
     * These ids must stay distinct; onCreateViewHolder throws for any value it does not list.
     */
    companion object {
        private const val VIEW_TYPE_CARE = 101
        private const val VIEW_TYPE_DESCRIPTION = 102
        private const val VIEW_TYPE_FACTS = 103
        private const val VIEW_TYPE_ADD_PLANT = 104
        private const val VIEW_TYPE_SET_REMINDER = 105
    }

    /**
     * The when has no else branch, so a new PlantInfoUi subtype needs a branch here before this
     * compiles. AddPlant and SetReminder are matched by equality rather than by type.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is PlantInfoUi.CareInfoUi -> VIEW_TYPE_CARE
        is PlantInfoUi.DescriptionInfoUi -> VIEW_TYPE_DESCRIPTION
        is PlantInfoUi.FactsInfoUi -> VIEW_TYPE_FACTS
        PlantInfoUi.RecommendInfoUi.AddPlant -> VIEW_TYPE_ADD_PLANT
        PlantInfoUi.RecommendInfoUi.SetReminder -> VIEW_TYPE_SET_REMINDER
    }

    /**
     * AddPlantViewHolder has no branch: its layout is static and its click listener is set in
     * init. The casts hold only while getItemViewType and onCreateViewHolder pair each item type
     * with the matching holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CareInfoViewHolder -> holder.bind(getItem(position) as PlantInfoUi.CareInfoUi)
            is DescriptionInfoViewHolder -> holder.bind(getItem(position) as PlantInfoUi.DescriptionInfoUi)
            is FactsInfoViewHolder -> holder.bind(getItem(position) as PlantInfoUi.FactsInfoUi)
            is SetReminderViewHolder -> holder.bind(getItem(position) as PlantInfoUi.RecommendInfoUi.SetReminder)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each binding is inflated with attachToRoot false because RecyclerView attaches the
        // holder's root itself.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_CARE -> CareInfoViewHolder(
                binding = ItemExplorePopularPlantInfoCareBinding.inflate(inflater, parent, false),
            )
            VIEW_TYPE_DESCRIPTION -> DescriptionInfoViewHolder(
                binding = ItemExplorePopularPlantInfoDescriptionBinding.inflate(inflater, parent, false),
                onTagClicked = onTagClicked,
                onImageClicked = onImageClicked,
                onOverviewClicked = onOverviewClicked
            )
            VIEW_TYPE_FACTS -> FactsInfoViewHolder(
                binding = ItemExplorePopularPlantInfoFactsBinding.inflate(inflater, parent, false),
            )
            VIEW_TYPE_ADD_PLANT -> AddPlantViewHolder(
                binding = ItemExplorePopularPlantAddToPlantsBinding.inflate(inflater, parent, false),
                onAddItemClicked = onAddItemClicked
            )
            VIEW_TYPE_SET_REMINDER -> SetReminderViewHolder(
                binding = ItemExploreRecommendsBinding.inflate(inflater, parent, false),
                onSetReminderClicked = onSetReminderClicked
            )
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    class CareInfoViewHolder(
        private val binding: ItemExplorePopularPlantInfoCareBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PlantInfoUi.CareInfoUi) {
            with(binding) {
                tvWateringDescription.setText(item.watering)
                tvTemperatureDescription.setText(item.temperature)
                tvSunlightDescription.setText(item.sunlight)
                tvSoilDescription.setText(item.soil)
            }
        }
    }

    class DescriptionInfoViewHolder(
        private val binding: ItemExplorePopularPlantInfoDescriptionBinding,
        onTagClicked: (TagsUi.Tag, View) -> Unit,
        private val onImageClicked: (imagePosition: Int) -> Unit,
        private val onOverviewClicked: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A single tags adapter is created per holder and reused, so rebinding only submits a new
         * list.
         */
        private val adapter = TagsAdapter(
            onItemClicked = onTagClicked,
        )

        init {
            with(binding.rvTags) {
                // The flexbox layout wraps tags onto as many rows as they need, rather than using
                // a fixed grid.
                layoutManager = FlexboxLayoutManager(binding.root.context)
                // The qualified this is needed because a bare adapter here would resolve to the
                // RecyclerView's own adapter property inside with.
                adapter = this@DescriptionInfoViewHolder.adapter
            }
        }

        /**
         * Images are matched to the container's existing child views by index, and every child
         * must be an ImageView or the cast throws. With 3 children and 2 images, children 0 and 1
         * load, while child 2 gets no new image but still reports index 2 when clicked.
         */
        private fun prepareGallery(galleryImages: List<ImageUi>) {
            with(binding.galleryContainer) {
                children.forEachIndexed { i, v ->
                    v.setOnClickListener {
                        onImageClicked(i)
                    }

                    val ui = galleryImages.getOrNull(i)
                    if (ui != null) {
                        (v as ImageView).load(ui) {
                            // The placeholder shows while the image loads.
                            placeholder(R.drawable.item_bg_plant_placeholder_big)
                        }
                    }
                }
            }
        }

        /**
         * The click listeners are set again on each bind; they only forward the constructor
         * callbacks, so repeated binds just replace them.
         */
        fun bind(item: PlantInfoUi.DescriptionInfoUi) {
            with(binding) {
                tvDescription.setText(item.text)
                prepareGallery(item.galleryImages)
                overviewContainer.setOnClickListener {
                    onOverviewClicked()
                }
                // The nested list gets the tags on each bind and diffs them inside TagsAdapter.
                adapter.submitList(item.tags.list)
            }
        }
    }

    class FactsInfoViewHolder(
        binding: ItemExplorePopularPlantInfoFactsBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The facts list is laid out by flexbox the same way as the tags list in
         * DescriptionInfoViewHolder.
         */
        private val adapter = FactsAdapter()

        init {
            with(binding.rvFacts) {
                layoutManager = FlexboxLayoutManager(binding.root.context)
                adapter = this@FactsInfoViewHolder.adapter
            }
        }

        fun bind(item: PlantInfoUi.FactsInfoUi) {
            adapter.submitList(item.items)
        }
    }

    class AddPlantViewHolder(
        binding: ItemExplorePopularPlantAddToPlantsBinding,
        onAddItemClicked: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once at creation because this row carries no per-item data.
            binding.root.setOnClickListener {
                onAddItemClicked()
            }
        }
    }

    class SetReminderViewHolder(
        private val binding: ItemExploreRecommendsBinding,
        private val onSetReminderClicked: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PlantInfoUi.RecommendInfoUi.SetReminder) {
            with(binding) {
                tvName.setText(item.name)
                // The recommend icon stands in as the placeholder until item.image loads.
                ivRecommends.load(item.image) {
                    placeholder(R.drawable.ic_recommends_add_plant)
                }
                tvTitle.setText(item.title)
                tvDescription.setText(item.description)
                btnAction.setText(item.button)
                // Like the other listeners, this one only invokes the adapter's callback and does
                // not depend on the bound item.
                btnAction.setOnClickListener {
                    onSetReminderClicked()
                }
            }
        }

    }

    /**
     * Both checks use equals, so an item whose content changes counts as a different item.
     * DiffUtil then reports it as a removal plus an insertion rather than an in-place change.
     */
    class PlantInfoUiDiff : DiffUtil.ItemCallback<PlantInfoUi>() {
        override fun areItemsTheSame(oldItem: PlantInfoUi, newItem: PlantInfoUi): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: PlantInfoUi, newItem: PlantInfoUi): Boolean {
            return oldItem == newItem
        }
    }
}
