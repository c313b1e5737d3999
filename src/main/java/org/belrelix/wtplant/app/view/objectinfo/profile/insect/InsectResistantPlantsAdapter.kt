/*
 * Renders resistant-plant sections, each with an optional description and a horizontally scrolling
 * list of plant entries. The outer adapter builds holders and binds each one with the scroll state
 * saved under the holder's key. A holder restores that state into its own LinearLayoutManager
 * before it submits its entries, and it returns the manager's state from saveState. Plant clicks
 * go down to the inner entries adapter with the plant's id and type.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.insect

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.view.objectinfo.model.InsectResistantObjectsUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.dp
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.recycler.BaseStatefulListAdapter
import org.belrelix.wtplant.app.view.util.recycler.InnerRecyclerItemDisallowScrollTouchListener
import org.belrelix.wtplant.app.view.util.recycler.StatefulListAdapter
import org.belrelix.wtplant.app.view.util.recycler.decorators.HorizontalMarginItemDecoration
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileInsectResistantPlantsBinding

/**
 * Saved scroll states arrive from the caller keyed by string and are handed to the stateful base
 * adapter.
 */
class InsectResistantPlantsAdapter(
    states: Map<String, Parcelable>,
    private val onRelativePlantClicked: (String, ObjectType) -> Unit
) : BaseStatefulListAdapter<InsectResistantObjectsUi, InsectResistantPlantsAdapter.InsectResistantPlantsViewHolder>(
    states = states,
    diff = InsectResistantPlantsUiDiff()
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InsectResistantPlantsViewHolder {
        return InsectResistantPlantsViewHolder(
            binding = ItemObjectProfileInsectResistantPlantsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            onRelativePlantClicked = onRelativePlantClicked
        )
    }

    /**
     * Looks up the saved state by the holder's key. The result is null when nothing is stored
     * under that key.
     */
    override fun onBindViewHolder(holder: InsectResistantPlantsViewHolder, position: Int) {
        holder.bind(
            item = getItem(position),
            state = savedStates[holder.stateKey]
        )
    }

    class InsectResistantPlantsViewHolder(
        private val binding: ItemObjectProfileInsectResistantPlantsBinding,
        onRelativePlantClicked: (String, ObjectType) -> Unit
    ) : RecyclerView.ViewHolder(binding.root), StatefulListAdapter.StatefulViewHolder {

        /**
         * A fixed constant, so every holder of this type reads and writes the same state slot.
         */
        override val stateKey = KEY_STATE

        /**
         * Each holder owns its inner adapter and layout manager, so scroll state stays tied to
         * this holder's list.
         */
        private val plantsAdapter = InsectsResistantPlantEntriesAdapter(onRelativePlantClicked)
        private val layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)

        init {
            binding.objectsList.apply {
                val margin = 16.dp.roundToInt()
                val divider = 6.dp.roundToInt()
                // Uses a 16dp outer margin and a 6dp gap between entries.
                addItemDecoration(HorizontalMarginItemDecoration(margin, divider))
                // The qualified this is needed because inside apply a bare layoutManager would
                // refer to the RecyclerView's own property.
                layoutManager = this@InsectResistantPlantsViewHolder.layoutManager
                adapter = plantsAdapter
                addOnItemTouchListener(InnerRecyclerItemDisallowScrollTouchListener())
            }
        }

        fun bind(item: InsectResistantObjectsUi, state: Parcelable?) = with(binding) {
            description.apply {
                setText(item.text)
                // The description is hidden when the text is TextUi.NoText, so no empty gap is
                // left above the list.
                isVisible = item.text !is TextUi.NoText
            }
            // Restoring before submitList puts the scroll position back on the list that is about
            // to be filled.
            layoutManager.onRestoreInstanceState(state)
            plantsAdapter.submitList(item.resistantObjects)
        }

        /**
         * Returns the inner list's current scroll state so it can be stored under stateKey.
         */
        override fun saveState(): Parcelable? {
            return layoutManager.onSaveInstanceState()
        }

        companion object {
            private const val KEY_STATE = "InsectResistantPlantsViewHolderState"
        }
    }

    class InsectResistantPlantsUiDiff : DiffUtil.ItemCallback<InsectResistantObjectsUi>() {
        /**
         * Uses reference identity, so an equal but new instance counts as a different item.
         */
        override fun areItemsTheSame(old: InsectResistantObjectsUi, new: InsectResistantObjectsUi) = old === new

        /**
         * Relies on the model's equals, which decides whether a rebind is needed.
         */
        override fun areContentsTheSame(old: InsectResistantObjectsUi, new: InsectResistantObjectsUi) = old == new
    }
}
