/*
 * Renders a mushroom profile as a RecyclerView list. Each MushroomProfileUi item maps to a numeric
 * view type, the type decides which holder and layout onCreateViewHolder inflates, and
 * onBindViewHolder casts the item at that position back to the subtype that holder expects. Click
 * and animation callbacks come in through the constructor and are handed to holders as they are
 * created. Saved holder states go from the constructor into the base adapter and are given back to
 * the gallery and relative-objects holders when they bind. Scroll events reach only the
 * subscription banner holder the adapter is tracking at that moment.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.mushrooms

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.objectinfo.model.DescriptionV1Ui
import org.belrelix.wtplant.app.view.objectinfo.model.DescriptionV2Ui
import org.belrelix.wtplant.app.view.objectinfo.model.GalleryUi
import org.belrelix.wtplant.app.view.objectinfo.model.MushroomProfileUi
import org.belrelix.wtplant.app.view.objectinfo.model.MushroomProfileUi.AttentionUi
import org.belrelix.wtplant.app.view.objectinfo.model.MushroomProfileUi.EdibilityAndSeasonUi
import org.belrelix.wtplant.app.view.objectinfo.model.MushroomProfileUi.HabitatUi
import org.belrelix.wtplant.app.view.objectinfo.model.MushroomProfileUi.ImportantToKnowUi
import org.belrelix.wtplant.app.view.objectinfo.model.MushroomProfileUi.RelativeObjectsUi
import org.belrelix.wtplant.app.view.objectinfo.model.MushroomSubscriptionBannerUi
import org.belrelix.wtplant.app.view.objectinfo.model.NamesUi
import org.belrelix.wtplant.app.view.objectinfo.model.RelativeObjectUi
import org.belrelix.wtplant.app.view.objectinfo.profile.DescriptionV1BtnWikiReadMoreViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.DescriptionV1HeaderViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.DescriptionV1TextViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.DescriptionV2ViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.GalleryViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.ProfileNamesViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.SubscriptionBannerViewHolder
import org.belrelix.wtplant.app.view.util.recycler.BaseStatefulListAdapter
import org.belrelix.wtplant.app.view.util.recycler.RecyclerViewScrollEventDelegate
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV1BtnWikiReadMoreBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV1HeaderBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV1TextBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV2DescriptionBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectMushroomsAttentionBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectMushroomsEdibilityAndSeasonBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileGalleryBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileMushroomRelativeObjectsBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileNamesBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSubscriptionBannerCardBinding

/**
 * Each constructor callback is passed unchanged to the holder type that uses it, and the adapter
 * never calls any of them itself. The states map goes to BaseStatefulListAdapter along with the
 * diff callback declared below.
 */
class MushroomProfileAdapter(
    states: Map<String, Parcelable>,
    private val onSubscriptionCardClicked: () -> Unit,
    private val onSubscriptionAnimationShowed: () -> Unit,
    private val onGalleryItemClicked: (Int) -> Unit,
    private val onReadModeWikiClicked: (String) -> Unit,
    private val onDescriptionV2Clicked: (Boolean)->Unit,
    private val onHabitatClicked: (Boolean)->Unit,
    private val onImportantToKnowClicked: (Boolean)->Unit,
    private val onRelativeObjectClick: (RelativeObjectUi) -> Unit
) : BaseStatefulListAdapter<MushroomProfileUi, RecyclerView.ViewHolder>(
    states,
    MushroomProfileUiDiff()
), RecyclerViewScrollEventDelegate {

    /**
     * Holds the last banner holder that was created, and onScrolled forwards scroll events to it
     * while it is non-null. Detaching any banner holder clears it, and onCreateViewHolder or
     * attaching a banner holder sets it again.
     */
    private var scrollingDelegateBannerViewHolder: SubscriptionBannerViewHolder? = null

    /**
     * Item identity is reference identity. A rebuilt item that is equal but a new instance
     * therefore does not count as the same item, so DiffUtil reports a removal plus an insertion
     * instead of a change. areContentsTheSame is only consulted for the very same instance.
     */
    class MushroomProfileUiDiff : DiffUtil.ItemCallback<MushroomProfileUi>() {
        override fun areItemsTheSame(oldItem: MushroomProfileUi, newItem: MushroomProfileUi) =
            oldItem === newItem

        override fun areContentsTheSame(oldItem: MushroomProfileUi, newItem: MushroomProfileUi) =
            oldItem == newItem
    }

    /**
     * The when has no else branch, so it compiles only while these branches cover every
     * MushroomProfileUi subtype. A new subtype needs a branch here plus a case in
     * onCreateViewHolder, whose else throws IllegalArgumentException for any view type it does not
     * list.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is AttentionUi -> VIEW_TYPE_ATTENTION
            is EdibilityAndSeasonUi -> VIEW_TYPE_EDIBILITY_AND_SEASON
            is NamesUi -> VIEW_TYPE_NAMES
            is MushroomSubscriptionBannerUi -> VIEW_TYPE_SUBSCRIPTION_BANNER
            is GalleryUi -> VIEW_TYPE_GALLERY
            is DescriptionV2Ui -> VIEW_TYPE_DESCRIPTION_V2
            is HabitatUi -> VIEW_TYPE_DESCRIPTION_V2_HABITAT
            is ImportantToKnowUi -> VIEW_TYPE_DESCRIPTION_V2_IMPORTANT_TO_KNOW
            is DescriptionV1Ui.Header -> VIEW_TYPE_DESCRIPTION_V1_HEAD
            is DescriptionV1Ui.Text -> VIEW_TYPE_DESCRIPTION_V1_TEXT
            is DescriptionV1Ui.BtnWiki -> VIEW_TYPE_DESCRIPTION_V1_WIKI_READ_MORE
            is RelativeObjectsUi -> VIEW_TYPE_RELATIVE_OBJECTS
        }
    }

    /**
     * Each layout is inflated with parent for its layout params but not attached (false), because
     * RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_ATTENTION -> MushroomAttentionViewHolder(
                ItemObjectMushroomsAttentionBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_EDIBILITY_AND_SEASON -> MushroomEdibilityAndSeasonViewHolder(
                ItemObjectMushroomsEdibilityAndSeasonBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_NAMES -> ProfileNamesViewHolder(
                ItemObjectProfileNamesBinding.inflate(inflater, parent, false)
            )
            // Creating a banner holder also makes it the scroll target, so onScrolled can reach it
            // before it is first attached. A second banner holder created later replaces the first
            // as target.
            VIEW_TYPE_SUBSCRIPTION_BANNER -> SubscriptionBannerViewHolder(
                ItemSubscriptionBannerCardBinding.inflate(inflater, parent, false),
                onSubscriptionCardClicked,
                onSubscriptionAnimationShowed,
            ).also { scrollingDelegateBannerViewHolder = it }
            // The gallery gets the large mushroom placeholder drawable along with its click
            // callback, which receives an Int.
            VIEW_TYPE_GALLERY -> GalleryViewHolder(
                ItemObjectProfileGalleryBinding.inflate(inflater, parent, false),
                R.drawable.item_bg_mushroom_placeholder_big,
                onGalleryItemClicked,
            )

            // Description, habitat and important-to-know holders all inflate the same V2
            // description layout and differ only in holder class and the Boolean callback they
            // report to.
            VIEW_TYPE_DESCRIPTION_V2 -> DescriptionV2ViewHolder(
                ItemObjectInfoV2DescriptionBinding.inflate(inflater, parent, false),
                onDescriptionV2Clicked
            )
            VIEW_TYPE_DESCRIPTION_V2_HABITAT -> HabitatViewHolder(
                ItemObjectInfoV2DescriptionBinding.inflate(inflater, parent, false),
                onHabitatClicked
            )
            VIEW_TYPE_DESCRIPTION_V2_IMPORTANT_TO_KNOW -> ImportantToKnowViewHolder(
                ItemObjectInfoV2DescriptionBinding.inflate(inflater, parent, false),
                onImportantToKnowClicked
            )

            VIEW_TYPE_DESCRIPTION_V1_HEAD -> DescriptionV1HeaderViewHolder(
                ItemObjectInfoV1HeaderBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_DESCRIPTION_V1_TEXT -> DescriptionV1TextViewHolder(
                ItemObjectInfoV1TextBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_DESCRIPTION_V1_WIKI_READ_MORE -> DescriptionV1BtnWikiReadMoreViewHolder(
                ItemObjectInfoV1BtnWikiReadMoreBinding.inflate(inflater, parent, false),
                onReadModeWikiClicked
            )
            VIEW_TYPE_RELATIVE_OBJECTS -> MushroomsRelativeObjectsViewHolder(
                ItemObjectProfileMushroomRelativeObjectsBinding.inflate(inflater, parent, false),
                onRelativeObjectClick
            )
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    /**
     * Each branch casts the item at position to the subtype that getItemViewType paired with this
     * holder's view type. If the two mappings ever disagree, the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MushroomEdibilityAndSeasonViewHolder -> holder.bind(getItem(position) as EdibilityAndSeasonUi)
            is ProfileNamesViewHolder -> holder.bind(getItem(position) as NamesUi)
            is SubscriptionBannerViewHolder -> holder.bindAnimationOnBannerVisible(getItem(position) as MushroomSubscriptionBannerUi)
            is GalleryViewHolder -> holder.bind(
                getItem(position) as GalleryUi,
                savedStates[holder.stateKey]
            )
            is DescriptionV2ViewHolder -> holder.bind(
                getItem(position) as DescriptionV2Ui
            )

            is HabitatViewHolder -> holder.bind(
                getItem(position) as HabitatUi
            )

            is ImportantToKnowViewHolder -> holder.bind(
                getItem(position) as ImportantToKnowUi
            )
            is DescriptionV1HeaderViewHolder -> holder.bind(getItem(position) as DescriptionV1Ui.Header)
            is DescriptionV1TextViewHolder -> holder.bind(getItem(position) as DescriptionV1Ui.Text)
            is DescriptionV1BtnWikiReadMoreViewHolder -> holder.bind(getItem(position) as DescriptionV1Ui.BtnWiki)
            is MushroomsRelativeObjectsViewHolder -> {
                // Gallery and relative-objects holders are the only ones bound with a saved state.
                // It is looked up in the base adapter's savedStates by the holder's own stateKey,
                // so state stored earlier comes back on rebind.
                holder.bind(getItem(position) as RelativeObjectsUi,
                    savedStates[holder.stateKey])
            }
        }
    }
    /**
     * dx and dy are ignored and only the RecyclerView is forwarded. Nothing happens while no
     * banner holder is tracked.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollingDelegateBannerViewHolder?.onScrollEvent(recyclerView)
    }

    /**
     * Reattaching a banner holder, for example after it scrolled off screen and back, makes it the
     * scroll target again after a detach cleared it.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is SubscriptionBannerViewHolder) {
            scrollingDelegateBannerViewHolder = holder
        }
    }

    /**
     * Clearing on detach keeps scroll events from reaching a banner that is off screen. If two
     * banner holders exist, detaching either one drops the target, even when the detached one was
     * not the tracked holder.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is SubscriptionBannerViewHolder) {
            scrollingDelegateBannerViewHolder = null
        }
    }

    /**
     * These ids must stay distinct, because getItemViewType and onCreateViewHolder agree on a
     * holder only through these values. RecyclerView also uses them to decide which recycled views
     * may be reused for which items.
     */
    companion object {
        private const val VIEW_TYPE_ATTENTION = 1
        private const val VIEW_TYPE_EDIBILITY_AND_SEASON = 2
        private const val VIEW_TYPE_NAMES = 3
        private const val VIEW_TYPE_SUBSCRIPTION_BANNER = 4
        private const val VIEW_TYPE_GALLERY = 5
        private const val VIEW_TYPE_DESCRIPTION_V2 = 6
        private const val VIEW_TYPE_DESCRIPTION_V2_HABITAT = 7
        private const val VIEW_TYPE_DESCRIPTION_V2_IMPORTANT_TO_KNOW = 8
        private const val VIEW_TYPE_DESCRIPTION_V1_HEAD = 9
        private const val VIEW_TYPE_DESCRIPTION_V1_TEXT = 10
        private const val VIEW_TYPE_DESCRIPTION_V1_WIKI_READ_MORE = 11
        private const val VIEW_TYPE_RELATIVE_OBJECTS = 12
    }
}
