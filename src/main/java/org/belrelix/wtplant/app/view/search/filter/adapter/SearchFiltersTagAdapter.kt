/*
 * Shows filter tags as selectable cards in a RecyclerView and passes each tapped item to the
 * callback given to the constructor. The diff callback treats items with the same type as the same
 * tag. When only isSelected changed, it sends PAYLOAD_SELECTED, and the holder then updates only
 * the selection look. A full bind sets the text, picks normal or dangerous colours, and then
 * applies the selection state. The holder keeps the last bound item, so the click listener set
 * once in init always reports the current item.
 */
package org.belrelix.wtplant.app.view.search.filter.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import org.belrelix.wtplant.app.view.search.filter.model.SearchFilterTagItemUi
import org.belrelix.wtplant.app.view.util.dp
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSearchFilterOtherTagBinding

class SearchFiltersTagAdapter<T : SearchFilterTagItemUi<*>>(
    private val onItemClickListener: (T) -> Unit
) : ListAdapter<T, SearchFiltersTagAdapter.ViewHolder<T>>(getDiff()) {

    companion object {
        /**
         * This is built in the companion because it is passed to the ListAdapter super
         * constructor, before any adapter instance exists.
         */
        private fun <T : SearchFilterTagItemUi<*>> getDiff(): DiffUtil.ItemCallback<T> {
            return object : DiffUtil.ItemCallback<T>() {
                override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
                    // Identity is type alone, so a new item with an existing type is treated as
                    // that same tag updated.
                    return oldItem.type == newItem.type
                }

                override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
                    // Change detection depends entirely on how T implements equals.
                    return oldItem == newItem
                }

                override fun getChangePayload(oldItem: T, newItem: T): Any? {
                    // Returning null for any other change makes the adapter bind with no payload,
                    // so bind takes the full path.
                    return if (oldItem.type == newItem.type && oldItem.isSelected != newItem.isSelected) {
                        PAYLOAD_SELECTED
                    } else {
                        null
                    }
                }
            }
        }

        private const val PAYLOAD_SELECTED = "PAYLOAD_SELECTED"
    }

    @Suppress("SameParameterValue")
    class ViewHolder<T : SearchFilterTagItemUi<*>>(
        private val binding: ItemSearchFilterOtherTagBinding,
        onItemClickListener: (T) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This is set at the start of every bind, including selection-only binds, so a click
         * reports the latest item.
         */
        private lateinit var itemModel: T

        init {
            binding.root.setOnClickListener {
                onItemClickListener(itemModel)
            }
        }

        private fun bindSelected(isSelected: Boolean) {
            val selectedIcon = binding.selectedIcon
            selectedIcon.isVisible = isSelected

            binding.root.isSelected = isSelected

            // Selected tags get 40dp margins on both sides and unselected tags 12dp, rounded to
            // whole pixels.
            val horizontalMarginPx = (if (isSelected) 40 else 12).dp.roundToInt()
            val tagTextLayoutParams = binding.tagText.layoutParams as ViewGroup.MarginLayoutParams

            tagTextLayoutParams.marginStart = horizontalMarginPx
            tagTextLayoutParams.marginEnd = horizontalMarginPx
            // Assigning layoutParams again is what makes the view apply the changed margins.
            binding.tagText.layoutParams = tagTextLayoutParams
            binding.tagText.isSelected = isSelected

            // Unselected tags get a 1dp outline, truncated to Int, and selected tags get none.
            binding.root.setStrokeWidth(
                if (!isSelected) {
                    1.dp.toInt()
                } else {
                    0
                }
            )
        }

        fun bind(item: T, payloads: List<Any>) {
            itemModel = item

            // This is a selection-only change: the text and colours from the last full bind stay
            // as they are.
            if (payloads.contains(PAYLOAD_SELECTED)) {
                bindSelected(isSelected = item.isSelected)
                return
            }

            with(binding) {
                tagText.setText(item.nameUi)

                val context = root.context

                // Dangerous tags use their own background, stroke and text colours.
                val backgroundColorSelectorRes = if (item.isDangerous) {
                    R.color.selector_search_filter_tag_bg_dangerous
                } else {
                    R.color.selector_search_filter_tag_bg
                }

                // The selector is resolved with no theme.
                val backgroundSelector = context.resources.getColorStateList(
                    /* id = */ backgroundColorSelectorRes,
                    /* theme = */ null
                )

                val strokeColorRes = if (item.isDangerous) {
                    R.color.search_filter_tag_stroke_dangerous
                } else {
                    R.color.search_filter_tag_stroke
                }

                root.setCardBackgroundColor(backgroundSelector)
                root.setStrokeColor(ColorStateList.valueOf(context.getColor(strokeColorRes)))

                val textColorSelectorRes = if (item.isDangerous) {
                    R.color.selector_search_filter_tag_text_dangerous
                } else {
                    R.color.selector_search_filter_tag_text
                }

                tagText.setTextColor(
                    context.resources.getColorStateList(
                        /* id = */ textColorSelectorRes,
                        /* theme = */ null
                    )
                )

                // This runs last so margins, stroke and icon match the current selection after the
                // colours are set.
                bindSelected(isSelected = item.isSelected)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchFiltersTagAdapter.ViewHolder<T> {
        return ViewHolder(
            binding = ItemSearchFilterOtherTagBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onItemClickListener = onItemClickListener
        )
    }

    /**
     * This payload-aware overload does the binding for both paths.
     */
    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int, payloads: List<Any>) {
        holder.bind(getItem(position), payloads)
    }

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        // An empty payload list sends bind down the full path.
        onBindViewHolder(holder, position, emptyList())
    }
}
