/*
 * Shows reminder description choices in a RecyclerView with two row layouts: one for custom
 * entries and one for special entries that carry their own text colour, background colour and
 * enabled state. The item's subtype sets the view type, the view type picks which binding is
 * inflated and which holder is created, and that holder's bind fills the row. Every row reports
 * taps through the one callback given to the constructor. Selection shows as a 1dp card stroke,
 * and the diff callback decides which rows move or rebind when a new list is submitted.
 */
package org.belrelix.wtplant.app.view.plants.reminders.description

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.plants.reminders.description.model.DescriptionItemUi
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemRemindersDescriptionBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemRemindersDescriptionCustomBinding

class ReminderDescriptionAdapter(
    private val onItemClicked: (DescriptionItemUi) -> Unit,
) : ListAdapter<DescriptionItemUi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The when has no else branch, so a new subtype of the item type stops this from compiling
     * until it gets its own view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DescriptionItemUi.Custom -> CUSTOM
            is DescriptionItemUi.SpecialDesc -> SPECIAL
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is Custom -> {
                // The cast holds because this holder was created for the view type that
                // getItemViewType returned for the same position; a mismatch would throw
                // ClassCastException.
                val item = getItem(position) as DescriptionItemUi.Custom
                holder.bind(item, onItemClicked)
            }
            is SpecialDescViewHolder -> {
                val item = getItem(position) as DescriptionItemUi.SpecialDesc
                holder.bind(item, onItemClicked)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The else branch is reached only for a view type other than CUSTOM or SPECIAL.
        return when (viewType) {
            CUSTOM -> {
                val binding = ItemRemindersDescriptionCustomBinding.inflate(inflater, parent, false)
                Custom(binding)
            }
            SPECIAL -> {
                val binding = ItemRemindersDescriptionBinding.inflate(inflater, parent, false)
                SpecialDescViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Couldn't find ViewHolder for type $viewType}")
        }
    }

    class Custom(
        val binding: ItemRemindersDescriptionCustomBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DescriptionItemUi.Custom, onItemClicked: (DescriptionItemUi) -> Unit) {
            // The listener is replaced on every bind because holders are recycled, so a reused row
            // reports the item it shows now, not an earlier one.
            binding.root.setOnClickListener { onItemClicked(item) }
            binding.typeName.setText(item.name)

            // Both branches set the stroke; otherwise a recycled row could keep the stroke of a
            // previously selected item.
            if (item.isSelected) {
                binding.card.strokeWidth = getDp(1).toInt()
            } else {
                binding.card.strokeWidth = 0
            }
        }
    }

    class SpecialDescViewHolder(
        val binding: ItemRemindersDescriptionBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DescriptionItemUi.SpecialDesc, onItemClicked: (DescriptionItemUi) -> Unit) {
            binding.root.setOnClickListener { onItemClicked(item) }
            binding.typeName.setText(item.name)
            // Colour resource ids are resolved through the view's context, so the colours follow
            // that context's theme.
            binding.typeName.setTextColor(binding.typeName.context.getColor(item.textColorResId))
            binding.card.setCardBackgroundColor(binding.card.context.getColor(item.bgColorResId))
            binding.card.isEnabled = item.isEnabled

            if (item.isSelected) {
                binding.card.strokeWidth = getDp(1).toInt()
            } else {
                binding.card.strokeWidth = 0
            }
        }
    }

    companion object {
        /**
         * These values tie getItemViewType to onCreateViewHolder, so the two must stay in step.
         */
        private const val CUSTOM = 0
        private const val SPECIAL = 1

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DescriptionItemUi>() {

            override fun areItemsTheSame(
                oldItem: DescriptionItemUi,
                newItem: DescriptionItemUi
            ): Boolean {
                // Special items match on specialDesc and custom items on name; an old and a new
                // item of different subtypes never match, so the list animates a removal and an
                // insertion.
                return when {
                    oldItem is DescriptionItemUi.SpecialDesc &&
                        newItem is DescriptionItemUi.SpecialDesc -> {
                        oldItem.specialDesc == newItem.specialDesc
                    }
                    oldItem is DescriptionItemUi.Custom &&
                        newItem is DescriptionItemUi.Custom -> {
                        oldItem.name == newItem.name
                    }
                    else -> false
                }
            }

            override fun areContentsTheSame(
                oldItem: DescriptionItemUi,
                newItem: DescriptionItemUi
            ): Boolean {
                // For example, a custom item "A" that goes from selected to unselected is the same
                // item with changed contents, so only its row rebinds.
                return when {
                    oldItem is DescriptionItemUi.SpecialDesc &&
                        newItem is DescriptionItemUi.SpecialDesc -> {
                        // Name and colours are not compared here, so a change to only those fields
                        // of a special item does not rebind its row.
                        oldItem.specialDesc == newItem.specialDesc &&
                            oldItem.isSelected == newItem.isSelected &&
                            oldItem.isEnabled == newItem.isEnabled
                    }
                    oldItem is DescriptionItemUi.Custom &&
                        newItem is DescriptionItemUi.Custom -> {
                        oldItem.name == newItem.name &&
                            oldItem.isSelected == newItem.isSelected
                    }
                    else -> false
                }
            }
        }
    }
}
