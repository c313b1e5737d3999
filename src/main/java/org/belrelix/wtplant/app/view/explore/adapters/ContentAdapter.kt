/*
 * Feeds a mixed list of explore content into a RecyclerView and picks one of seven row layouts
 * from each item's runtime class. getItemViewType turns the class into a view type constant.
 * onCreateViewHolder inflates the matching binding and holder, and onBindViewHolder casts the item
 * back to that class and binds it. Every holder gets the same item-click, bookmark and animation
 * callbacks, the survey flag and the placeholder drawable from the adapter's constructor, and
 * calls them on row and bookmark taps. ContentItemCallback drives list diffing by contentId and by
 * the isNew and isInFavorite flags.
 */
package org.belrelix.wtplant.app.view.explore.adapters

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.google.android.flexbox.FlexboxLayoutManager
import org.belrelix.wtplant.app.view.explore.model.BotanicalTeamUi
import org.belrelix.wtplant.app.view.explore.model.DailyInsightUi
import org.belrelix.wtplant.app.view.explore.model.ExploreContentItemUi
import org.belrelix.wtplant.app.view.explore.model.GuideUi
import org.belrelix.wtplant.app.view.explore.model.InfographicUi
import org.belrelix.wtplant.app.view.explore.model.PopularPlantUi
import org.belrelix.wtplant.app.view.explore.model.UsefulTipUi
import org.belrelix.wtplant.app.view.explore.model.VideoUi
import org.belrelix.wtplant.app.view.explore.popularplant.TagsAdapter
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreBlogVideoBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreDailyInsightBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreGuideBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreInfographicBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExplorePopularPlantBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreUsefulTipBinding

/**
 * T is generic so another DiffUtil callback can be passed in. Even so, every item that reaches
 * getItemViewType must be one of the seven UI classes, or the adapter throws. placeholderRes is
 * handed to every holder and shown while a row image loads.
 */
open class ContentAdapter<T : Any>(
    private val onContentItemClicked: (ExploreContentItemUi, Boolean) -> Unit,
    private val onBookmarkClicked: (ExploreContentItemUi) -> Unit,
    private val onPlayBookmarkAnimation: (Boolean, View) -> Unit,
    private val isContentFromSurvey: Boolean,
    diffUtilCallback: DiffUtil.ItemCallback<T> = ContentItemCallback<T>(),
    private val placeholderRes: Int = R.drawable.item_bg_plant_placeholder_big,
) : ListAdapter<T, RecyclerView.ViewHolder>(diffUtilCallback) {

    /**
     * View type ids. Each value getItemViewType can return needs a matching branch in
     * onCreateViewHolder, or creating the row throws IllegalArgumentException.
     */
    companion object {
        private const val VIEW_TYPE_DAILY_INSIGHT = 1001
        private const val VIEW_TYPE_VIDEO = 1002
        private const val VIEW_TYPE_USEFUL_TIP = 1003
        private const val VIEW_TYPE_INFOGRAPHIC = 1004
        private const val VIEW_TYPE_POPULAR_PLANT = 1005
        private const val VIEW_TYPE_GUIDE = 1006
        private const val VIEW_TYPE_BOTANICAL_ARTICLE = 1007
    }

    /**
     * The first matching is-check wins. An item of any other class, for example a plain String in
     * the submitted list, throws here during layout instead of being skipped.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is DailyInsightUi ->  VIEW_TYPE_DAILY_INSIGHT
            is VideoUi -> VIEW_TYPE_VIDEO
            is UsefulTipUi -> VIEW_TYPE_USEFUL_TIP
            is InfographicUi -> VIEW_TYPE_INFOGRAPHIC
            is PopularPlantUi -> VIEW_TYPE_POPULAR_PLANT
            is GuideUi -> VIEW_TYPE_GUIDE
            is BotanicalTeamUi -> VIEW_TYPE_BOTANICAL_ARTICLE
            else -> throw IllegalArgumentException("Unknown class: ${item.javaClass.simpleName}")
        }
    }

    /**
     * Dispatch is by holder class. Each cast relies on getItemViewType and onCreateViewHolder
     * having paired this holder with the same item class at this position. A holder of any other
     * class is left unbound. Payloads from ContentItemCallback are not read here. Unless a
     * subclass overrides the payload overload, RecyclerView's default forwards to this method and
     * the row is fully rebound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DailyInsightViewHolder -> holder.bind(getItem(position) as DailyInsightUi)
            is VideoViewHolder -> holder.bind(getItem(position) as VideoUi)
            is UsefulTipViewHolder -> holder.bind(getItem(position) as UsefulTipUi)
            is InfographicViewHolder -> holder.bind(getItem(position) as InfographicUi)
            is PopularPlantViewHolder -> holder.bind(getItem(position) as PopularPlantUi)
            is GuideViewHolder -> holder.bind(getItem(position) as GuideUi)
            is BotanicalArticleViewHolder -> holder.bind(getItem(position) as BotanicalTeamUi)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Built from the parent's context so the inflated rows use its theme.
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_DAILY_INSIGHT -> {
                // attachToParent is false because RecyclerView attaches the row view itself.
                val binding = ItemExploreDailyInsightBinding.inflate(inflater, parent, false)
                DailyInsightViewHolder(
                    binding,
                    onContentItemClicked,
                    onBookmarkClicked,
                    onPlayBookmarkAnimation,
                    isContentFromSurvey,
                    placeholderRes,
                )
            }

            // Botanical team articles reuse the daily insight layout; only the holder class, and
            // so the item type it binds, differs.
            VIEW_TYPE_BOTANICAL_ARTICLE -> {
                val binding = ItemExploreDailyInsightBinding.inflate(inflater, parent, false)
                BotanicalArticleViewHolder(
                    binding,
                    onContentItemClicked,
                    onBookmarkClicked,
                    onPlayBookmarkAnimation,
                    isContentFromSurvey,
                    placeholderRes,
                )
            }

            VIEW_TYPE_VIDEO -> {
                val binding = ItemExploreBlogVideoBinding.inflate(inflater, parent, false)
                VideoViewHolder(
                    binding,
                    onContentItemClicked,
                    onBookmarkClicked,
                    onPlayBookmarkAnimation,
                    isContentFromSurvey,
                    placeholderRes,
                )
            }

            VIEW_TYPE_USEFUL_TIP -> {
                val binding = ItemExploreUsefulTipBinding.inflate(inflater, parent, false)
                UsefulTipViewHolder(
                    binding,
                    onContentItemClicked,
                    onBookmarkClicked,
                    onPlayBookmarkAnimation,
                    isContentFromSurvey,
                    placeholderRes,
                )
            }

            VIEW_TYPE_INFOGRAPHIC -> {
                val binding = ItemExploreInfographicBinding.inflate(inflater, parent, false)
                InfographicViewHolder(
                    binding,
                    onContentItemClicked,
                    onBookmarkClicked,
                    onPlayBookmarkAnimation,
                    isContentFromSurvey,
                    placeholderRes,
                )
            }

            VIEW_TYPE_POPULAR_PLANT -> {
                val binding = ItemExplorePopularPlantBinding.inflate(inflater, parent, false)
                PopularPlantViewHolder(
                    binding,
                    onContentItemClicked,
                    onBookmarkClicked,
                    onPlayBookmarkAnimation,
                    isContentFromSurvey,
                    placeholderRes,
                )
            }

            VIEW_TYPE_GUIDE -> {
                val binding = ItemExploreGuideBinding.inflate(inflater, parent, false)
                GuideViewHolder(
                    binding,
                    onContentItemClicked,
                    onBookmarkClicked,
                    onPlayBookmarkAnimation,
                    isContentFromSurvey,
                    placeholderRes,
                )
            }

            else -> throw IllegalArgumentException("Couldn't find ViewHolder for type $viewType")
        }
    }

    /**
     * Used by the DiffUtil pass when a list is submitted. Items are matched by contentId. A
     * matched pair counts as changed only when isNew or isInFavorite differs. For example, an item
     * whose contentId and flags are unchanged but whose title is new is treated as unchanged, and
     * its row is not rebound. Items that are not ExploreContentItemUi fall back to equals.
     */
    open class ContentItemCallback<T : Any> : DiffUtil.ItemCallback<T>() {

        /**
         * The lint suppression covers the == fallback, which calls equals on arbitrary T.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return if (oldItem is ExploreContentItemUi && newItem is ExploreContentItemUi) {
                oldItem.isNew == newItem.isNew && oldItem.isInFavorite == newItem.isInFavorite
            } else {
                oldItem == newItem
            }
        }

        /**
         * Identity is contentId alone, so two content items with the same id count as the same
         * item even if their classes differ.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return if (oldItem is ExploreContentItemUi && newItem is ExploreContentItemUi) {
                oldItem.contentId == newItem.contentId
            } else {
                oldItem == newItem
            }
        }

        /**
         * isNew is checked first, so when both flags differ only PAYLOAD_NEW is returned. For
         * example, old (isNew=true, isInFavorite=false) against new (false, true) yields
         * PAYLOAD_NEW. When neither flag differs, the base implementation runs and returns null.
         */
        override fun getChangePayload(oldItem: T, newItem: T): Any? {
            return if (oldItem is ExploreContentItemUi && newItem is ExploreContentItemUi && oldItem.isNew != newItem.isNew) {
                PAYLOAD_NEW
            } else if (oldItem is ExploreContentItemUi && newItem is ExploreContentItemUi && oldItem.isInFavorite != newItem.isInFavorite) {
                PAYLOAD_FAVORITE
            } else {
                super.getChangePayload(oldItem, newItem)
            }
        }

        companion object {
            const val PAYLOAD_NEW: String = "PAYLOAD_NEW"
            const val PAYLOAD_FAVORITE: String = "PAYLOAD_FAVORITE"
        }
    }

    /**
     * Shared row logic for items shown with the daily insight layout. It binds tag, image, new
     * label and bookmark state, and leaves the title to subclasses.
     */
    open class BaseInsightViewHolder(
        private val binding: ItemExploreDailyInsightBinding,
        private val onContentItemClick: (ExploreContentItemUi, Boolean) -> Unit,
        private val onBookmarkClick: (ExploreContentItemUi) -> Unit,
        private val onPlayBookmarkAnimation: (Boolean, View) -> Unit,
        private val isContentFromSurvey: Boolean,
        private val placeholderRes: Int,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are set again on every bind because the holder is recycled and each lambda
         * captures the item bound now. Without this, a tap would act on the item the holder showed
         * before.
         */
        fun bind(item: ExploreContentItemUi) {
            binding.root.setOnClickListener {
                handleItemClick(item, isContentFromSurvey)
            }
            binding.ivBookmark.setOnClickListener {
                handleBookmarkClick(
                    ui = item,
                    view = it
                )
            }

            binding.run {
                with(tvRubricator) {
                    // The tag decides its own visibility; its text is set even when it is hidden.
                    isVisible = item.tag.isVisible
                    setText(item.tag.title)
                }
                // Loads through the project's load extension, which applies the placeholder and
                // center crop from block.
                ivPlant.load(item.image) {
                    block()
                }
                tvLabelNew.isVisible = item.isNew
                ivBookmark.isSelected = item.isInFavorite
            }

        }

        private fun handleItemClick(ui: ExploreContentItemUi, isContentFromSurvey: Boolean) {
            onContentItemClick(ui, isContentFromSurvey)
        }

        /**
         * Flips the icon at once instead of waiting for a new list. The animation receives the
         * state before the tap: with isInFavorite false, the icon becomes selected and the
         * animation gets false. ui is the item captured at bind time, so its flag stays old until
         * a list with the changed flag is submitted and ContentItemCallback reports the change.
         */
        private fun handleBookmarkClick(
            ui: ExploreContentItemUi,
            view: View
        ) = with(binding) {
            ivBookmark.isSelected = !ui.isInFavorite
            onPlayBookmarkAnimation(ui.isInFavorite, view)
            onBookmarkClick(ui)
        }

        /**
         * Configures the Glide request passed into load: placeholderRes shows until the image
         * arrives, and the result is center-cropped.
         */
        private fun RequestBuilder<Drawable>.block() = this
            .placeholder(placeholderRes)
            .centerCrop()
    }

    /**
     * This bind overloads the base bind by parameter type rather than overriding it.
     * onBindViewHolder reaches it because it casts the item to DailyInsightUi, and it adds the
     * title after the shared fields.
     */
    class DailyInsightViewHolder(
        private val binding: ItemExploreDailyInsightBinding,
        onContentItemClick: (ExploreContentItemUi, Boolean) -> Unit,
        onBookmarkClick: (ExploreContentItemUi) -> Unit,
        onPlayBookmarkAnimation: (Boolean, View) -> Unit,
        isContentFromSurvey: Boolean,
        placeholderRes: Int,
    ) : BaseInsightViewHolder(
        binding,
        onContentItemClick,
        onBookmarkClick,
        onPlayBookmarkAnimation,
        isContentFromSurvey,
        placeholderRes,
    ) {

        fun bind(item: DailyInsightUi) {
            super.bind(item)
            binding.tvTitle.setText(item.title)
        }
    }

    /**
     * Same flow as DailyInsightViewHolder, on the same layout, for BotanicalTeamUi items.
     */
    class BotanicalArticleViewHolder(
        private val binding: ItemExploreDailyInsightBinding,
        onContentItemClick: (ExploreContentItemUi, Boolean) -> Unit,
        onBookmarkClick: (ExploreContentItemUi) -> Unit,
        onPlayBookmarkAnimation: (Boolean, View) -> Unit,
        isContentFromSurvey: Boolean,
        placeholderRes: Int,
    ) : BaseInsightViewHolder(
        binding,
        onContentItemClick,
        onBookmarkClick,
        onPlayBookmarkAnimation,
        isContentFromSurvey,
        placeholderRes,
    ) {

        fun bind(item: BotanicalTeamUi) {
            super.bind(item)
            binding.tvTitle.setText(item.title)
        }
    }

    /**
     * Repeats the click and bookmark flow of BaseInsightViewHolder on the blog video layout. The
     * image goes into ivPreview and the title is bound here.
     */
    class VideoViewHolder(
        private val binding: ItemExploreBlogVideoBinding,
        private val onContentItemClick: (ExploreContentItemUi, Boolean) -> Unit,
        private val onBookmarkClick: (ExploreContentItemUi) -> Unit,
        private val onPlayBookmarkAnimation: (Boolean, View) -> Unit,
        private val isContentFromSurvey: Boolean,
        private val placeholderRes: Int,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: VideoUi) {
            binding.root.setOnClickListener {
                handleItemClick(item, isContentFromSurvey)
            }
            binding.ivBookmark.setOnClickListener {
                handleBookmarkClick(
                    ui = item,
                    view = it
                )
            }

            binding.run {
                with(tvRubricator) {
                    isVisible = item.tag.isVisible
                    setText(item.tag.title)
                }
                tvTitle.setText(item.title)
                ivPreview.load(item.image) {
                    block()
                }
                tvLabelNew.isVisible = item.isNew
                ivBookmark.isSelected = item.isInFavorite
            }

        }

        private fun handleItemClick(ui: ExploreContentItemUi, isContentFromSurvey: Boolean) {
            onContentItemClick(ui, isContentFromSurvey)
        }

        private fun handleBookmarkClick(
            ui: ExploreContentItemUi,
            view: View
        ) = with(binding) {
            // Same optimistic toggle as the other holders: icon first, then the animation with the
            // pre-tap flag, then the bookmark callback.
            ivBookmark.isSelected = !ui.isInFavorite
            onPlayBookmarkAnimation(ui.isInFavorite, view)
            onBookmarkClick(ui)
        }

        private fun RequestBuilder<Drawable>.block() = this
            .placeholder(placeholderRes)
            .centerCrop()
    }

    /**
     * Useful tip rows bind tag, title, image, new label and bookmark state on their own layout.
     * Taps follow the same path as the other holders.
     */
    class UsefulTipViewHolder(
        private val binding: ItemExploreUsefulTipBinding,
        private val onContentItemClick: (ExploreContentItemUi, Boolean) -> Unit,
        private val onBookmarkClick: (ExploreContentItemUi) -> Unit,
        private val onPlayBookmarkAnimation: (Boolean, View) -> Unit,
        private val isContentFromSurvey: Boolean,
        private val placeholderRes: Int,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: UsefulTipUi) {
            binding.root.setOnClickListener {
                handleItemClick(item, isContentFromSurvey)
            }
            binding.ivBookmark.setOnClickListener {
                handleBookmarkClick(
                    ui = item,
                    view = it
                )
            }

            binding.run {
                with(tvRubricator) {
                    isVisible = item.tag.isVisible
                    setText(item.tag.title)
                }
                tvTitle.setText(item.title)
                ivPlant.load(item.image) {
                    block()
                }
                tvLabelNew.isVisible = item.isNew
                ivBookmark.isSelected = item.isInFavorite
            }

        }

        private fun handleItemClick(ui: ExploreContentItemUi, isContentFromSurvey: Boolean) {
            onContentItemClick(ui, isContentFromSurvey)
        }

        private fun handleBookmarkClick(
            ui: ExploreContentItemUi,
            view: View
        ) = with(binding) {
            ivBookmark.isSelected = !ui.isInFavorite
            onPlayBookmarkAnimation(ui.isInFavorite, view)
            onBookmarkClick(ui)
        }

        private fun RequestBuilder<Drawable>.block() = this
            .placeholder(placeholderRes)
            .centerCrop()
    }

    /**
     * Infographic rows bind no title; only tag, image, new label and bookmark state are shown.
     */
    class InfographicViewHolder(
        private val binding: ItemExploreInfographicBinding,
        private val onContentItemClick: (ExploreContentItemUi, Boolean) -> Unit,
        private val onBookmarkClick: (ExploreContentItemUi) -> Unit,
        private val onPlayBookmarkAnimation: (Boolean, View) -> Unit,
        private val isContentFromSurvey: Boolean,
        private val placeholderRes: Int,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InfographicUi) {
            binding.root.setOnClickListener {
                handleItemClick(item, isContentFromSurvey)
            }
            binding.ivBookmark.setOnClickListener {
                handleBookmarkClick(
                    ui = item,
                    view = it
                )
            }

            binding.run {
                with(tvRubricator) {
                    isVisible = item.tag.isVisible
                    setText(item.tag.title)
                }
                ivPlant.load(item.image) {
                    block()
                }
                tvLabelNew.isVisible = item.isNew
                ivBookmark.isSelected = item.isInFavorite
            }

        }

        private fun handleItemClick(ui: ExploreContentItemUi, isContentFromSurvey: Boolean) {
            onContentItemClick(ui, isContentFromSurvey)
        }

        private fun handleBookmarkClick(
            ui: ExploreContentItemUi,
            view: View
        ) = with(binding) {
            ivBookmark.isSelected = !ui.isInFavorite
            onPlayBookmarkAnimation(ui.isInFavorite, view)
            onBookmarkClick(ui)
        }

        private fun RequestBuilder<Drawable>.block() = this
            .placeholder(placeholderRes)
            .centerCrop()
    }

    /**
     * Adds a nested tag list to the usual row. The tag adapter is created once per holder and
     * reused across binds, so its click lambda cannot capture an item. It reads content instead.
     */
    class PopularPlantViewHolder(
        private val binding: ItemExplorePopularPlantBinding,
        private val onContentItemClick: (ExploreContentItemUi, Boolean) -> Unit,
        private val onBookmarkClick: (ExploreContentItemUi) -> Unit,
        private val onPlayBookmarkAnimation: (Boolean, View) -> Unit,
        private val isContentFromSurvey: Boolean,
        private val placeholderRes: Int,
    ) : RecyclerView.ViewHolder(binding.root) {

        // A click on any tag opens the whole bound content item
        private val adapter: TagsAdapter = TagsAdapter { _, _ ->
            content?.let { onContentItemClick(it, isContentFromSurvey) }
        }
        /**
         * Null until the first bind, so a tag tap before then does nothing; afterwards it holds
         * the last bound item.
         */
        private var content: ExploreContentItemUi? = null

        /**
         * The layout manager and adapter are attached once, when the holder is created.
         * FlexboxLayoutManager wraps the tags onto as many lines as the row width needs.
         */
        init {
            with(binding.rvTags) {
                layoutManager = FlexboxLayoutManager(binding.root.context)
                adapter = this@PopularPlantViewHolder.adapter
            }
        }

        fun bind(item: PopularPlantUi) {
            // Updated on every bind so a recycled holder's tag taps open the current item, not the
            // one it showed before.
            content = item
            binding.root.setOnClickListener {
                handleItemClick(item, isContentFromSurvey)
            }
            binding.ivBookmark.setOnClickListener {
                handleBookmarkClick(
                    ui = item,
                    view = it
                )
            }

            binding.run {
                with(tvRubricator) {
                    isVisible = item.tag.isVisible
                    setText(item.tag.title)
                }
                tvTitle.setText(item.title)
                ivPlant.load(item.image) {
                    block()
                }
                tvLabelNew.isVisible = item.isNew
                ivBookmark.isSelected = item.isInFavorite
                // Replaces the tags in the shared tag adapter with this item's list.
                adapter.submitList(item.tags.list)
            }

        }

        /**
         * Takes PopularPlantUi rather than the base type; it is only ever called with the item
         * captured in bind.
         */
        private fun handleItemClick(ui: PopularPlantUi, isContentFromSurvey: Boolean) {
            onContentItemClick(ui, isContentFromSurvey)
        }

        private fun handleBookmarkClick(
            ui: PopularPlantUi,
            view: View
        ) = with(binding) {
            ivBookmark.isSelected = !ui.isInFavorite
            onPlayBookmarkAnimation(ui.isInFavorite, view)
            onBookmarkClick(ui)
        }

        private fun RequestBuilder<Drawable>.block() = this
            .placeholder(placeholderRes)
            .centerCrop()
    }

    /**
     * Guide rows have no new label, so isNew is never shown here, although ContentItemCallback
     * still diffs on it. They add a description and a background chosen per item.
     */
    class GuideViewHolder(
        private val binding: ItemExploreGuideBinding,
        private val onContentItemClick: (ExploreContentItemUi, Boolean) -> Unit,
        private val onBookmarkClick: (ExploreContentItemUi) -> Unit,
        private val onPlayBookmarkAnimation: (Boolean, View) -> Unit,
        private val isContentFromSurvey: Boolean,
        private val placeholderRes: Int,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GuideUi) {
            binding.root.setOnClickListener {
                handleItemClick(item, isContentFromSurvey)
            }
            binding.ivBookmark.setOnClickListener {
                handleBookmarkClick(
                    ui = item,
                    view = it
                )
            }

            binding.run {
                with(tvRubricator) {
                    isVisible = item.tag.isVisible
                    setText(item.tag.title)
                }
                ivGuide.load(item.image) {
                    block()
                }
                ivBookmark.isSelected = item.isInFavorite
                // Title and description are set after the image request starts; their order does
                // not affect the result.
                tvTitle.setText(item.title)
                tvDescription.setText(item.description)
                // bgColor is used as a resource id, not a color value. It is set on each bind so a
                // recycled row does not keep the previous guide's background.
                bgGuide.setBackgroundResource(item.bgColor)
            }
        }

        private fun handleItemClick(ui: GuideUi, isContentFromSurvey: Boolean) {
            onContentItemClick(ui, isContentFromSurvey)
        }

        private fun handleBookmarkClick(
            ui: GuideUi,
            view: View
        ) = with(binding) {
            // Same optimistic toggle as the other holders, typed to GuideUi: icon first, then the
            // animation with the pre-tap flag, then the bookmark callback.
            ivBookmark.isSelected = !ui.isInFavorite
            onPlayBookmarkAnimation(ui.isInFavorite, view)
            onBookmarkClick(ui)
        }

        private fun RequestBuilder<Drawable>.block() = this
            .placeholder(placeholderRes)
            .centerCrop()
    }
}
