/*
 * Shows "what's new" entries in a RecyclerView list with DiffUtil, binding a title, a description
 * and either a static image or an animation for each item. Items are matched by id and redrawn
 * only when the whole item compares unequal.
 */
package org.belrelix.wtplant.app.view.dialog.whatsnew.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.dialog.whatsnew.model.WhatsNewImageUi
import org.belrelix.wtplant.app.view.dialog.whatsnew.model.WhatsNewItemUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemWhatsNewBinding

class WhatsNewAdapter : ListAdapter<WhatsNewItemUi, WhatsNewAdapter.WhatsNewViewHolder>(diff) {

    /**
     * Read only in the view holder's init block, so it must be set before the adapter starts
     * creating view holders; holders that already exist keep the old minimum.
     */
    var descriptionMinLines: Int = 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WhatsNewViewHolder = WhatsNewViewHolder(
        binding = ItemWhatsNewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun onBindViewHolder(holder: WhatsNewViewHolder, position: Int) =
        holder.bind(getItem(position))

    inner class WhatsNewViewHolder(
        private val binding: ItemWhatsNewBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Applied once per holder, not per bind, because the value is the same for every row.
            binding.itemDescription.minLines = descriptionMinLines
        }

        fun bind(item: WhatsNewItemUi) {
            binding.itemTitle.setText(item.title)
            binding.itemDescription.setText(item.description)
            // For an animation the image view turns invisible rather than gone, so it still takes
            // up its layout space.
            when (item.imageRes) {
                is WhatsNewImageUi.ImageRes -> {
                    binding.itemImage.isVisible = true
                    binding.itemImage.setImageResource(item.imageRes.res)
                }

                is WhatsNewImageUi.AnimationRes -> {
                    binding.itemImage.isInvisible = true
                    binding.itemAnimation.setAnimation(item.imageRes.res)
                }
            }
        }
    }

    companion object {
        private val diff = object : DiffUtil.ItemCallback<WhatsNewItemUi>() {
            // Uses the item's equals, so any field change, such as new title text, causes a
            // rebind.
            override fun areContentsTheSame(
                oldItem: WhatsNewItemUi,
                newItem: WhatsNewItemUi
            ): Boolean {
                return oldItem == newItem
            }

            // Identity is the id alone; in the mapping file that id is the enum ordinal, so each
            // enum constant stays one stable row.
            override fun areItemsTheSame(oldItem: WhatsNewItemUi, newItem: WhatsNewItemUi): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
