/*
 * Shows an insect's life stages as RecyclerView items, each holding a stage image and a caption
 * that combines the stage name and size. Tapping either the image or the caption reports the
 * tapped adapter position together with the images of all items in list order, so the caller can
 * open a viewer at that item. Items sit 6dp apart on each side, except at the outer edges of the
 * list.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.insect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import org.belrelix.wtplant.app.view.objectinfo.model.InsectLifeStageUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.extensions.views.updateMargins
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileInsectLifeStageBinding

class LifeStagesAdapter(
    private val items: List<InsectLifeStageUi>,
    private val onLifeStagesImageClicked: (initialPosition: Int, images: List<ImageUi>) -> Unit
) : RecyclerView.Adapter<LifeStagesAdapter.SizeStageViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeStageViewHolder {
        val binding = ItemObjectProfileInsectLifeStageBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        // Images are mapped from the whole list on each click, so the passed position always
        // indexes into a list in the same order as items.
        return SizeStageViewHolder(binding) { position ->
            onLifeStagesImageClicked(position, items.map { it.image })
        }
    }

    override fun onBindViewHolder(holder: SizeStageViewHolder, position: Int) {
        holder.bind(items[position])
        // Edge handling, e.g. with three items: item 0 gets left 0 and right 6dp, item 1 gets 6dp
        // on both sides, and item 2 gets left 6dp and right 0. Neighbours are therefore 12dp
        // apart, and a single item gets no side margins.
        val margin = getDp(6).roundToInt()
        holder.itemView.updateMargins(
            left = if (position == 0) 0 else margin,
            right = if (position == items.lastIndex) 0 else margin,
        )
    }

    class SizeStageViewHolder(
        private val binding: ItemObjectProfileInsectLifeStageBinding,
        onStageImageClicked: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The position is read when the view is clicked rather than when the holder is
            // created, because a holder is reused for different positions.
            val onLifeStageClick = View.OnClickListener { onStageImageClicked(absoluteAdapterPosition) }
            binding.ivStage.setOnClickListener(onLifeStageClick)
            binding.tvStageName.setOnClickListener(onLifeStageClick)
        }

        fun bind(item: InsectLifeStageUi) {
            binding.run {
                // The placeholder is shown in place of the stage image until it loads.
                ivStage.load(item.image) { placeholder(R.drawable.item_bg_insect_placeholder_big) }
                tvStageName.setText(item.stageNameWithSize)
            }
        }
    }
}
