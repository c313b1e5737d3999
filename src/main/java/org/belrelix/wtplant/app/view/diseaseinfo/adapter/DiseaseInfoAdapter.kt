/*
 * Renders a disease-information screen as one RecyclerView list of mixed rows, where each
 * DiseaseInfoUi subtype gets its own view type, layout binding and view holder. getItemViewType
 * maps an item to an integer code. onCreateViewHolder turns that code into an inflated holder
 * wired with the matching click callback. onBindViewHolder then casts the item back to the subtype
 * that holder expects, so these three methods must stay in step. The saved Parcelable states
 * passed to the constructor go to the stateful base class, and of all the rows only the gallery
 * reads them back when it is bound.
 */
package org.belrelix.wtplant.app.view.diseaseinfo.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.diseaseinfo.model.DiseaseInfoUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.recycler.BaseStatefulListAdapter
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseInfoCommonTextBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseInfoDetailedSectionLeadingImageTextBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseInfoDetailedSectionTextBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseInfoDetailedSectionTitleBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseInfoGalleryBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseInfoGroupSectionBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseInfoHeaderV1Binding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseInfoHeaderV2Binding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseInfoRecommendationV1Binding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseInfoWikiBtnReadMoreBinding

/**
 * Each lambda goes only to the holders whose rows can trigger it. onTitleImageClicked goes to both
 * header kinds, onGalleryPhotoItemClicked to the gallery, onReadArticleClicked to the group
 * section and onWikiBtnClicked to the wiki button. The states map goes straight to
 * BaseStatefulListAdapter together with a new DiseaseInfoUiDiff.
 */
class DiseaseInfoAdapter(
    states: Map<String, Parcelable>,
    private val onTitleImageClicked: (ImageUi) -> Unit,
    private val onGalleryPhotoItemClicked: (index: Int, items: List<ImageUi>) -> Unit,
    private val onReadArticleClicked: (String) -> Unit,
    private val onWikiBtnClicked: (String) -> Unit
) : BaseStatefulListAdapter<DiseaseInfoUi, RecyclerView.ViewHolder>(states, DiseaseInfoUiDiff()) {

    /**
     * The when is an expression with no else branch, so every DiseaseInfoUi subtype must be
     * covered and a new subtype will not compile here until it gets a code. For example, a Gallery
     * item at position 2 yields 10, which onCreateViewHolder turns into a
     * DiseaseInfoGalleryViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is DiseaseInfoUi.HeaderV1 -> VIEW_TYPE_HEADER_V1
            is DiseaseInfoUi.HeaderV2 -> VIEW_TYPE_HEADER_V2
            is DiseaseInfoUi.Gallery -> VIEW_TYPE_HEADER_GALLERY
            is DiseaseInfoUi.CommonText -> VIEW_TYPE_COMMON_TEXT
            is DiseaseInfoUi.SectionTitle -> VIEW_TYPE_SECTION_TITLE
            is DiseaseInfoUi.SectionText -> VIEW_TYPE_SECTION_TEXT
            is DiseaseInfoUi.RecommendationItem -> VIEW_TYPE_RECOMMENDATION_ITEM
            is DiseaseInfoUi.GroupSection -> VIEW_TYPE_GROUP_SECTION
            is DiseaseInfoUi.SectionLeadingImageText -> VIEW_TYPE_SECTION_LEADING_TEXT_IMAGE
            is DiseaseInfoUi.BtnWiki -> VIEW_TYPE_BTN_WIKI
        }

    /**
     * One LayoutInflater from the parent's context serves every branch. Each binding is inflated
     * with attachToParent false because RecyclerView attaches the row itself. A code that is not
     * listed, such as 0, throws IllegalArgumentException naming the value, so any code added to
     * getItemViewType needs a branch here too.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context).let { inflater ->
            when (viewType) {
                VIEW_TYPE_HEADER_V1 -> DiseaseInfoHeaderV1ViewHolder(
                    binding = ListItemDiseaseInfoHeaderV1Binding.inflate(inflater, parent, false),
                    onTitleImageClicked = onTitleImageClicked
                )
                VIEW_TYPE_HEADER_V2 -> DiseaseInfoHeaderV2ViewHolder(
                    binding = ListItemDiseaseInfoHeaderV2Binding.inflate(inflater, parent, false),
                    onTitleImageClicked = onTitleImageClicked
                )
                // The gallery holder gets the callback that takes both the tapped index and the
                // image list, unlike the headers, which report a single ImageUi.
                VIEW_TYPE_HEADER_GALLERY -> DiseaseInfoGalleryViewHolder(
                    ListItemDiseaseInfoGalleryBinding.inflate(inflater, parent, false),
                    onGalleryPhotoItemClicked
                )
                VIEW_TYPE_COMMON_TEXT -> DiseaseInfoCommonTextViewHolder(
                    binding = ListItemDiseaseInfoCommonTextBinding.inflate(inflater, parent, false)
                )
                VIEW_TYPE_SECTION_TITLE -> DiseaseInfoSectionTitleViewHolder(
                    binding = ListItemDiseaseInfoDetailedSectionTitleBinding.inflate(inflater, parent, false)
                )
                VIEW_TYPE_SECTION_TEXT -> DiseaseInfoSectionTextViewHolder(
                    binding = ListItemDiseaseInfoDetailedSectionTextBinding.inflate(inflater, parent, false)
                )
                VIEW_TYPE_RECOMMENDATION_ITEM -> DiseaseInfoRecommendationItemViewHolder(
                    binding = ListItemDiseaseInfoRecommendationV1Binding.inflate(inflater, parent, false)
                )
                VIEW_TYPE_GROUP_SECTION -> DiseaseInfoGroupSectionViewHolder(
                    binding = ListItemDiseaseInfoGroupSectionBinding.inflate(inflater, parent, false),
                    onReadArticleClicked = onReadArticleClicked
                )
                VIEW_TYPE_SECTION_LEADING_TEXT_IMAGE -> DiseaseInfoSectionLeadingImageTextViewHolder(
                    binding = ListItemDiseaseInfoDetailedSectionLeadingImageTextBinding.inflate(inflater, parent, false)
                )
                VIEW_TYPE_BTN_WIKI -> DiseaseInfoWikiBtnReadMoreViewHolder(
                    binding = ListItemDiseaseInfoWikiBtnReadMoreBinding.inflate(inflater, parent, false),
                    onWikiBtnClicked = onWikiBtnClicked
                )
                else -> throw IllegalArgumentException("Unknown viewType=$viewType")
            }
        }

    /**
     * Called for every position after its holder exists, including recycled holders that last
     * showed a different item of the same view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Each cast trusts that the holder was created for this position's view type. If
        // getItemViewType and onCreateViewHolder disagreed, the cast would throw
        // ClassCastException. This when is a statement, so a holder type that is not listed is
        // left unbound without error. Only the gallery row also receives savedStates looked up by
        // its stateKey.
        when (holder) {
            is DiseaseInfoHeaderV1ViewHolder -> holder.bind(item as DiseaseInfoUi.HeaderV1)
            is DiseaseInfoHeaderV2ViewHolder -> holder.bind(item as DiseaseInfoUi.HeaderV2)
            is DiseaseInfoGalleryViewHolder -> holder.bind(imageListState = item as DiseaseInfoUi.Gallery, parcelable = savedStates[holder.stateKey])
            is DiseaseInfoCommonTextViewHolder -> holder.bind(item as DiseaseInfoUi.CommonText)
            is DiseaseInfoSectionTitleViewHolder -> holder.bind(item as DiseaseInfoUi.SectionTitle)
            is DiseaseInfoSectionTextViewHolder -> holder.bind(item as DiseaseInfoUi.SectionText)
            is DiseaseInfoRecommendationItemViewHolder -> holder.bind(item as DiseaseInfoUi.RecommendationItem)
            is DiseaseInfoGroupSectionViewHolder -> holder.bind(item as DiseaseInfoUi.GroupSection)
            is DiseaseInfoSectionLeadingImageTextViewHolder -> holder.bind(item as DiseaseInfoUi.SectionLeadingImageText)
            is DiseaseInfoWikiBtnReadMoreViewHolder -> holder.bind(item as DiseaseInfoUi.BtnWiki)
        }
    }

    /**
     * The codes only need to differ from one another, because RecyclerView keys its pool of
     * recycled holders by them. Two equal codes would let a holder of one kind be reused for the
     * other.
     */
    companion object {
        private const val VIEW_TYPE_HEADER_V1 = 1
        private const val VIEW_TYPE_HEADER_V2 = 2
        private const val VIEW_TYPE_HEADER_GALLERY = 10
        private const val VIEW_TYPE_COMMON_TEXT = 20
        private const val VIEW_TYPE_SECTION_TITLE = 30
        private const val VIEW_TYPE_SECTION_TEXT = 31
        private const val VIEW_TYPE_RECOMMENDATION_ITEM = 40
        private const val VIEW_TYPE_GROUP_SECTION = 50
        private const val VIEW_TYPE_SECTION_LEADING_TEXT_IMAGE = 60
        private const val VIEW_TYPE_BTN_WIKI = 70
    }

    /**
     * Row identity is reference identity: two items count as the same row only when they are the
     * same instance, and equals is consulted for content changes only after that. If a freshly
     * built list of equal but new instances is submitted, DiffUtil sees every row as removed and
     * inserted again rather than unchanged.
     */
    class DiseaseInfoUiDiff : DiffUtil.ItemCallback<DiseaseInfoUi>() {

        override fun areItemsTheSame(oldItem: DiseaseInfoUi, newItem: DiseaseInfoUi): Boolean =
            oldItem === newItem

        override fun areContentsTheSame(oldItem: DiseaseInfoUi, newItem: DiseaseInfoUi): Boolean =
            oldItem == newItem
    }
}
