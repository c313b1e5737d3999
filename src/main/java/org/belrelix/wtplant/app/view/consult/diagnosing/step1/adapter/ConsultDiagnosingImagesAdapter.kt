/*
 * Shows a list of DiagnosingDataUi.ImageItemUi items in a RecyclerView, where each item is either
 * an Empty slot or an Image. getItemViewType maps each item's subtype to a view type.
 * onCreateViewHolder inflates the matching binding and makes the cell square. onBindViewHolder
 * casts the item back to that subtype for its holder. Taps go to the three constructor callbacks,
 * and ListAdapter uses DIFF_CALLBACK to work out changes when a new list is submitted.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.step1.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min
import kotlin.math.roundToInt
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.model.DiagnosingDataUi
import org.belrelix.wtplant.app.view.util.extensions.RoundCorners
import org.belrelix.wtplant.app.view.util.extensions.windowWidth
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.withCrossFadeTransition
import org.belrelix.wtplant.app.view.util.extensions.withRoundCorners
import org.belrelix.wtplant.app.view.util.getDp
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnosingEmptyBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnosingImageBinding

class ConsultDiagnosingImagesAdapter(
    val onItemCloseClicked: (DiagnosingDataUi.ImageItemUi) -> Unit,
    val onItemAddClicked: (DiagnosingDataUi.ImageItemUi) -> Unit,
    val onItemImageClicked: (DiagnosingDataUi.ImageItemUi) -> Unit
) : ListAdapter<DiagnosingDataUi.ImageItemUi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it must cover every subtype of ImageItemUi; a new
        // subtype needs a branch here and its own view type.
        return when (getItem(position)) {
            is DiagnosingDataUi.ImageItemUi.Empty -> VIEW_TYPE_EMPTY
            is DiagnosingDataUi.ImageItemUi.Image -> VIEW_TYPE_IMAGE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because getItemViewType picked this holder class from the same item's
        // subtype.
        when (holder) {
            is EmptyViewHolder -> holder.bind(getItem(position) as DiagnosingDataUi.ImageItemUi.Empty)
            is ImageViewHolder -> holder.bind(getItem(position) as DiagnosingDataUi.ImageItemUi.Image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the two constants from getItemViewType are expected here; any other value throws.
        return when (viewType) {
            VIEW_TYPE_EMPTY -> EmptyViewHolder(
                ListItemDiagnosingEmptyBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_IMAGE -> ImageViewHolder(
                ListItemDiagnosingImageBinding.inflate(inflater, parent, false)
            )
            else -> throw IllegalArgumentException(
                "Unknown viewType=$viewType"
            )
        }.apply {
            // Three items per row, capped at 120dp
            val windowWidth = (itemView.context as Activity).windowWidth
            // Two 16dp side margins, one on each side of the list.
            val margins = getDp(16) * 2
            // For example, a 1080px window with 96px of margins gives (1080 - 96) / 3 = 328px per
            // cell.
            val bias = ((windowWidth - margins) / 3).toFloat()
            // If 120dp came to 360px, min(360, 328) keeps 328; on a wider window the 120dp cap
            // wins.
            val size = min(getDp(120).toFloat(), bias).roundToInt()
            // The size is set once per holder when it is created, so reused holders keep it across
            // binds.
            itemView.updateLayoutParams {
                width = size
                height = size
            }
        }
    }

    inner class ImageViewHolder(
        private val binding: ListItemDiagnosingImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DiagnosingDataUi.ImageItemUi.Image) = with(binding) {
            // The image cross-fades in with 14dp rounded corners and shows the placeholder
            // drawable until it loads.
            image.load(item.imageUi) {
                withCrossFadeTransition()
                    .withRoundCorners(RoundCorners(getDp(14)))
                    .placeholder(R.drawable.bg_diagnosing_item)
            }
            // Listeners are reset on every bind so a recycled holder reports its current item, not
            // the one it showed before.
            close.setOnClickListener { onItemCloseClicked(item) }
            image.setOnClickListener { onItemImageClicked(item) }
        }
    }

    inner class EmptyViewHolder(
        private val binding: ListItemDiagnosingEmptyBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DiagnosingDataUi.ImageItemUi.Empty) {
            // The whole empty cell acts as the add button.
            binding.root.setOnClickListener { onItemAddClicked(item) }
        }
    }

    companion object {
        private const val VIEW_TYPE_EMPTY = 0
        private const val VIEW_TYPE_IMAGE = 1

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DiagnosingDataUi.ImageItemUi>() {
            override fun areItemsTheSame(
                oldItem: DiagnosingDataUi.ImageItemUi,
                newItem: DiagnosingDataUi.ImageItemUi
            ): Boolean {
                // Items match only if they have the same subtype and the same id, so an Empty and
                // an Image with equal ids count as different items.
                return when (oldItem) {
                    is DiagnosingDataUi.ImageItemUi.Empty -> newItem is DiagnosingDataUi.ImageItemUi.Empty && oldItem.id == newItem.id
                    is DiagnosingDataUi.ImageItemUi.Image -> newItem is DiagnosingDataUi.ImageItemUi.Image && oldItem.id == newItem.id
                }
            }

            override fun areContentsTheSame(
                oldItem: DiagnosingDataUi.ImageItemUi,
                newItem: DiagnosingDataUi.ImageItemUi
            ): Boolean {
                // Contents count as unchanged whenever the ids match, so a new item with the same
                // id is not rebound.
                return oldItem.id == newItem.id
            }
        }
    }

}
