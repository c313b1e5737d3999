/*
 * Shows each plant specification as a row whose title and top icon come from
 * SPECIFICATION_MAPPINGS, keyed by the specification's type, and reports taps together with the
 * row view. ListAdapter diffs each submitted list off the main thread using DIFF_CALLBACK. It then
 * inflates holders from ItemSpecificationBinding and binds them by position. The owner supplies
 * the tap handling through specificationClickListener.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.plantprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.data.model.Article
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSpecificationBinding

class SpecificationAdapter(
    val specificationClickListener: (View, Article.Specification) -> Unit
) : ListAdapter<Article.Specification, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecificationViewHolder {
        return SpecificationViewHolder(
            ItemSpecificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * The cast holds because onCreateViewHolder always returns a SpecificationViewHolder, whatever
     * the view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SpecificationViewHolder).bind(getItem(position))
    }

    inner class SpecificationViewHolder(private val binding: ItemSpecificationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(specification: Article.Specification) {
            // Types missing from SPECIFICATION_MAPPINGS skip binding. The row's text, icon and
            // click listener are cleared so a recycled holder shows nothing of its previous item.
            val mapping = SPECIFICATION_MAPPINGS[specification.type] ?: run {
                binding.specificationText.text = null
                binding.specificationText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.root.setOnClickListener(null)
                return
            }
            // The drawable is loaded with a null theme, so theme attributes inside it are not
            // resolved against the activity theme.
            val drawable = binding.root.resources.getDrawable(mapping.iconRes, null)
            binding.specificationText.setText(mapping.title)
            // The icon goes in the top slot, so it is drawn above the title.
            binding.specificationText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            // itemView is this holder's root, the same view the listener is set on. The owner
            // measures its bounds from it.
            binding.root.setOnClickListener { specificationClickListener(itemView, specification) }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Article.Specification>() {
            override fun areItemsTheSame(
                oldItem: Article.Specification,
                newItem: Article.Specification
            ): Boolean {
                // This checks identity, not equality. A new object equal to an old one counts as a
                // different item. Submitting a list of freshly built specifications therefore
                // removes and re-inserts every row instead of keeping them.
                return oldItem === newItem
            }

            override fun areContentsTheSame(
                oldItem: Article.Specification,
                newItem: Article.Specification
            ): Boolean {
                // This is only reached for pairs that passed the identity check, so each object is
                // compared with itself. With a reflexive equals it returns true, and those rows
                // are never rebound.
                return oldItem == newItem
            }
        }
    }
}
