/*
 * Shows a plant profile screen as a RecyclerView list of PlantProfileUi items of many kinds.
 * getItemViewType turns each item subtype into an int view type, onCreateViewHolder inflates the
 * matching layout and builds a holder wired to the constructor's callbacks, and onBindViewHolder
 * pushes each item's data into its holder. The states map goes to the base adapter, and the
 * gallery holder reads its saved state back from there during binding. As a scroll event delegate,
 * the adapter forwards list scrolls to one subscription banner holder, which it tracks through
 * creation, attach and detach.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.plant

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.objectinfo.diagnose.ObjectDiagnoseViewHolder
import org.belrelix.wtplant.app.view.objectinfo.model.DescriptionV1Ui
import org.belrelix.wtplant.app.view.objectinfo.model.DescriptionV2Ui
import org.belrelix.wtplant.app.view.objectinfo.model.DiagnoseItemUi
import org.belrelix.wtplant.app.view.objectinfo.model.GalleryUi
import org.belrelix.wtplant.app.view.objectinfo.model.NamesUi
import org.belrelix.wtplant.app.view.objectinfo.model.PlantHealthUi
import org.belrelix.wtplant.app.view.objectinfo.model.PlantProfileUi
import org.belrelix.wtplant.app.view.objectinfo.model.PlantSubscriptionBannerUi
import org.belrelix.wtplant.app.view.objectinfo.model.TagUi
import org.belrelix.wtplant.app.view.objectinfo.model.TagsUi
import org.belrelix.wtplant.app.view.objectinfo.profile.DescriptionV1BtnWikiReadMoreViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.DescriptionV1HeaderViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.DescriptionV1TextViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.DescriptionV2ViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.GalleryViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.ProfileNamesViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.SubscriptionBannerViewHolder
import org.belrelix.wtplant.app.view.objectinfo.profile.TagsViewHolder
import org.belrelix.wtplant.app.view.util.recycler.BaseStatefulListAdapter
import org.belrelix.wtplant.app.view.util.recycler.RecyclerViewScrollEventDelegate
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectCareLightMeterBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectDiagnoseBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectHeaderBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectHealthResultBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV1BtnWikiReadMoreBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV1HeaderBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV1TextBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV2DescriptionBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileGalleryBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileNamesBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileTagsBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSubscriptionBannerCardBinding

/**
 * Each callback is stored here and handed to the holder built for its view type.
 * onHealthStatusActionClicked is the only optional one and defaults to null. The states map and
 * the identity-based diff are passed on to the base adapter.
 */
class PlantProfileAdapter(
    states: Map<String, Parcelable>,
    private val onSubscriptionCardClicked: () -> Unit,
    private val onSubscriptionAnimationShowed: () -> Unit,
    private val onGalleryItemClicked: (id: Int) -> Unit,
    private val onReadModeWikiClicked: (link: String) -> Unit,
    private val onDescriptionClicked: (isWiki: Boolean) -> Unit,
    private val onTagClicked: (tag: TagUi, view: View) -> Unit,
    private val onDiagnoseClicked: () -> Unit,
    private val onHealthStatusActionClicked: (() -> Unit)? = null,
    private val onLightMeterClicked: () -> Unit,
) : BaseStatefulListAdapter<PlantProfileUi, RecyclerView.ViewHolder>(
    states = states,
    diff = PlantProfileUiDiff()
), RecyclerViewScrollEventDelegate {

    /**
     * Holds a single banner holder: the last one created or attached. It becomes null when any
     * banner holder detaches. If two banner holders exist at once, only the latest one set here
     * gets scroll events.
     */
    private var scrollingDelegateBannerViewHolder: SubscriptionBannerViewHolder? = null

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch. As an expression it compiles only while these branches
        // cover every subtype of PlantProfileUi, so adding a subtype breaks the build until it is
        // mapped here and in onCreateViewHolder.
        return when (getItem(position)) {
            is PlantProfileUi.HeaderUi -> VIEW_TYPE_PLANT_HEADER
            is TagsUi -> VIEW_TYPE_PLANT_TAGS
            is NamesUi -> VIEW_TYPE_PLANT_NAMES
            is PlantSubscriptionBannerUi -> VIEW_TYPE_SUBSCRIPTION_BANNER
            is GalleryUi -> VIEW_TYPE_PLANT_GALLERY
            is DescriptionV2Ui -> VIEW_TYPE_DESCRIPTION_V2
            is DescriptionV1Ui.Header -> VIEW_TYPE_DESCRIPTION_V1_HEAD
            is DescriptionV1Ui.Text -> VIEW_TYPE_DESCRIPTION_V1_TEXT
            is DescriptionV1Ui.BtnWiki -> VIEW_TYPE_DESCRIPTION_V1_WIKI_READ_MORE
            is PlantProfileUi.LightMeter -> VIEW_TYPE_LIGHT_METER
            is DiagnoseItemUi -> VIEW_TYPE_DIAGNOSE
            is PlantHealthUi -> VIEW_TYPE_PLANT_HEALTH
        }
    }

    /**
     * Each cast depends on getItemViewType and onCreateViewHolder agreeing. A holder paired with
     * the wrong item type throws ClassCastException. ObjectDiagnoseViewHolder and
     * LightMeterViewHolder have no branch here, so their content is set only when they are
     * created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bind(getItem(position) as PlantProfileUi.HeaderUi)
        }
        if (holder is TagsViewHolder) {
            holder.bind((getItem(position) as TagsUi).list)
        }
        if (holder is ProfileNamesViewHolder) {
            holder.bind(getItem(position) as NamesUi)
        }
        if (holder is SubscriptionBannerViewHolder) {
            // The banner holder is fed through bindAnimationOnBannerVisible rather than a plain
            // bind.
            holder.bindAnimationOnBannerVisible(getItem(position) as PlantSubscriptionBannerUi)
        }
        // The gallery also receives the state stored in savedStates under its stateKey, so a
        // rebound gallery can restore its earlier state.
        if (holder is GalleryViewHolder) {
            holder.bind(
                item = getItem(position) as GalleryUi,
                state = savedStates[holder.stateKey]
            )
        }
        if (holder is DescriptionV2ViewHolder) {
            holder.bind(getItem(position) as DescriptionV2Ui)
        }

        if (holder is DescriptionV1HeaderViewHolder) {
            holder.bind(getItem(position) as DescriptionV1Ui.Header)
        }
        if (holder is DescriptionV1TextViewHolder) {
            holder.bind(getItem(position) as DescriptionV1Ui.Text)
        }
        if (holder is DescriptionV1BtnWikiReadMoreViewHolder) {
            holder.bind(getItem(position) as DescriptionV1Ui.BtnWiki)
        }
        if (holder is PlantHealthViewHolder) {
            holder.bind(getItem(position) as PlantHealthUi)
        }
    }

    /**
     * Layouts are inflated with attachToRoot false because RecyclerView attaches item views
     * itself. Any view type without a branch throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_PLANT_HEADER -> HeaderViewHolder(
                ItemObjectHeaderBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_PLANT_TAGS -> TagsViewHolder(
                ItemObjectProfileTagsBinding.inflate(inflater, parent, false),
                onTagClicked
            )
            VIEW_TYPE_PLANT_NAMES -> ProfileNamesViewHolder(
                ItemObjectProfileNamesBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_SUBSCRIPTION_BANNER -> SubscriptionBannerViewHolder(
                ItemSubscriptionBannerCardBinding.inflate(inflater, parent, false),
                onSubscriptionCardClicked,
                onSubscriptionAnimationShowed
            ).also {
                // The reference is stored at creation, so scroll events can reach the banner
                // before its first attach.
                scrollingDelegateBannerViewHolder = it
            }
            // The gallery gets a fixed large placeholder drawable to show in place of its images.
            VIEW_TYPE_PLANT_GALLERY -> GalleryViewHolder(
                binding = ItemObjectProfileGalleryBinding.inflate(inflater, parent, false),
                placeholderId = R.drawable.item_bg_plant_placeholder_big,
                onGalleryItemClicked = onGalleryItemClicked
            )
            VIEW_TYPE_DESCRIPTION_V2 -> DescriptionV2ViewHolder(
                binding = ItemObjectInfoV2DescriptionBinding.inflate(inflater, parent, false),
                onDescriptionClicked = onDescriptionClicked
            )
            VIEW_TYPE_DESCRIPTION_V1_HEAD -> DescriptionV1HeaderViewHolder(
                binding = ItemObjectInfoV1HeaderBinding.inflate(inflater, parent, false),
            )
            VIEW_TYPE_DESCRIPTION_V1_TEXT -> DescriptionV1TextViewHolder(
                binding = ItemObjectInfoV1TextBinding.inflate(inflater, parent, false),
            )
            VIEW_TYPE_DESCRIPTION_V1_WIKI_READ_MORE -> DescriptionV1BtnWikiReadMoreViewHolder(
                binding = ItemObjectInfoV1BtnWikiReadMoreBinding.inflate(inflater, parent, false),
                onReadModeWikiClicked = onReadModeWikiClicked
            )
            VIEW_TYPE_DIAGNOSE -> ObjectDiagnoseViewHolder(
                binding = ItemObjectDiagnoseBinding.inflate(inflater,parent,false),
                onDiagnoseClicked = onDiagnoseClicked
            )
            // The action callback may be null here when the adapter was built without
            // onHealthStatusActionClicked.
            VIEW_TYPE_PLANT_HEALTH -> PlantHealthViewHolder(
                binding = ItemObjectHealthResultBinding.inflate(inflater,parent,false),
                onHealthStatusAction = onHealthStatusActionClicked
            )
            VIEW_TYPE_LIGHT_METER -> LightMeterViewHolder(
                binding = ItemObjectCareLightMeterBinding.inflate(inflater,parent,false),
                onLightMeterClicked = onLightMeterClicked
            )
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    /**
     * Scroll events reach the banner holder only while the reference is set. That is from its
     * creation or attach until the detach of any banner holder.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // dx and dy are ignored; the banner holder receives only the RecyclerView itself.
        scrollingDelegateBannerViewHolder?.onScrollEvent(recyclerView)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is SubscriptionBannerViewHolder) {
            // A banner scrolled back into view is tracked again here, after an earlier detach
            // cleared the reference.
            scrollingDelegateBannerViewHolder = holder
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is SubscriptionBannerViewHolder) {
            // The reference is cleared for any detached banner holder, even one that is not the
            // stored holder.
            scrollingDelegateBannerViewHolder = null
        }
    }

    /**
     * Values must stay distinct, because getItemViewType and onCreateViewHolder match on them in
     * both directions.
     */
    companion object {
        private const val VIEW_TYPE_PLANT_HEADER = 1
        private const val VIEW_TYPE_PLANT_TAGS = 2
        private const val VIEW_TYPE_PLANT_NAMES = 3
        private const val VIEW_TYPE_SUBSCRIPTION_BANNER = 4
        private const val VIEW_TYPE_PLANT_GALLERY = 5
        private const val VIEW_TYPE_DESCRIPTION_V2 = 6
        private const val VIEW_TYPE_DESCRIPTION_V1_HEAD = 7
        private const val VIEW_TYPE_DESCRIPTION_V1_TEXT = 8
        private const val VIEW_TYPE_DESCRIPTION_V1_WIKI_READ_MORE = 9
        private const val VIEW_TYPE_DIAGNOSE = 10
        private const val VIEW_TYPE_PLANT_HEALTH = 11
        private const val VIEW_TYPE_LIGHT_METER = 12
    }

    /**
     * Items count as the same only when they are the same instance. For example, a new but equal
     * copy of a TagsUi in a submitted list is seen as one removal plus one insertion, not an
     * unchanged row.
     */
    class PlantProfileUiDiff : DiffUtil.ItemCallback<PlantProfileUi>() {
        override fun areItemsTheSame(oldItem: PlantProfileUi, newItem: PlantProfileUi): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: PlantProfileUi, newItem: PlantProfileUi): Boolean {
            // This runs only after areItemsTheSame returned true, which here means the same
            // instance. By the equals contract that comparison is true, so no item is ever
            // reported as changed in place.
            return oldItem == newItem
        }
    }
}
