/*
 * Shows a vertical list of insight cards. Each card has an image, expandable text, a like counter
 * and a read-more toggle. The fragment inflates its binding and builds an InsightAdapter whose
 * three callbacks send likes and read-more taps to InsightViewModel and open links in a custom
 * tab. It then hands each successful insights result to the adapter. ScrollDownListener compares
 * vertical scroll offsets each time scrolling settles and tells the view model about net downward
 * movement. Each InsightViewHolder draws one InsightsResponse and redraws its like counter at once
 * when tapped, before the view model is told.
 */
package org.belrelix.wtplant.app.view.insights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.insights.InsightsResponse
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.utils.openCustomTabWithUrl
import org.belrelix.wtplant.app.view.activity.main.MainActivity

import org.koin.android.ext.android.getKoin

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentInsightBinding

class InsightFragment : Fragment() {

    /**
     * Resolved from Koin on first access and then kept for the fragment's lifetime. The
     * synchronized lazy makes sure it is resolved only once, even if several threads read it.
     */
    private val viewModel: InsightViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<InsightViewModel>()
    }

    private val analyticsRepository: IAnalyticsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<IAnalyticsRepository>()
    }

    /**
     * Non-null only between onCreateView and onDestroyView. It is cleared on destroy so the
     * fragment does not keep the view hierarchy after the view is gone.
     */
    private var binding: FragmentInsightBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentInsightBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built each time the view is created. LiveData gives its latest value to
        // the new observer below, which fills the adapter again.
        val adapter = InsightAdapter(
            onLikeClick = { insight ->
                viewModel.onLikeClicked(insight)
            },
            onLinkClickListener = { link ->
                // The shop link event is prepared here but not reported.
                val repository = analyticsRepository
                val event = AnalyticsEvent.EVENT_ACTION_SHOP_LINK
                openCustomTabWithUrl(link)
            },
            onContinueReadindClickListener = {
                viewModel.onContinueReadingClicked()
            }
        )
        binding?.list?.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The listener reads the list's scroll offset when it is constructed, so the list must
        // already be inflated. onCreateView sets the binding before this method runs.
        binding?.list?.addOnScrollListener(ScrollDownListener(binding!!.list) {
            viewModel.onUserScrolledDown()
        })
        binding?.back?.setOnClickListener {
            (activity as? MainActivity)?.navigationController?.popBackStack()
        }
        // Only Success results reach the adapter; Loading and Error leave the current list as it
        // is. Once the diff is applied, the list scrolls back to the top, so every new result
        // resets the scroll position.
        viewModel.insights.observe(viewLifecycleOwner) { result ->
            if (result is DataResult.Success) {
                adapter.submitList(result.data) {
                    binding?.list?.scrollToPosition(0)
                }
            }
        }
    }

    // Reports a downward scroll whenever scrolling comes to rest below the last resting offset.
    class ScrollDownListener(
        private val recyclerView: RecyclerView,
        private val onScrolledDown: () -> Unit
    ) : RecyclerView.OnScrollListener() {

        /**
         * 0 is RecyclerView.SCROLL_STATE_IDLE, so the listener starts as if the list were idle.
         */
        private var prevState: Int = 0
        /**
         * Baseline offset taken when the listener is created. It changes only when scrolling
         * settles.
         */
        private var prevScrollPosition = recyclerView.computeVerticalScrollOffset()

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Repeated reports of the same state are ignored, so each move into idle is handled
            // once.
            if (prevState == newState) return
            prevState = newState

            val newPosition = recyclerView.computeVerticalScrollOffset()
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Example: coming to rest at offset 300 from a baseline of 120 fires the
                    // callback and makes 300 the new baseline. Settling later at 200 fires nothing
                    // but lowers the baseline to 200.
                    if (newPosition > prevScrollPosition) onScrolledDown()
                    prevScrollPosition = newPosition
                }
            }
        }
    }

    class InsightAdapter(
        private val onLikeClick: (InsightsResponse) -> Unit,
        private val onLinkClickListener: (String) -> Unit,
        private val onContinueReadindClickListener: () -> Unit
    ) : ListAdapter<InsightsResponse, InsightAdapter.InsightViewHolder>(InsightItemCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsightViewHolder {
            return InsightViewHolder(parent)
        }

        override fun onBindViewHolder(holder: InsightViewHolder, position: Int) {
            holder.bind(getItem(position), onLikeClick, onLinkClickListener, onContinueReadindClickListener)
        }

        /**
         * Items are matched by id, so DiffUtil can update or move a card in place. Contents are
         * compared with equals, so any field that equals checks causes a rebind.
         */
        object InsightItemCallback : DiffUtil.ItemCallback<InsightsResponse>() {
            override fun areItemsTheSame(oldItem: InsightsResponse, newItem: InsightsResponse): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: InsightsResponse, newItem: InsightsResponse): Boolean {
                return oldItem == newItem
            }
        }

        class InsightViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_insight, parent, false)
        ) {

            private val image: ShapeableImageView = itemView.findViewById(R.id.insight_image)
            private val card: MaterialCardView = itemView.findViewById(R.id.text_card)
            private val likesCount: TextView = card.findViewById(R.id.likes_value)
            private val continueReading: TextView = card.findViewById(R.id.continue_reading)
            /**
             * These views are looked up inside the text card, not the whole item view.
             */
            private val insightCard: InsightCard = card.findViewById(R.id.insight_card)

            fun bind(
                item: InsightsResponse,
                onLikeClick: ((InsightsResponse) -> Unit)?,
                onLinkClickListener: (String) -> Unit,
                onContinueReadindClickListener: () -> Unit
            ) {
                // Local items show a bundled drawable instead of loading imageUrl.
                val imageRequest = if (item.isLocal) {
                    Glide.with(image).load(R.drawable.insight_local_image)
                } else {
                    Glide.with(image).load(item.imageUrl)
                }
                imageRequest.fitCenter().into(image)

                // Link taps inside the card text are passed to onLinkClickListener.
                insightCard.bindItem(item, onLinkClickListener)

                likesCount.text = item.likeCount.toString()
                likesCount.setCompoundDrawablesWithIntrinsicBounds(
                    if (item.isLiked) R.drawable.like_checked else R.drawable.like_unchecked,
                    0, 0, 0
                )

                // The read-more callback fires only when the text expands, not when it collapses.
                // The toggle runs before the label is chosen, so the text and arrow match the new
                // state.
                continueReading.setOnClickListener { view ->
                    if (!insightCard.isExpanded) {
                        onContinueReadindClickListener.invoke()
                    }
                    insightCard.toggleExpand()
                    if (insightCard.isExpanded) {
                        continueReading.text = view.context.resources.getString(R.string.less_reading)
                        continueReading.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_arrow_up_read_less, 0
                        )
                    } else {
                        continueReading.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_arrow_down_read_more, 0
                        )
                        continueReading.text = view.context.resources.getString(R.string.continue_reading)
                    }
                }

                // The counter is redrawn from the item's current values before the callback runs,
                // so the change shows at once. The view model then flips isLiked and likeCount on
                // the same item.
                likesCount.setOnClickListener {
                    toggleLike(item)
                    onLikeClick?.invoke(item)
                }
            }

            /**
             * Only the views change here; the item itself is not modified. Example: isLiked false
             * with likeCount 4 shows 5 with the checked drawable.
             */
            private fun toggleLike(response: InsightsResponse) {
                val isLiked = !response.isLiked
                var likeCount = response.likeCount
                if (isLiked) {
                    likeCount += 1
                } else {
                    likeCount -= 1
                }
                val likeDrawable = if (isLiked) R.drawable.like_checked else R.drawable.like_unchecked
                likesCount.text = likeCount.toString()
                likesCount.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, 0, 0, 0)
            }
        }
    }
}
