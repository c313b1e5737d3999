/*
 * Mushroom attention row with no data to bind; the holder only wraps the inflated layout's root
 * view.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.mushrooms

import androidx.recyclerview.widget.RecyclerView
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectMushroomsAttentionBinding

class MushroomAttentionViewHolder(
    binding: ItemObjectMushroomsAttentionBinding,
) : RecyclerView.ViewHolder(binding.root)
