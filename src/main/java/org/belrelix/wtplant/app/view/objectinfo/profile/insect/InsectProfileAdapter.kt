/*
 * Feeds an insect profile RecyclerView from a list of InsectProfileUi items by mapping each item
 * subtype to a view type, building a matching view holder with the click callbacks it needs, and
 * binding the item into it. The item class picks the view type in getItemViewType, the view type
 * picks the holder class in onCreateViewHolder, and the holder class picks the cast in
 * onBindViewHolder, so these three switches must stay in step. ListAdapter diffs each submitted
 * list on a background thread using InsectProfileUiDiff. As a RecyclerViewScrollEventDelegate, it
 * passes scroll events to the subscription banner holder that it tracks through the create, attach
 * and detach callbacks.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.insect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.objectinfo.model.DescriptionV1Ui
import org.belrelix.wtplant.app.view.objectinfo.model.DescriptionV2Ui
import org.belrelix.wtplant.app.view.objectinfo.model.InsectProfileUi
import org.belrelix.wtplant.app.view.objectinfo.model.InsectSubscriptionBannerUi
import org.belrelix.wtplant.app.view.objectinfo.model.NamesUi
import org.belrelix.wtplant.app.view.objectinfo.profile.DescriptionV1BtnWikiReadMoreViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.DescriptionV1HeaderViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.DescriptionV1TextViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.DescriptionV2ViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.ProfileNamesViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.SubscriptionBannerViewHolder
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.recycler.RecyclerViewScrollEventDelegate
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV1BtnWikiReadMoreBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV1HeaderBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV1TextBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV2DescriptionBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileInsectActiveSeasonsBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileInsectDistributionBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileInsectImpactsBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileInsectLifeStagesBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileInsectSupportInformationHeaderBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileNamesBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSubscriptionBannerCardBinding

/**
 * Callbacks are handed to holders once, when the holder is created, not on each bind. A recycled
 * holder therefore keeps the callbacks it was built with. Holders that take no callback here get
 * none.
 */
class InsectProfileAdapter(
    private val onSubscriptionBannerCardClicked: () -> Unit,
    private val onSubscriptionAnimationShowed: () -> Unit,
    private val onLifeStagesImageClicked: (Int, List<ImageUi>) -> Unit,
    private val onLifeStagesPositionChanged: (InsectProfileUi.LifeStagesUi, Int) -> Unit,
    private val onDistributionImageClicked: (ImageUi) -> Unit,
    private val onHabitatClicked: (Boolean) -> Unit,
    private val onDescriptionClicked: (Boolean) -> Unit,
    private val onControlClicked: (Boolean) -> Unit,
    private val onPreventionClicked: (Boolean) -> Unit,
    private val onReadModeWikiClicked: (url: String) -> Unit,
) : ListAdapter<InsectProfileUi, RecyclerView.ViewHolder>(InsectProfileUiDiff()),
    RecyclerViewScrollEventDelegate {

    /**
     * The banner holder that receives scroll events. It is set when a banner holder is created or
     * attached and cleared when any banner holder detaches, so scroll events reach the banner only
     * while it is on screen. If two banner holders exist, only the newest is tracked.
     */
    private var scrollingDelegateBannerViewHolder: SubscriptionBannerViewHolder? = null

    /**
     * The when expression has no else branch, so the compiler requires it to cover every subtype
     * of InsectProfileUi. Adding a new subtype will not compile until it gets a view type here, a
     * holder in onCreateViewHolder and a bind branch.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is NamesUi -> VIEW_TYPE_NAMES
            is InsectProfileUi.ImpactsUi -> VIEW_TYPE_IMPACTS
            is InsectSubscriptionBannerUi -> VIEW_TYPE_BANNER
            is InsectProfileUi.LifeStagesUi -> VIEW_TYPE_LIFE_STAGES
            is InsectProfileUi.DistributionUi -> VIEW_TYPE_DISTRIBUTION
            is InsectProfileUi.ActiveSeasonsUi -> VIEW_TYPE_ACTIVE_SEASONS
            is InsectProfileUi.HabitatUi -> VIEW_TYPE_HABITAT
            is DescriptionV2Ui -> VIEW_TYPE_DESCRIPTION
            is InsectProfileUi.ControlUi -> VIEW_TYPE_CONTROL
            is InsectProfileUi.PreventionUi -> VIEW_TYPE_PREVENTION
            is InsectProfileUi.SupportInformationHeaderUi -> VIEW_TYPE_SUPPORT_INFORMATION
            is DescriptionV1Ui.Header -> VIEW_TYPE_DESCRIPTION_V1_HEAD
            is DescriptionV1Ui.Text -> VIEW_TYPE_DESCRIPTION_V1_TEXT
            is DescriptionV1Ui.BtnWiki -> VIEW_TYPE_DESCRIPTION_V1_WIKI_READ_MORE
        }
    }

    /**
     * Each cast relies on the pairing set up by getItemViewType and onCreateViewHolder. For
     * example, a holder built for VIEW_TYPE_HABITAT is always given a HabitatUi item, so a
     * mismatch in either switch surfaces here as a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // This when is a statement rather than an expression, so a holder class that is missing
        // here compiles and simply leaves its view unbound. The banner holder is bound with
        // bindAnimationOnBannerVisible instead of bind.
        when (holder) {
            is ProfileNamesViewHolder -> holder.bind(item as NamesUi)
            is InsectImpactsViewHolder -> holder.bind(item as InsectProfileUi.ImpactsUi)
            is SubscriptionBannerViewHolder -> holder.bindAnimationOnBannerVisible(item as InsectSubscriptionBannerUi)
            is InsectLifeStagesStagesViewHolder -> holder.bind(item as InsectProfileUi.LifeStagesUi)
            is InsectDistributionViewHolder -> holder.bind(item as InsectProfileUi.DistributionUi)
            is InsectActiveSeasonsViewHolder -> holder.bind(item as InsectProfileUi.ActiveSeasonsUi)
            is InsectHabitatViewHolder -> holder.bind(item as InsectProfileUi.HabitatUi)
            is DescriptionV2ViewHolder -> holder.bind(getItem(position) as DescriptionV2Ui)
            is InsectControlViewHolder -> holder.bind(getItem(position) as InsectProfileUi.ControlUi)
            is InsectPreventionViewHolder -> holder.bind(getItem(position) as InsectProfileUi.PreventionUi)
            is InsectSupportInformationHeaderViewHolder -> holder.bind(getItem(position) as InsectProfileUi.SupportInformationHeaderUi)
            is DescriptionV1HeaderViewHolder -> holder.bind(getItem(position) as DescriptionV1Ui.Header)
            is DescriptionV1TextViewHolder -> holder.bind(getItem(position) as DescriptionV1Ui.Text)
            is DescriptionV1BtnWikiReadMoreViewHolder -> holder.bind(getItem(position) as DescriptionV1Ui.BtnWiki)
        }
    }

    /**
     * Unknown view types throw instead of returning a default holder. Any new constant in the
     * companion needs a branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_NAMES -> ProfileNamesViewHolder(
                ItemObjectProfileNamesBinding.inflate(inflater, parent, false)
            )
            // The description, habitat, control and prevention rows all inflate the same
            // ItemObjectInfoV2DescriptionBinding layout. They still need separate view types
            // because each uses a different holder class and a different Boolean callback, and the
            // bind switch picks its cast by holder class.
            VIEW_TYPE_DESCRIPTION -> DescriptionV2ViewHolder(
                ItemObjectInfoV2DescriptionBinding.inflate(inflater, parent, false),
                onDescriptionClicked
            )
            VIEW_TYPE_HABITAT -> InsectHabitatViewHolder(
                ItemObjectInfoV2DescriptionBinding.inflate(inflater, parent, false),
                onHabitatClicked
            )
            // The life stages holder receives two callbacks: one for an image tap, which passes an
            // index and the image list, and one that reports a position change together with its
            // LifeStagesUi item.
            VIEW_TYPE_LIFE_STAGES -> {
                InsectLifeStagesStagesViewHolder(
                    ItemObjectProfileInsectLifeStagesBinding.inflate(inflater, parent, false),
                    onLifeStagesImageClicked,
                    onLifeStagesPositionChanged
                )
            }
            VIEW_TYPE_IMPACTS -> {
                InsectImpactsViewHolder(
                    ItemObjectProfileInsectImpactsBinding.inflate(inflater, parent, false)
                )
            }
            VIEW_TYPE_DISTRIBUTION -> {
                InsectDistributionViewHolder(
                    ItemObjectProfileInsectDistributionBinding.inflate(inflater, parent, false),
                    onDistributionImageClicked
                )
            }
            VIEW_TYPE_ACTIVE_SEASONS -> {
                InsectActiveSeasonsViewHolder(
                    ItemObjectProfileInsectActiveSeasonsBinding.inflate(inflater, parent, false)
                )
            }
            VIEW_TYPE_CONTROL -> {
                InsectControlViewHolder(
                    ItemObjectInfoV2DescriptionBinding.inflate(inflater, parent, false),
                    onControlClicked
                )
            }
            VIEW_TYPE_PREVENTION -> {
                InsectPreventionViewHolder(
                    ItemObjectInfoV2DescriptionBinding.inflate(inflater, parent, false),
                    onPreventionClicked
                )
            }
            VIEW_TYPE_SUPPORT_INFORMATION -> {
                InsectSupportInformationHeaderViewHolder(
                    ItemObjectProfileInsectSupportInformationHeaderBinding.inflate(inflater, parent, false)
                )
            }
            VIEW_TYPE_DESCRIPTION_V1_HEAD -> {
                DescriptionV1HeaderViewHolder(
                    ItemObjectInfoV1HeaderBinding.inflate(inflater, parent, false)
                )
            }
            VIEW_TYPE_DESCRIPTION_V1_TEXT -> {
                DescriptionV1TextViewHolder(
                    ItemObjectInfoV1TextBinding.inflate(inflater, parent, false)
                )
            }
            VIEW_TYPE_DESCRIPTION_V1_WIKI_READ_MORE -> {
                DescriptionV1BtnWikiReadMoreViewHolder(
                    ItemObjectInfoV1BtnWikiReadMoreBinding.inflate(inflater, parent, false),
                    onReadModeWikiClicked
                )
            }
            // The banner holder is tracked as soon as it is created. Scroll events can then reach
            // it even before onViewAttachedToWindow fires for it.
            VIEW_TYPE_BANNER -> {
                SubscriptionBannerViewHolder(
                    ItemSubscriptionBannerCardBinding.inflate(inflater, parent, false),
                    onSubscriptionBannerCardClicked,
                    onSubscriptionAnimationShowed
                ).also {
                    scrollingDelegateBannerViewHolder = it
                }
            }
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    /**
     * The dx and dy deltas are ignored; the banner holder reads whatever it needs from the
     * RecyclerView itself. If no banner is tracked, for example after it has scrolled off screen
     * and detached, this does nothing.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollingDelegateBannerViewHolder?.onScrollEvent(recyclerView)
    }

    /**
     * The super call runs first so the base adapter's attach handling happens before the banner is
     * tracked again. This also restores tracking when a recycled or off-screen banner scrolls back
     * into view.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is SubscriptionBannerViewHolder)
            scrollingDelegateBannerViewHolder = holder
    }

    /**
     * Tracking is cleared for whichever banner holder detaches, even if it is not the one
     * currently tracked.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is SubscriptionBannerViewHolder)
            scrollingDelegateBannerViewHolder = null
    }

    /**
     * Items match only when they are the same instance. A list rebuilt with new objects that are
     * equal to the old ones is therefore diffed as removals plus insertions, not as unchanged
     * rows.
     */
    class InsectProfileUiDiff : DiffUtil.ItemCallback<InsectProfileUi>() {
        override fun areItemsTheSame(oldItem: InsectProfileUi, newItem: InsectProfileUi): Boolean {
            return oldItem === newItem
        }

        /**
         * This is only called for pairs that passed areItemsTheSame, which here means the same
         * instance. It compares with equals.
         */
        override fun areContentsTheSame(oldItem: InsectProfileUi, newItem: InsectProfileUi): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * View type ids only need to be distinct from one another; their numeric values carry no
     * meaning. Each id is produced in getItemViewType and consumed in onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_NAMES = 1
        private const val VIEW_TYPE_IMPACTS = 2
        private const val VIEW_TYPE_BANNER = 3
        private const val VIEW_TYPE_LIFE_STAGES = 4
        private const val VIEW_TYPE_DISTRIBUTION = 5
        private const val VIEW_TYPE_ACTIVE_SEASONS = 6
        private const val VIEW_TYPE_HABITAT = 7
        private const val VIEW_TYPE_DESCRIPTION = 8
        private const val VIEW_TYPE_CONTROL = 9
        private const val VIEW_TYPE_PREVENTION = 10
        private const val VIEW_TYPE_SUPPORT_INFORMATION = 11
        private const val VIEW_TYPE_DESCRIPTION_V1_HEAD = 12
        private const val VIEW_TYPE_DESCRIPTION_V1_TEXT = 13
        private const val VIEW_TYPE_DESCRIPTION_V1_WIKI_READ_MORE = 14
    }
}
