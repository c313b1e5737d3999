/*
 * Lists Article.Specification items as text rows, each with an icon drawn above the text. The
 * title and icon come from SPECIFICATION_MAPPINGS, looked up by the item's type. A tap hands the
 * row view and its specification to the listener given at construction, so the caller can measure
 * where the row sits. Submitted lists are diffed with DIFF_CALLBACK.
 */
package org.belrelix.wtplant.app.view.objectinfo.plantprofile_v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.data.model.Article.Specification
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSpecificationBinding

class SpecificationAdapter(
    val specificationClickListener: (View, Specification) -> Unit
) : ListAdapter<Specification, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The cast holds because onCreateViewHolder only ever creates SpecificationViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as SpecificationViewHolder).bind(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SpecificationViewHolder(
            ItemSpecificationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    inner class SpecificationViewHolder(private val binding: ItemSpecificationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(specification: Specification) {
            // Types absent from SPECIFICATION_MAPPINGS clear the text, icon and listener and
            // return.
            val mapped = SPECIFICATION_MAPPINGS[specification.type] ?: run {
                // Clearing is needed because holders are recycled; without it, the row would keep
                // the previous item's title, icon and click handler.
                binding.specificationText.text = null
                binding.specificationText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.root.setOnClickListener(null)
                return
            }
            val drawable = binding.root.resources.getDrawable(mapped.iconRes, null)
            binding.specificationText.setText(mapped.title)
            binding.specificationText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            binding.root.setOnClickListener { specificationClickListener(itemView, specification) }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Specification>() {
            // Items are matched by identity, not equality. A newly submitted list of equal but
            // distinct objects is therefore diffed as removals plus insertions, and
            // areContentsTheSame is only reached for the same instance.
            override fun areItemsTheSame(oldItem: Specification, newItem: Specification) =
                oldItem === newItem

            override fun areContentsTheSame(oldItem: Specification, newItem: Specification) =
                oldItem == newItem
        }
    }
}
