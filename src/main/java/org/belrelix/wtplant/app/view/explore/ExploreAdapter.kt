/*
 * Extends ContentAdapter so the Explore list can mix four extra row kinds (survey, recommendation
 * card, social network links and subscription banner) with the content rows the base class
 * handles. getItemViewType picks a view type from the item's class, onCreateViewHolder inflates
 * the matching binding and wires in the constructor callbacks, and onBindViewHolder casts the item
 * back to that class; any other item is passed to the base class. The DIFF_UTIL callback emits a
 * payload when a survey's answers change, so only the answer list is rebound and the loader shown
 * after an answer tap is hidden. onCurrentListChanged reports item-count changes to the caller,
 * skipping the first list.
 */
package org.belrelix.wtplant.app.view.explore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.explore.adapters.ContentAdapter
import org.belrelix.wtplant.app.view.explore.adapters.SurveyAnswersAdapter
import org.belrelix.wtplant.app.view.explore.model.ExploreContentItemUi
import org.belrelix.wtplant.app.view.explore.model.ExploreItemUi
import org.belrelix.wtplant.app.view.explore.model.ExploreSubscriptionBannerUi
import org.belrelix.wtplant.app.view.explore.model.RecommendsUi
import org.belrelix.wtplant.app.view.explore.model.SocialNetworkItemUi
import org.belrelix.wtplant.app.view.explore.model.SocialNetworkUi
import org.belrelix.wtplant.app.view.explore.model.SurveyUi
import org.belrelix.wtplant.app.view.objectinfo.profile.SubscriptionBannerViewHolder
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreRecommendsBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreSocialNetworksBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreSurveyBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSubscriptionBannerCardBinding

class ExploreAdapter(
    private val onContentItemClicked: (ExploreContentItemUi, Boolean) -> Unit,
    private val onBookmarkClicked: (ExploreContentItemUi) -> Unit,
    private val onPlayBookmarkAnimation: (Boolean, View) -> Unit = { _, _ -> },
    private val onAnswerItemClicked: (SurveyUi.SurveyAnswer) -> Unit,
    private val onRecommendClicked: (RecommendsUi) -> Unit,
    private val onSocialNetworkClicked: (SocialNetworkItemUi) -> Unit,
    private val onSubscriptionCardClicked: () -> Unit,
    private val onCurrentListChanged: () -> Unit,
) : ContentAdapter<ExploreItemUi>(
    onContentItemClicked,
    onBookmarkClicked,
    onPlayBookmarkAnimation,
    isContentFromSurvey = false,
    diffUtilCallback = DIFF_UTIL,
) {

    // Stays false until the first onCurrentListChanged, so the first submitted list never triggers
    // the onCurrentListChanged callback.
    private var initialized = false

    // Only these four classes get the 101–104 types; every other item gets the base class's type,
    // so those constants must stay distinct from any type the base class returns, because
    // onCreateViewHolder checks them first.
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is SurveyUi -> VIEW_TYPE_SURVEY
            is RecommendsUi -> VIEW_TYPE_RECOMMENDS
            is SocialNetworkUi -> VIEW_TYPE_SOCIAL_NETWORKS
            is ExploreSubscriptionBannerUi -> VIEW_TYPE_SUBSCRIPTION_CARD
            else -> super.getItemViewType(position)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because getItemViewType chose each holder from the class of the item at
        // that position. SocialNetworksViewHolder binds nothing, since its listeners are set once
        // in init and send fixed enum values.
        when (holder) {
            is SurveyViewHolder -> holder.bind(getItem(position) as SurveyUi)
            is RecommendsViewHolder -> holder.bind(getItem(position) as RecommendsUi)
            is SocialNetworksViewHolder -> {}
            is SubscriptionBannerViewHolder -> holder.bindAnimationOnBannerVisible(getItem(position) as ExploreSubscriptionBannerUi)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_SURVEY -> SurveyViewHolder(
                ItemExploreSurveyBinding.inflate(inflater, parent, false),
                onAnswerItemClicked,
                onContentItemClicked,
                onBookmarkClicked,
                onPlayBookmarkAnimation,
            )

            VIEW_TYPE_RECOMMENDS -> RecommendsViewHolder(
                binding = ItemExploreRecommendsBinding.inflate(inflater, parent, false),
                onRecommendClicked = onRecommendClicked
            )

            VIEW_TYPE_SOCIAL_NETWORKS -> SocialNetworksViewHolder(
                binding = ItemExploreSocialNetworksBinding.inflate(inflater, parent, false),
                onSocialNetworkClicked = onSocialNetworkClicked
            )

            // onAnimationShowed is empty, so this adapter does nothing when the banner animation
            // shows.
            VIEW_TYPE_SUBSCRIPTION_CARD -> SubscriptionBannerViewHolder(
                ItemSubscriptionBannerCardBinding.inflate(inflater, parent, false),
                onSubscriptionCardClicked,
                onAnimationShowed = {},
            )

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onCurrentListChanged(
        previousList: MutableList<ExploreItemUi>,
        currentList: MutableList<ExploreItemUi>
    ) {
        // The base class runs its own handling before the size check below.
        super.onCurrentListChanged(previousList, currentList)
        // Fires only when the count differs, for example 5 items becoming 6; replacing 5 items
        // with 5 different ones does not fire.
        if (previousList.size != currentList.size && initialized) {
            onCurrentListChanged.invoke()
        }
        initialized = true
    }

    // A survey whose getChangePayload returned PAYLOAD_SURVEY only resubmits its answers and keeps
    // its title. An empty payload list or any other payload leads to the full bind. contains is
    // used because merged changes can carry several payloads.
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is SurveyViewHolder && payloads.contains(PAYLOAD_SURVEY)) {
            holder.bindItems(getItem(position) as SurveyUi)
            // Returning here stops the full bind from running as well.
            return
        }
        onBindViewHolder(holder, position)
    }

    // Shows a survey question over a nested list of answers. A tap shows the loader and forwards
    // the answer, and the loader stays visible until the next bind or bindItems delivers the
    // updated answers.
    class SurveyViewHolder(
        private val binding: ItemExploreSurveyBinding,
        private val onAnswerItemClick: (SurveyUi.SurveyAnswer) -> Unit,
        onContentItemClicked: (ExploreContentItemUi, Boolean) -> Unit,
        onBookmarkClicked: (ExploreContentItemUi) -> Unit,
        onPlayBookmarkAnimation: (Boolean, View) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Created once per holder and reused across binds, so submitList diffs the new answers
         * against those last shown in this holder.
         */
        private val adapter: SurveyAnswersAdapter

        init {
            adapter = SurveyAnswersAdapter(
                ::onAnswerClicked,
                onContentItemClicked,
                onBookmarkClicked,
                onPlayBookmarkAnimation,
            )

            binding.rvAnswers.run {
                layoutManager = LinearLayoutManager(binding.root.context)
                // The qualified reference is needed because inside run on the RecyclerView, a bare
                // adapter means the RecyclerView's own property, so the assignment would do
                // nothing useful.
                adapter = this@SurveyViewHolder.adapter
            }
        }

        private fun onAnswerClicked(item: SurveyUi.SurveyAnswer) {
            binding.loader.visibility = View.VISIBLE
            onAnswerItemClick(item)
        }

        fun bind(item: SurveyUi) = with(binding) {
            tvTitle.setText(item.question)
            bindItems(item)
        }

        /**
         * Also called alone for the PAYLOAD_SURVEY partial bind. Hiding the loader here ends the
         * waiting state started in onAnswerClicked.
         */
        fun bindItems(item: SurveyUi) = with(binding) {
            loader.visibility = View.GONE
            adapter.submitList(item.answers)
        }
    }

    class RecommendsViewHolder(
        private val binding: ItemExploreRecommendsBinding,
        private val onRecommendClicked: (RecommendsUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RecommendsUi) = with(binding) {
            // The load extension is given a placeholder drawable for the recommendation image.
            ivRecommends.load(
                image = item.image,
            ) { placeholder(R.drawable.ic_recommends_add_plant) }
            tvTitle.setText(item.title)
            tvDescription.setText(item.description)
            btnAction.setText(item.button)
            // The listener is set again on every bind, so a recycled holder reports the item it
            // now shows, not one from an earlier bind.
            btnAction.setOnClickListener { onRecommendClicked(item) }
        }
    }

    class SocialNetworksViewHolder(
        binding: ItemExploreSocialNetworksBinding,
        private val onSocialNetworkClicked: (SocialNetworkItemUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are attached once here because they do not depend on the bound item.
         */
        init {
            binding.socialMediaView.apply {
                setInstagramOnClickListener {
                    onSocialNetworkClicked(SocialNetworkItemUi.INSTAGRAM)
                }
                setTiktokOnClickListener {
                    onSocialNetworkClicked(SocialNetworkItemUi.TIKTOK)
                }
            }
        }
    }

    companion object {
        /**
         * These constants are matched against getItemViewType in onCreateViewHolder.
         */
        private const val VIEW_TYPE_SURVEY = 101
        private const val VIEW_TYPE_RECOMMENDS = 102
        private const val VIEW_TYPE_SOCIAL_NETWORKS = 103
        private const val VIEW_TYPE_SUBSCRIPTION_CARD = 104

        /**
         * Produced by getChangePayload and checked in the three-argument onBindViewHolder.
         */
        private const val PAYLOAD_SURVEY = "payload_survey"

        private val DIFF_UTIL = object : ContentAdapter.ContentItemCallback<ExploreItemUi>() {
            override fun areItemsTheSame(
                oldItem: ExploreItemUi,
                newItem: ExploreItemUi
            ): Boolean {
                // Surveys are matched by contentId, so a survey whose answers changed counts as
                // the same row and is updated in place rather than removed and reinserted.
                if (oldItem is SurveyUi && newItem is SurveyUi) {
                    return oldItem.contentId == newItem.contentId
                }
                return super.areItemsTheSame(oldItem, newItem)
            }

            override fun areContentsTheSame(
                oldItem: ExploreItemUi,
                newItem: ExploreItemUi
            ): Boolean {
                // Surveys count as equal only when both answers and dateUpdate match. Other pairs,
                // including a survey compared with a non-survey, use the base rules.
                if (oldItem is SurveyUi && newItem is SurveyUi) {
                    return oldItem.answers == newItem.answers &&
                            oldItem.dateUpdate == newItem.dateUpdate
                }
                return super.areContentsTheSame(oldItem, newItem)
            }

            override fun getChangePayload(oldItem: ExploreItemUi, newItem: ExploreItemUi): Any? {
                if (oldItem is SurveyUi && newItem is SurveyUi) {
                    // For example, if the answers differ, PAYLOAD_SURVEY is returned. If only
                    // dateUpdate changed, no survey payload is produced, and the result comes from
                    // the base class.
                    if (oldItem.answers != newItem.answers) {
                        return PAYLOAD_SURVEY
                    }
                }
                return super.getChangePayload(oldItem, newItem)
            }
        }
    }
}
