/*
 * Shows one fixed preview layout for each WidgetType in a RecyclerView list. getItemViewType
 * returns the enum ordinal, and onCreateViewHolder maps that ordinal back to the matching
 * generated layout binding. No data is bound to a row, so each item is just its inflated layout.
 */
package org.belrelix.wtplant.app.view.dialog.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemWidgetPreviewIdentifyPlantBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemWidgetPreviewRemindersLargeBinding

class WidgetPreviewAdapter(private val items: List<WidgetType>) : RecyclerView.Adapter<WidgetPreviewAdapter.WidgetPreviewViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetPreviewViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Both sides use ordinals at runtime, so reordering the enum constants keeps them matched,
        // but a constant added without a branch here throws.
        val binding = when (viewType) {
            WidgetType.IDENTIFY_PLANT.ordinal -> {
                ItemWidgetPreviewIdentifyPlantBinding.inflate(inflater, parent, false)
            }
            WidgetType.REMINDERS_LARGE.ordinal -> {
                ItemWidgetPreviewRemindersLargeBinding.inflate(inflater, parent, false)
            }
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
        return WidgetPreviewViewHolder(binding)
    }

    /**
     * For example, REMINDERS_LARGE at position 0 gives view type 0, which selects the reminders
     * layout in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].ordinal

    /**
     * Nothing to bind, because the preview layouts have no per-item content.
     */
    override fun onBindViewHolder(holder: WidgetPreviewViewHolder, position: Int) = Unit

    /**
     * Keeps only the binding's root view as the item view and does not hold the binding object
     * itself.
     */
    class WidgetPreviewViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
