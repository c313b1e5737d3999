/*
 * Shows a history list that mixes date headers with identification rows, and lets ListAdapter work
 * out what changed between lists. getItemViewType maps each item's sealed subtype to a view type.
 * onCreateViewHolder inflates the binding for that view type, and onBindViewHolder casts the item
 * back to its subtype, so these three methods must stay in step. Tapping a row passes that row's
 * id and type to the callback given to the constructor.
 */
package org.belrelix.wtplant.app.view.plants.snap.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.plants.snap.model.HistoryItemUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemHistoryIdentificationBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemHistoryIdentificationDateBinding

class SnapHistoryAdapter(
    private val itemClickListener: (id: String, type: HistoryItemUi.Identify.Type) -> Unit
) : ListAdapter<HistoryItemUi, RecyclerView.ViewHolder>(HistoryItemUiDiff()) {

    companion object {
        private const val VIEW_TYPE_DATE = 0
        private const val VIEW_TYPE_IDENTIFICATION = 1
    }

    /**
     * The when is an expression over the sealed HistoryItemUi, so a new subtype will not compile
     * here until it is given its own view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is HistoryItemUi.Date -> VIEW_TYPE_DATE
            is HistoryItemUi.Identify -> VIEW_TYPE_IDENTIFICATION
        }
    }

    /**
     * The casts are safe only because getItemViewType chose the holder class for this same
     * position; a holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is DateViewHolder -> holder.onBind(getItem(position) as HistoryItemUi.Date)
            is ItemViewHolder -> holder.onBind(getItem(position) as HistoryItemUi.Identify)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // An unknown viewType throws IllegalArgumentException instead of returning an empty
        // holder, so a mismatch with getItemViewType shows up at once.
        return when(viewType) {
            VIEW_TYPE_DATE -> {
                val binding = ListItemHistoryIdentificationDateBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                DateViewHolder(binding)
            }
            VIEW_TYPE_IDENTIFICATION -> {
                val binding = ListItemHistoryIdentificationBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ItemViewHolder(
                    binding = binding,
                    itemClickListener = itemClickListener
                )
            }
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    inner class DateViewHolder(
        private val binding: ListItemHistoryIdentificationDateBinding
    ): RecyclerView.ViewHolder(binding.root) {

        fun onBind(item: HistoryItemUi.Date) {
            binding.time.setText(item.date)
        }
    }

    inner class ItemViewHolder(
        private val binding: ListItemHistoryIdentificationBinding,
        private val itemClickListener: (id: String, type: HistoryItemUi.Identify.Type
        ) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun onBind(item: HistoryItemUi.Identify) {
            binding.name.setText(item.name)
            binding.ivCategory.setImageResource(item.imageCategory)
            binding.image.load(item.image) {
                placeholder(item.imagePlaceholder)
            }
            // The click listener is set again on every bind, so a recycled row reports the item it
            // shows now and not the one it showed before.
            binding.root.setOnClickListener {
                itemClickListener.invoke(item.id, item.type)
            }
        }
    }

    class HistoryItemUiDiff : DiffUtil.ItemCallback<HistoryItemUi>() {

        /**
         * Dates count as the same item when their date values are equal, and identifications when
         * their ids are equal; a Date and an Identify never match each other.
         */
        override fun areItemsTheSame(oldItem: HistoryItemUi, newItem: HistoryItemUi): Boolean {
            return when (oldItem) {
                is HistoryItemUi.Date -> {
                    newItem is HistoryItemUi.Date && oldItem.date == newItem.date
                }
                is HistoryItemUi.Identify -> {
                    newItem is HistoryItemUi.Identify && oldItem.id == newItem.id
                }
            }
        }

        /**
         * Contents are compared with equals, so an item that keeps its id but has a different name
         * or image is redrawn in place instead of being removed and added again.
         */
        override fun areContentsTheSame(oldItem: HistoryItemUi, newItem: HistoryItemUi): Boolean {
            return oldItem == newItem
        }
    }
}
