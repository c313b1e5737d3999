/*
 * Shows a list of rows in a RecyclerView, where each row is either a weather attribute or a single
 * plants card, and picks a layout for each row by the item's subtype. getItemViewType maps each
 * item to a view-type constant, onCreateViewHolder inflates the matching binding for that
 * constant, and onBindViewHolder casts the item back to its subtype before handing it to the
 * holder's bind. Taps on the plants card run the lambda passed to the adapter. The nested DiffUtil
 * callback decides which rows are kept, moved or rebound when a new list is submitted.
 */
package org.belrelix.wtplant.app.view.weather

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemWeatherAttributeBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemWeatherPlantsAttributeBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.LayoutPlantsStackImagesBinding

internal class AttributesAdapter(
    private val plantsClickAction: () -> Unit
) : ListAdapter<AttributeItemUi, RecyclerView.ViewHolder>(AttributeItemUiDiff()) {

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so the compiler accepts it only if these two subtypes
        // cover every AttributeItemUi.
        return when (getItem(position)) {
            is PlantFoldersAttributeUi -> VIEW_TYPE_PLANTS_ATTRIBUTE
            is WeatherAttributeUi -> VIEW_TYPE_WEATHER_ATTRIBUTE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because each holder was created for the view type of this position; a
        // holder of any other class is left unbound.
        when (holder) {
            is PlantsAttributeViewHolder -> holder.bind(getItem(position) as PlantFoldersAttributeUi)
            is WeatherAttributesViewHolder -> holder.bind(getItem(position) as WeatherAttributeUi)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the two constants throws IllegalArgumentException.
        return when (viewType) {
            VIEW_TYPE_PLANTS_ATTRIBUTE -> PlantsAttributeViewHolder(
                binding = ItemWeatherPlantsAttributeBinding.inflate(inflater, parent, false),
                plantsClickAction
            )
            VIEW_TYPE_WEATHER_ATTRIBUTE -> WeatherAttributesViewHolder(
                ItemWeatherAttributeBinding.inflate(inflater, parent, false)
            )
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    class WeatherAttributesViewHolder(
        private val binding: ItemWeatherAttributeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(value: WeatherAttributeUi) {
            with(binding) {
                ivAttribute.setImageResource(value.type.iconRes)
                tvAttributeName.setText(value.type.title)
                tvAttributeValue.setText(value.firstValue)
                // The description row is hidden when secondValue is null, and its text is still
                // reset to NoText so a recycled row does not keep the previous row's description.
                tvAttributeDescription.isVisible = value.secondValue != null
                tvAttributeDescription.setText(value.secondValue ?: TextUi.NoText)
            }
        }
    }

    class PlantsAttributeViewHolder(
        private val binding: ItemWeatherPlantsAttributeBinding,
        private val clickAction: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            private const val MAX_IMAGES = 4
        }

        fun bind(value: PlantFoldersAttributeUi) {
            with(binding) {
                // The listener is set again on every bind, and it is attached to the root, so a
                // tap anywhere on the card runs the same action.
                root.setOnClickListener { clickAction.invoke() }
                stackIndoorImages.tvTitle.text = root.context.getString(
                    R.string.weather_attribute_plants_indoor_template,
                    value.indoorCount,
                )
                stackIndoorImages.setupImages(value.indoorItems)
                stackOutdoorImages.tvTitle.text = root.context.getString(
                    R.string.weather_attribute_plants_outdoor_template,
                    value.outdoorCount,
                )
                stackOutdoorImages.setupImages(value.outdoorItems)
            }
        }

        /**
         * Loads images into the ImageView children of the container in layout order; slots past
         * the end of items get NoImage, which clears images left over from a recycled row.
         */
        private fun LayoutPlantsStackImagesBinding.setupImages(items: List<PlantInStackUi>) {
            containerImages
                .children
                .filterIsInstance<ImageView>()
                .forEachIndexed { index, view ->
                    view.load(items.getOrNull(index)?.image ?: ImageUi.NoImage)
                }
            // The counter shows only when there are more items than MAX_IMAGES, and its number is
            // size minus 3. For example, 6 items give "+3" and 5 items give "+2", while exactly 4
            // items show no counter.
            if (items.size > MAX_IMAGES) {
                tvPlaceFourthCounter.isVisible = true
                tvPlaceFourthCounter.text = "+%d".format(items.size - 3)
            } else {
                tvPlaceFourthCounter.isVisible = false
            }
        }
    }

    class AttributeItemUiDiff : DiffUtil.ItemCallback<AttributeItemUi>() {
        /**
         * Any two plant-folder items count as the same row, and weather rows match by their type.
         * Items of different subtypes never match, so DiffUtil treats them as a removal plus an
         * insertion.
         */
        override fun areItemsTheSame(oldItem: AttributeItemUi, newItem: AttributeItemUi): Boolean {
            return when {
                oldItem is PlantFoldersAttributeUi && newItem is PlantFoldersAttributeUi -> {
                    true
                }
                oldItem is WeatherAttributeUi && newItem is WeatherAttributeUi -> {
                    oldItem.type == newItem.type
                }
                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: AttributeItemUi, newItem: AttributeItemUi): Boolean {
            return when {
                oldItem is PlantFoldersAttributeUi && newItem is PlantFoldersAttributeUi -> {
                    // Only the two image lists are compared here, using their equals, and for
                    // weather rows only firstValue and secondValue. A false result makes the row
                    // rebind in place.
                    oldItem.indoorItems == newItem.indoorItems &&
                        oldItem.outdoorItems == newItem.outdoorItems
                }
                oldItem is WeatherAttributeUi && newItem is WeatherAttributeUi -> {
                    oldItem.firstValue == newItem.firstValue && oldItem.secondValue == newItem.secondValue
                }
                else -> false
            }
        }
    }

    companion object {
        /**
         * These values are returned by getItemViewType and matched in onCreateViewHolder, so the
         * two must stay distinct.
         */
        private const val VIEW_TYPE_PLANTS_ATTRIBUTE = 110
        const val VIEW_TYPE_WEATHER_ATTRIBUTE = 111
    }
}
