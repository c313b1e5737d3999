/*
 * Shows filters as chips in a RecyclerView and reports a tapped filter through a callback. Each
 * row is a Chip, inflated once per holder from one of two layouts. The adapter's flag picks which
 * layout. The holder sets the chip's title and checked state. When a new list only flips an item's
 * selection, DiffUtil returns a payload so the partial bind updates only the checked state.
 */
package org.belrelix.wtplant.app.view.explore.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import org.belrelix.wtplant.app.view.explore.model.FilterItemUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreFilterBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreFilterWrapBinding

class FiltersAdapter(
    private val onFilterSelected: (FilterItemUi) -> Unit,
    private val isChipWrapContent: Boolean = true
) : ListAdapter<FilterItemUi, FiltersAdapter.FilterViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val chip = LayoutInflater.from(parent.context).let { inflater ->
            if (isChipWrapContent) {
                ItemExploreFilterWrapBinding.inflate(inflater, parent, false).root
            } else {
                ItemExploreFilterBinding.inflate(inflater, parent, false).root
            }
        }
        val holder = FilterViewHolder(chip)
        holder.itemView.setOnClickListener {
            // The position is read at click time, not when the holder is created, because the
            // holder is reused for other items. Taps that arrive while the position is NO_POSITION
            // are ignored.
            val position = holder.absoluteAdapterPosition
            if (position != RecyclerView.NO_POSITION) onFilterSelected(getItem(position))
        }
        return holder
    }

    // A "checked" payload only toggles the chip state instead of a full rebind
    override fun onBindViewHolder(holder: FilterViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list, as on a first bind, falls through to the full bind.
        if (payloads.contains(CHECKED_PAYLOAD)) {
            holder.bindChecked(getItem(position).selected)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    class FilterViewHolder(private val chip: Chip) : RecyclerView.ViewHolder(chip) {

        fun bind(item: FilterItemUi) {
            chip.setText(item.type.title)
            bindChecked(item.selected)
        }

        fun bindChecked(isChecked: Boolean) {
            chip.isChecked = isChecked
        }
    }

    companion object {

        private const val CHECKED_PAYLOAD = "CHECKED"

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FilterItemUi>() {
            override fun areItemsTheSame(oldItem: FilterItemUi, newItem: FilterItemUi): Boolean {
                // Identity is the filter type alone, so a row keeps its holder while its selection
                // changes.
                return oldItem.type == newItem.type
            }

            override fun areContentsTheSame(oldItem: FilterItemUi, newItem: FilterItemUi): Boolean {
                // Only the selection counts as content, so a change confined to any other field
                // does not rebind the row.
                return oldItem.selected == newItem.selected
            }

            override fun getChangePayload(oldItem: FilterItemUi, newItem: FilterItemUi): Any? {
                // A null result makes RecyclerView run the full bind.
                if (oldItem.type == newItem.type && oldItem.selected != newItem.selected) return CHECKED_PAYLOAD
                return null
            }
        }
    }
}
