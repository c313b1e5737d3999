/*
 * Shows similar mushrooms as a horizontal list inside the mushroom profile. Unlike the gallery
 * row, this holder keeps one adapter and one layout manager for its whole life. Each bind submits
 * the objects and restores the saved scroll state, which the enclosing stateful adapter collects
 * through saveState under stateKey. Items are matched by objectId and redrawn when any field
 * differs, and a tap hands the whole item to the callback.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.mushrooms

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.objectinfo.model.MushroomProfileUi
import org.belrelix.wtplant.app.view.objectinfo.model.RelativeObjectUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.recycler.StatefulListAdapter
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileMushroomRelativeBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileMushroomRelativeObjectsBinding

/** The row of similar mushrooms; a tap opens that mushroom. Its scroll position is kept. */
class MushroomsRelativeObjectsViewHolder(
    binding: ItemObjectProfileMushroomRelativeObjectsBinding,
    onRelativeObjectClick: (RelativeObjectUi) -> Unit,
) : RecyclerView.ViewHolder(binding.root), StatefulListAdapter.StatefulViewHolder {

    private val adapter = MushroomRelativeObjectsAdapter(onRelativeObjectClick)
    /**
     * The layout manager is kept in a field so saveState and bind can use it without looking it up
     * through the list.
     */
    private val layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)

    init {
        binding.objectsList.layoutManager = layoutManager
        binding.objectsList.adapter = adapter
    }

    override val stateKey: String = "mushroom_relative_objects"

    override fun saveState(): Parcelable? = layoutManager.onSaveInstanceState()

    fun bind(item: MushroomProfileUi.RelativeObjectsUi, state: Parcelable?) {
        adapter.submitList(item.objects)
        // LinearLayoutManager holds a restored state until its next layout pass. That lets it be
        // restored right after submitList, even though the list diff can finish later.
        state?.let { layoutManager.onRestoreInstanceState(it) }
    }
}

class MushroomRelativeObjectsAdapter(
    private val onRelativeObjectClick: (RelativeObjectUi) -> Unit,
) : ListAdapter<RelativeObjectUi, MushroomRelativeObjectsAdapter.RelativeViewHolder>(Diff()) {

    class RelativeViewHolder(val binding: ItemObjectProfileMushroomRelativeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RelativeViewHolder(
        ItemObjectProfileMushroomRelativeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: RelativeViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.name.setText(item.name)
        holder.binding.image.load(item.image) { placeholder(R.drawable.item_bg_mushroom_placeholder_small) }
        /**
         * The listener captures the item bound here. A recycled holder sets a new listener on its
         * next bind.
         */
        holder.binding.root.setOnClickListener { onRelativeObjectClick(item) }
    }

    private class Diff : DiffUtil.ItemCallback<RelativeObjectUi>() {
        /**
         * An equal objectId means the same mushroom, so a changed name or image updates that row
         * in place instead of replacing it.
         */
        override fun areItemsTheSame(oldItem: RelativeObjectUi, newItem: RelativeObjectUi) = oldItem.objectId == newItem.objectId
        override fun areContentsTheSame(oldItem: RelativeObjectUi, newItem: RelativeObjectUi) = oldItem == newItem
    }
}
