/*
 * Displays a daily insight as a RecyclerView list of five kinds of rows: intro text, main
 * description, articles, plants and a conclusion. getItemViewType turns each item's subtype into a
 * private view-type constant. onCreateViewHolder inflates the binding and holder for that
 * constant, and onBindViewHolder casts the item back to the subtype that holder expects. Items
 * arrive through ListAdapter, so InsightItemUiDiff decides which rows change. Only plant rows
 * react to taps, and they pass their bound item to the two callbacks given to the constructor.
 */
package org.belrelix.wtplant.app.view.explore.dailyinsight

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.loadOrMakeGone
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreDailyInsightArticleBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreDailyInsightConclusionBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreDailyInsightDescriptionBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreDailyInsightIntroBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreDailyInsightPlantBinding

class InsightContentAdapter(
    private val onPlantItemClicked: (InsightItemUi.PlantUi) -> Unit,
    private val onAddPlantClicked: (InsightItemUi.PlantUi) -> Unit,
) : ListAdapter<InsightItemUi, RecyclerView.ViewHolder>(InsightItemUiDiff()) {

    /**
     * The when has no else branch and gives each listed subtype its own constant, and these
     * constants are the only values onCreateViewHolder accepts.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is InsightItemUi.IntroUi -> VIEW_TYPE_INTRO
        is InsightItemUi.DescriptionUi -> VIEW_TYPE_DESCRIPTION
        is InsightItemUi.ArticleUi -> VIEW_TYPE_ARTICLE
        is InsightItemUi.PlantUi -> VIEW_TYPE_PLANT
        is InsightItemUi.ConclusionUi -> VIEW_TYPE_CONCLUSION
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold as long as each view type maps to one holder class in onCreateViewHolder,
        // because RecyclerView binds a holder only to positions whose getItemViewType equals the
        // type the holder was created for.
        when (holder) {
            is IntroViewHolder -> holder.bind(getItem(position) as InsightItemUi.IntroUi)
            is DescriptionViewHolder -> holder.bind(getItem(position) as InsightItemUi.DescriptionUi)
            is ArticleViewHolder -> holder.bind(getItem(position) as InsightItemUi.ArticleUi)
            is PlantViewHolder -> holder.bind(getItem(position) as InsightItemUi.PlantUi)
            is ConclusionViewHolder -> holder.bind(getItem(position) as InsightItemUi.ConclusionUi)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any value other than the five constants throws IllegalArgumentException.
        return when (viewType) {
            VIEW_TYPE_INTRO -> IntroViewHolder(
                ItemExploreDailyInsightIntroBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_DESCRIPTION -> DescriptionViewHolder(
                ItemExploreDailyInsightDescriptionBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            VIEW_TYPE_ARTICLE -> ArticleViewHolder(
                ItemExploreDailyInsightArticleBinding.inflate(inflater, parent, false)
            )
            // Only plant holders receive the adapter's callbacks; the other holders just show
            // content.
            VIEW_TYPE_PLANT -> PlantViewHolder(
                ItemExploreDailyInsightPlantBinding.inflate(inflater, parent, false),
                onPlantItemClicked,
                onAddPlantClicked
            )

            VIEW_TYPE_CONCLUSION -> ConclusionViewHolder(
                ItemExploreDailyInsightConclusionBinding.inflate(inflater, parent, false)
            )
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    /**
     * Identity is plain equality, so an item with any changed field counts as a different item,
     * which DiffUtil handles as a removal plus an insertion rather than an in-place change.
     */
    class InsightItemUiDiff : DiffUtil.ItemCallback<InsightItemUi>() {
        override fun areItemsTheSame(oldItem: InsightItemUi, newItem: InsightItemUi): Boolean {
            return oldItem == newItem
        }

        /**
         * For two plant items only isAdded is compared; for every other pair, including a plant
         * against a non-plant, full equality decides.
         */
        override fun areContentsTheSame(oldItem: InsightItemUi, newItem: InsightItemUi): Boolean {
            return when (oldItem) {
                is InsightItemUi.PlantUi -> {
                    if (newItem is InsightItemUi.PlantUi) {
                        oldItem.isAdded == newItem.isAdded
                    } else {
                        oldItem == newItem
                    }
                }
                else -> oldItem == newItem
            }
        }
    }

    class IntroViewHolder(
        private val binding: ItemExploreDailyInsightIntroBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InsightItemUi.IntroUi) {
            binding.root.setText(item.text)
        }
    }

    class DescriptionViewHolder(
        private val binding: ItemExploreDailyInsightDescriptionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InsightItemUi.DescriptionUi) {
            binding.root.setText(item.text)
        }
    }

    class ArticleViewHolder(
        private val binding: ItemExploreDailyInsightArticleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InsightItemUi.ArticleUi): Unit = with(binding) {
            tvTitle.setText(item.title)
            tvDescription.setText(item.description)
            // Unlike the plant row, the article image goes through loadOrMakeGone; both rows use
            // the same big placeholder.
            ivArticle.loadOrMakeGone(item.image) { placeholder(R.drawable.item_bg_plant_placeholder_big) }
        }
    }

    class PlantViewHolder(
        private val binding: ItemExploreDailyInsightPlantBinding,
        private val onItemClick: (InsightItemUi.PlantUi) -> Unit,
        private val onAddPlantClick: (InsightItemUi.PlantUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InsightItemUi.PlantUi) = with(binding) {
            // Listeners are set again on every bind, so a recycled holder reports the item it
            // shows now and not one bound earlier.
            containerImage.setOnClickListener { onItemClick(item) }
            tvPlantName.setText(item.title)
            ivPlant.load(item.image) { placeholder(R.drawable.item_bg_plant_placeholder_big) }
            tvDescription.setText(item.description)
            // An added plant disables the button and shows the added label: isAdded = true gives a
            // disabled button reading explore_added_to_plants, and false gives an enabled one
            // reading explore_add_to_plants.
            btnAction.isEnabled = !item.isAdded
            btnAction.setText(
                if (item.isAdded)
                    R.string.explore_added_to_plants
                else R.string.explore_add_to_plants
            )
            btnAction.setOnClickListener { onAddPlantClick(item) }
            // The info icon and the image container both pass the same item to onItemClick.
            ivInfo.setOnClickListener { onItemClick(item) }
        }
    }

    class ConclusionViewHolder(
        private val binding: ItemExploreDailyInsightConclusionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InsightItemUi.ConclusionUi) {
            // Intro and description rows set text on the binding root, but the conclusion writes
            // into its tvDescription child.
            binding.tvDescription.setText(item.text)
        }
    }

    companion object {
        /**
         * The constants only need to differ from each other, because they are used just to pair
         * getItemViewType with onCreateViewHolder.
         */
        private const val VIEW_TYPE_INTRO = 101
        private const val VIEW_TYPE_DESCRIPTION = 102
        private const val VIEW_TYPE_ARTICLE = 103
        private const val VIEW_TYPE_PLANT = 104
        private const val VIEW_TYPE_CONCLUSION = 105
    }
}
