/*
 * Feeds a RecyclerView from a list of DiseaseShortArticleUi values. Each Item becomes a card with
 * an image and a title, and the SeeMore value becomes a fixed tappable cell. getItemViewType maps
 * each value to a view type, and onCreateViewHolder turns that type back into the matching holder.
 * Only the Item holder is bound per position. Both click callbacks arrive through the constructor
 * and are passed to the holders, so the hosting screen decides what a tap does.
 */
package org.belrelix.wtplant.app.view.diagnosing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.diagnosing.DiseaseShortArticleUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemDiagnosingCommonProblemBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemDiagnosingCommonProblemSeeMoreBinding

class DiseasesAdapter(
    private val onItemClickListener: (String, Int) -> Unit,
    private val onSeeMoreClickListener: () -> Unit,
) : ListAdapter<DiseaseShortArticleUi, RecyclerView.ViewHolder>(DIFF) {

    /**
     * The when is exhaustive over the two shown cases without an else. A new case needs a new view
     * type here and a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DiseaseShortArticleUi.Item -> VIEW_TYPE_ITEM
        DiseaseShortArticleUi.SeeMore -> VIEW_TYPE_SEE_MORE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The see-more holder has nothing to bind because its click is wired once in init. The
        // cast relies on getItemViewType having given a data holder only to positions that hold an
        // Item.
        if (holder is DiagnosingDataViewHolder) {
            val item = getItem(position)
            holder.bind(item as DiseaseShortArticleUi.Item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding = ItemDiagnosingCommonProblemBinding.inflate(inflater, parent, false)
                DiagnosingDataViewHolder(binding, onItemClickListener)
            }

            VIEW_TYPE_SEE_MORE -> {
                val binding =
                    ItemDiagnosingCommonProblemSeeMoreBinding.inflate(inflater, parent, false)
                DiagnosingSeeMoreViewHolder(binding, onSeeMoreClickListener)
            }

            else -> error("Unknown viewType=$viewType")
        }
    }

    class DiagnosingDataViewHolder(
        private val binding: ItemDiagnosingCommonProblemBinding,
        private val itemClickListener: (String, Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DiseaseShortArticleUi.Item) = with(binding) {
            // The small placeholder stays visible until the image load finishes, and it also
            // covers recycled cells that still show an old image.
            diseaseImage.load(item.smallImage) {
                placeholder(R.drawable.item_bg_plant_placeholder_small)
            }
            diseaseTitle.setText(item.title)

            // The listener is set again on every bind so a recycled holder reports the id of the
            // item it shows now. The position is read at click time, so it reflects moves since
            // binding and can be RecyclerView.NO_POSITION while the item is being removed.
            root.setOnClickListener {
                itemClickListener(item.id, absoluteAdapterPosition)
            }
        }
    }

    class DiagnosingSeeMoreViewHolder(
        binding: ItemDiagnosingCommonProblemSeeMoreBinding,
        private val onSeeMoreClickListener: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                onSeeMoreClickListener()
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<DiseaseShortArticleUi>() {
            override fun areItemsTheSame(
                oldItem: DiseaseShortArticleUi,
                newItem: DiseaseShortArticleUi
            ): Boolean {
                // Only two Item values are matched, and they are matched by id; every pair that
                // involves SeeMore reports false.
                if (oldItem is DiseaseShortArticleUi.Item && newItem is DiseaseShortArticleUi.Item) {
                    return oldItem.id == newItem.id
                }
                return false
            }

            override fun areContentsTheSame(
                oldItem: DiseaseShortArticleUi,
                newItem: DiseaseShortArticleUi
            ): Boolean {
                // In practice this only decides for Item pairs with equal id, and equals then
                // decides whether the card is rebound.
                if (oldItem is DiseaseShortArticleUi.Item && newItem is DiseaseShortArticleUi.Item) {
                    return oldItem == newItem
                }
                return false
            }
        }

        /**
         * The values only need to be distinct, since they are the link between getItemViewType and
         * onCreateViewHolder.
         */
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_SEE_MORE = 1
    }
}
