/*
 * Shows search guide cards in a list, each with an image, a title, an optional new label and a
 * colour or drawable background. The tapped card is passed to the click callback given to the
 * adapter. The adapter creates holders that share that callback, and each bind sets up the whole
 * card for the item at that position.
 */
package org.belrelix.wtplant.app.view.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.search.model.BgColorUi
import org.belrelix.wtplant.app.view.search.model.SearchGuideUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSearchCollectionBinding

class SearchGuideAdapter(
    private val onItemClick: (SearchGuideUi) -> Unit,
) : ListAdapter<SearchGuideUi, SearchGuideAdapter.SearchCollectionViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: SearchCollectionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SearchCollectionViewHolder(
        ItemSearchCollectionBinding.inflate(LayoutInflater.from(parent.context)),
        onItemClick
    )

    companion object {

        // Both checks look only at name, so a card whose name stays the same while its image,
        // title, label or background changes is not rebound.
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchGuideUi>() {
            override fun areContentsTheSame(oldItem: SearchGuideUi, newItem: SearchGuideUi) =
                oldItem.name == newItem.name

            override fun areItemsTheSame(oldItem: SearchGuideUi, newItem: SearchGuideUi) =
                oldItem.name == newItem.name
        }
    }

    class SearchCollectionViewHolder(
        private val binding: ItemSearchCollectionBinding,
        private val onItemClick: (SearchGuideUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SearchGuideUi) {
            binding.apply {
                // Set on each bind, so a recycled holder reports the item it now shows, not an
                // earlier one.
                root.setOnClickListener { onItemClick(item) }

                ivPlant.load(item.image)
                tvTitle.setText(item.title)

                tvLabelNew.isVisible = item.isNew

                container.run {
                    // A Color background is a colour resource resolved with no theme; a Drawable
                    // background is set by its resource id.
                    when (val background = item.background) {
                        is BgColorUi.Color -> setBackgroundColor(
                            root.resources.getColor(background.res, null)
                        )

                        is BgColorUi.Drawable -> setBackgroundResource(background.res)
                    }
                }
            }
        }
    }
}
