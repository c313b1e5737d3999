/*
 * Backs the stone profile screen's RecyclerView by turning a list of StoneProfileUi items into
 * typed rows. Each item is mapped to a private Type constant, that constant picks a binding and
 * holder to inflate, and binding casts the item back to the holder's expected type. The
 * constructor callbacks are handed to the holders so that clicks leave the adapter unchanged. The
 * gallery and similar-stones rows also receive saved state from the base class. The one
 * subscription banner holder is tracked through creation, attach and detach, so that scroll events
 * reach it only while it is on screen.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.stone

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.objectinfo.model.DescriptionV1Ui
import org.belrelix.wtplant.app.view.objectinfo.model.DescriptionV2Ui
import org.belrelix.wtplant.app.view.objectinfo.model.GalleryUi
import org.belrelix.wtplant.app.view.objectinfo.model.StoneColorUi
import org.belrelix.wtplant.app.view.objectinfo.model.StoneOccurrenceUi
import org.belrelix.wtplant.app.view.objectinfo.model.StoneProfileUi
import org.belrelix.wtplant.app.view.objectinfo.model.StoneSimilarObjectUi
import org.belrelix.wtplant.app.view.objectinfo.model.StoneSubscriptionBannerUi
import org.belrelix.wtplant.app.view.objectinfo.profile.DescriptionV1BtnWikiReadMoreViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.DescriptionV1HeaderViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.DescriptionV1TextViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.DescriptionV2ViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.GalleryViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.SubscriptionBannerViewHolder
import org.belrelix.wtplant.app.view.util.recycler.BaseStatefulListAdapter
import org.belrelix.wtplant.app.view.util.recycler.RecyclerViewScrollEventDelegate
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV1BtnWikiReadMoreBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV1HeaderBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV1TextBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV2DescriptionBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileGalleryBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileStoneGemologyBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileStoneSimilarBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileStoneUsageBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileStoneVideoBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSubscriptionBannerCardBinding

/**
 * The states map goes only to BaseStatefulListAdapter, which exposes it as savedStates for the
 * holders that restore state. Every callback is stored without being called here and is passed
 * into exactly one holder type in onCreateViewHolder.
 */
class StoneProfileAdapter(
    states: Map<String, Parcelable>,
    private val onColorClicked: (View, StoneColorUi) -> Unit,
    private val onGalleryItemClicked: (Int) -> Unit,
    private val onSubscriptionBannerCardClicked: () -> Unit,
    private val onSubscriptionAnimationShowed: () -> Unit,
    private val onDescriptionClicked: (Boolean) -> Unit,
    private val onHistoryClicked: (Boolean) -> Unit,
    private val onOccurrenceClicked: (Boolean) -> Unit,
    private val onOccurrencePlaceClicked: (StoneOccurrenceUi.PlaceUi) -> Unit,
    private val onUsageClicked: (Boolean) -> Unit,
    private val onInterestingFactsClicked: (Boolean) -> Unit,
    private val onSimilarStoneClicked: (StoneSimilarObjectUi) -> Unit,
    private val onVideoClicked: (videoUri: String) -> Unit,
    private val onReadModeWikiClicked: (wikiUrl: String) -> Unit,
) : BaseStatefulListAdapter<StoneProfileUi, RecyclerView.ViewHolder>(
    states,
    StoneProfileUiDiff()
),
    RecyclerViewScrollEventDelegate {

    /**
     * Gives each item its row kind, which RecyclerView uses to choose a holder to create or
     * recycle.
     */
    override fun getItemViewType(position: Int): Int {
        // The when has no else branch but must return an Int, so the compiler requires it to cover
        // every subtype of StoneProfileUi. A new subtype will not compile until it is mapped here
        // and given a case in onCreateViewHolder.
        return when (getItem(position)) {
            is StoneProfileUi.Gemology -> Type.GEMOLOGY
            is GalleryUi -> Type.GALLERY
            is StoneSubscriptionBannerUi -> Type.SUBSCRIPTION_BANNER
            is DescriptionV2Ui -> Type.DESCRIPTION
            is StoneProfileUi.History -> Type.HISTORY
            is StoneProfileUi.Occurrence -> Type.OCCURRENCE
            is StoneProfileUi.Usage -> Type.USAGE
            is StoneProfileUi.InterestingFacts -> Type.INTERESTING_FACTS
            is StoneProfileUi.SimilarStones -> Type.SIMILAR_STONES
            is StoneProfileUi.Video -> Type.VIDEO
            is DescriptionV1Ui.Header -> Type.DESCRIPTION_V1_HEADER
            is DescriptionV1Ui.Text -> Type.DESCRIPTION_V1_TEXT
            is DescriptionV1Ui.BtnWiki -> Type.DESCRIPTION_V1_BTN_WIKI
        }
    }

    /**
     * Branches on the holder's class rather than on the view type. This only works because
     * onCreateViewHolder creates exactly one holder class per Type value.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder class missing from this list would be left unbound without any error.
        when (holder) {
            is StoneGemologyViewHolder -> {
                // Each cast relies on getItemViewType having produced this holder for this
                // position. A mismatch throws ClassCastException at runtime.
                holder.bind(getItem(position) as StoneProfileUi.Gemology)
            }

            is GalleryViewHolder -> {
                val item = getItem(position) as GalleryUi
                // Passes the state saved under this holder's stateKey, so the gallery can restore
                // its earlier state when it is rebound.
                holder.bind(item, savedStates[holder.stateKey])
            }

            is SubscriptionBannerViewHolder -> {
                val item = getItem(position) as StoneSubscriptionBannerUi
                // The banner is bound through its animation entry point rather than a plain bind
                // call.
                holder.bindAnimationOnBannerVisible(item)
            }

            is DescriptionV2ViewHolder -> {
                holder.bind(getItem(position) as DescriptionV2Ui)
            }

            is StoneHistoryViewHolder -> {
                holder.bind(getItem(position) as StoneProfileUi.History)
            }

            is StoneOccurrenceViewHolder -> {
                holder.bind(getItem(position) as StoneProfileUi.Occurrence)
            }

            is StoneUsageViewHolder -> {
                holder.bind(getItem(position) as StoneProfileUi.Usage)
            }

            is StoneInterestingFactsViewHolder -> {
                holder.bind(getItem(position) as StoneProfileUi.InterestingFacts)
            }

            is SimilarStonesViewHolder -> {
                // Like the gallery, this row restores its saved state by stateKey.
                holder.bind(getItem(position) as StoneProfileUi.SimilarStones, savedStates[holder.stateKey])
            }

            is StoneVideoViewHolder -> {
                holder.bind(getItem(position) as StoneProfileUi.Video)
            }

            is DescriptionV1HeaderViewHolder -> {
                holder.bind(getItem(position) as DescriptionV1Ui.Header)
            }

            is DescriptionV1TextViewHolder -> {
                holder.bind(getItem(position) as DescriptionV1Ui.Text)
            }

            is DescriptionV1BtnWikiReadMoreViewHolder -> {
                holder.bind(getItem(position) as DescriptionV1Ui.BtnWiki)
            }
        }
    }

    /**
     * Builds one holder per view type, each inflated against parent without attaching, as
     * RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            Type.GEMOLOGY -> {
                StoneGemologyViewHolder(
                    binding = ItemObjectProfileStoneGemologyBinding.inflate(layoutInflater, parent, false),
                    onColorClicked = onColorClicked
                )
            }

            // The gallery is given the stone placeholder drawable, and its click callback is
            // passed by position.
            Type.GALLERY -> {
                GalleryViewHolder(
                    binding = ItemObjectProfileGalleryBinding.inflate(layoutInflater, parent, false),
                    placeholderId = R.drawable.item_bg_stone_placeholder_big,
                    onGalleryItemClicked,
                )
            }

            Type.SUBSCRIPTION_BANNER -> {
                // The new banner holder is stored at once in .also. This lets scroll events reach
                // it even before onViewAttachedToWindow runs.
                SubscriptionBannerViewHolder(
                    binding = ItemSubscriptionBannerCardBinding.inflate(layoutInflater, parent, false),
                    onCardClicked = onSubscriptionBannerCardClicked,
                    onAnimationShowed = onSubscriptionAnimationShowed,
                ).also { scrollingDelegateBannerViewHolder = it }
            }

            Type.DESCRIPTION -> {
                DescriptionV2ViewHolder(
                    ItemObjectInfoV2DescriptionBinding.inflate(layoutInflater, parent, false),
                    onDescriptionClicked
                )
            }

            // History shares its layout binding with DESCRIPTION, OCCURRENCE and
            // INTERESTING_FACTS. Because they have separate view types, RecyclerView never
            // recycles a holder of one kind for another.
            Type.HISTORY -> {
                StoneHistoryViewHolder(
                    binding = ItemObjectInfoV2DescriptionBinding.inflate(layoutInflater, parent, false),
                    onHistoryClicked = onHistoryClicked
                )
            }

            // Occurrence is the only holder here that gets two callbacks: one for the section
            // click and one for a single place.
            Type.OCCURRENCE -> {
                StoneOccurrenceViewHolder(
                    binding = ItemObjectInfoV2DescriptionBinding.inflate(layoutInflater, parent, false),
                    onOccurrenceClicked = onOccurrenceClicked,
                    onOccurrencePlaceClicked = onOccurrencePlaceClicked
                )
            }

            Type.USAGE -> {
                StoneUsageViewHolder(
                    binding = ItemObjectProfileStoneUsageBinding.inflate(layoutInflater, parent, false),
                    onUsageClicked = onUsageClicked
                )
            }

            Type.INTERESTING_FACTS -> {
                StoneInterestingFactsViewHolder(
                    binding = ItemObjectInfoV2DescriptionBinding.inflate(layoutInflater, parent, false),
                    onInterestingFactsClicked = onInterestingFactsClicked
                )
            }

            Type.SIMILAR_STONES -> {
                SimilarStonesViewHolder(
                    binding = ItemObjectProfileStoneSimilarBinding.inflate(layoutInflater, parent, false),
                    onSimilarStoneClicked = onSimilarStoneClicked
                )
            }

            Type.VIDEO -> {
                StoneVideoViewHolder(
                    binding = ItemObjectProfileStoneVideoBinding.inflate(layoutInflater, parent, false),
                    onPlayClicked = onVideoClicked
                )
            }

            // The V1 header and text rows take no callbacks and are display only.
            Type.DESCRIPTION_V1_HEADER -> {
                DescriptionV1HeaderViewHolder(
                    binding = ItemObjectInfoV1HeaderBinding.inflate(layoutInflater, parent, false)
                )
            }

            Type.DESCRIPTION_V1_TEXT -> {
                DescriptionV1TextViewHolder(
                    binding = ItemObjectInfoV1TextBinding.inflate(layoutInflater, parent, false)
                )
            }

            Type.DESCRIPTION_V1_BTN_WIKI -> {
                // The wiki button's callback is passed by position, not by name.
                DescriptionV1BtnWikiReadMoreViewHolder(
                    binding = ItemObjectInfoV1BtnWikiReadMoreBinding.inflate(layoutInflater, parent, false),
                    onReadModeWikiClicked
                )
            }

            else -> {
                // This is reached only for a viewType with no branch above, such as a Type
                // constant added without a holder.
                throw IllegalArgumentException("Unknown viewType=$viewType")
            }
        }
    }

    /**
     * Implements RecyclerViewScrollEventDelegate. Every scroll is forwarded to the banner holder
     * only while a reference is held. The dx and dy deltas are ignored, and the holder reads what
     * it needs from recyclerView.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollingDelegateBannerViewHolder?.onScrollEvent(recyclerView)
    }

    /**
     * Calls super first so the base adapter's own detach handling still runs.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is SubscriptionBannerViewHolder -> {
                // Dropping the reference stops scroll events from reaching a banner that is off
                // screen or about to be recycled.
                scrollingDelegateBannerViewHolder = null
            }
        }
    }

    /**
     * Restores the reference when a banner holder comes back on screen. This covers a recycled or
     * reused holder that onCreateViewHolder did not just create.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is SubscriptionBannerViewHolder) {
            scrollingDelegateBannerViewHolder = holder
        }
    }

    /**
     * Holds at most one banner holder, which is whichever was most recently created or attached.
     * It is null while no banner is attached after a detach.
     */
    private var scrollingDelegateBannerViewHolder: SubscriptionBannerViewHolder? = null

    /**
     * Drives the list diffing for the base adapter when a new list is submitted.
     */
    class StoneProfileUiDiff : DiffUtil.ItemCallback<StoneProfileUi>() {
        override fun areItemsTheSame(oldItem: StoneProfileUi, newItem: StoneProfileUi): Boolean {
            // Uses reference identity, so an item is matched only with the same instance. A
            // rebuilt item, even one equal to the old one, counts as a removal plus an insertion,
            // not a change.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: StoneProfileUi, newItem: StoneProfileUi): Boolean {
            // Only reached for pairs that already passed areItemsTheSame, meaning the same
            // instance. It compares with equals.
            return oldItem == newItem
        }
    }

    /**
     * View type IDs are used only inside this adapter. They must stay distinct, because
     * getItemViewType and onCreateViewHolder both key on them.
     */
    private object Type {
        /**
         * The values only need to be unique among themselves. Their order and their specific
         * numbers carry no meaning in this code.
         */
        const val GEMOLOGY = 1
        const val GALLERY = 2
        const val SUBSCRIPTION_BANNER = 3
        const val DESCRIPTION = 4
        const val HISTORY = 5
        const val OCCURRENCE = 6
        const val USAGE = 7
        const val INTERESTING_FACTS = 8
        const val SIMILAR_STONES = 9
        const val VIDEO = 10
        const val DESCRIPTION_V1_HEADER = 11
        const val DESCRIPTION_V1_TEXT = 12
        const val DESCRIPTION_V1_BTN_WIKI = 13
    }
}
