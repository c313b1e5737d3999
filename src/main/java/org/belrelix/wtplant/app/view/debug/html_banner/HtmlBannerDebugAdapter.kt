/*
 * Shows the HTML banner debug list in a RecyclerView. The list mixes group headers, selectable
 * banner items and precache status rows. Each item subtype has its own view type and view holder.
 * Headers and plain items report clicks through the two constructor callbacks, while precache rows
 * have no click handling. Dividers are hidden on the last row before the next header or at the end
 * of the list.
 */
package org.belrelix.wtplant.app.view.debug.html_banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemHtmlBannerDebugHeaderBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemHtmlBannerDebugItemBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemHtmlBannerDebugItemPrecacheBinding

class HtmlBannerDebugAdapter(
    private val onItemClicked: (HtmlDebugItemUi.Item) -> Unit,
    private val onOpenBannerClicked: (HtmlDebugItemType) -> Unit,
) : ListAdapter<HtmlDebugItemUi, RecyclerView.ViewHolder>(diff) {

    /**
     * A row ends its group if it is the final row or the next row is a Header. For example, in
     * [Header, Item, Item, Header, PrecacheItem], positions 2 and 4 end their groups.
     */
    private fun isLastInGroup(position: Int): Boolean = position == itemCount - 1 ||
            getItem(position + 1) is HtmlDebugItemUi.Header

    /**
     * The same subtype-to-view-type mapping must hold in onCreateViewHolder, because
     * onBindViewHolder casts the holder according to the item's class.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is HtmlDebugItemUi.Header -> VIEW_TYPE_HEADER
        is HtmlDebugItemUi.Item -> VIEW_TYPE_ITEM
        is HtmlDebugItemUi.PrecacheItem -> VIEW_TYPE_ITEM_PRECACHED
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is HtmlDebugItemUi.Item -> (holder as ItemViewHolder).bind(item, isLastInGroup(position))
            is HtmlDebugItemUi.Header -> (holder as HeaderViewHolder).bind(item)
            is HtmlDebugItemUi.PrecacheItem -> (holder as PrecacheItemViewHolder).bind(
                item = item,
                isLastInGroup(position)
            )
        }
    }

    /**
     * viewType comes only from getItemViewType, so the throwing branch is reached only if the
     * constants and the mapping disagree.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(
                binding = ItemHtmlBannerDebugHeaderBinding.inflate(inflater, parent, false),
                onOpenBannerClicked = onOpenBannerClicked
            )

            VIEW_TYPE_ITEM -> ItemViewHolder(
                binding = ItemHtmlBannerDebugItemBinding.inflate(inflater, parent, false),
                onItemClicked = onItemClicked
            )

            VIEW_TYPE_ITEM_PRECACHED -> PrecacheItemViewHolder(
                binding = ItemHtmlBannerDebugItemPrecacheBinding.inflate(inflater, parent, false),
            )

            else -> throw IllegalArgumentException("Wrong viewType $viewType")
        }
    }

    companion object {
        /**
         * areItemsTheSame compares only the class, so any two rows of the same subtype count as
         * the same row. Changes within that subtype then show up as content changes through
         * equals.
         */
        private val diff: DiffUtil.ItemCallback<HtmlDebugItemUi> = object :
            DiffUtil.ItemCallback<HtmlDebugItemUi>() {

            override fun areItemsTheSame(
                oldItem: HtmlDebugItemUi,
                newItem: HtmlDebugItemUi,
            ): Boolean = when (oldItem) {
                is HtmlDebugItemUi.Header -> newItem is HtmlDebugItemUi.Header
                is HtmlDebugItemUi.Item -> newItem is HtmlDebugItemUi.Item
                is HtmlDebugItemUi.PrecacheItem -> newItem is HtmlDebugItemUi.PrecacheItem
            }

            // Relies on equals of the HtmlDebugItemUi subtypes to decide whether a row has to be
            // rebound.
            override fun areContentsTheSame(
                oldItem: HtmlDebugItemUi,
                newItem: HtmlDebugItemUi,
            ): Boolean = oldItem == newItem
        }

        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_ITEM_PRECACHED = 2
    }

    class HeaderViewHolder(
        private val binding: ItemHtmlBannerDebugHeaderBinding,
        private val onOpenBannerClicked: (HtmlDebugItemType) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HtmlDebugItemUi.Header) {
            binding.title.setText(item.text)
            // Holders are reused, so visibility is set on every bind. The button is hidden for the
            // PRECACHE group, but its click listener is still attached.
            binding.open.isVisible = item.type != HtmlDebugItemType.PRECACHE
            binding.open.setOnClickListener { onOpenBannerClicked(item.type) }
        }
    }

    class ItemViewHolder(
        private val binding: ItemHtmlBannerDebugItemBinding,
        private val onItemClicked: (HtmlDebugItemUi.Item) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HtmlDebugItemUi.Item, isLastInGroup: Boolean) {
            binding.url.setText(item.url)
            binding.ratio.setText(item.ratio.toString())
            binding.radioButton.isChecked = item.selected
            // The divider is reset on every bind so that a reused holder does not keep the
            // previous row's state. For example, the divider is shown for position 1 and hidden
            // for position 2 in the example list above.
            binding.divider.isVisible = !isLastInGroup
            binding.root.setOnClickListener { onItemClicked(item) }
        }
    }

    class PrecacheItemViewHolder(
        private val binding: ItemHtmlBannerDebugItemPrecacheBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HtmlDebugItemUi.PrecacheItem, isLastInGroup: Boolean) {
            binding.url.setText(item.url)
            // The status text is built from the flag directly and is not taken from string
            // resources.
            binding.status.setText("isPracached=${item.isPrecached}")
            binding.divider.isVisible = !isLastInGroup
        }
    }
}
