/*
 * Holds a fixed heading row. It has no bind method and keeps no reference to its binding, so the
 * row shows only what the layout defines.
 */
package org.belrelix.wtplant.app.view.results.diagnosing.adapter

import androidx.recyclerview.widget.RecyclerView
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnosePossibleProblemsTitleBinding

class DiseasePossibleProblemsTitleViewHolder(
    binding: ListItemDiagnosePossibleProblemsTitleBinding
) : RecyclerView.ViewHolder(binding.root)
