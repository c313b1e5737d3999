/*
 * Shows a scrollable feed of insight items that the user can filter, like, expand and follow links
 * from, fed by an injected view model's LiveData. The fragment inflates a view binding and wires a
 * list adapter. The adapter's three callbacks send likes to the view model, open link taps in a
 * custom tab, and report first expansions to the view model. The fragment also observes the
 * insight results and submits each new list. The nested adapter binds each item through its view
 * holder and diffs lists by id and equality, while the nested scroll listener reports downward
 * scrolls to the view model once a scroll settles. The binding exists only between onCreateView
 * and onDestroyView, so every use goes through a null-safe call.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.insights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.insights.InsightsResponse
import org.koin.android.ext.android.inject
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentInsightBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.openCustomTabWithUrl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.MainActivity

class InsightFragment : Fragment() {

    private val viewModel by inject<InsightViewModel>()
    private val analytics: Analytics by inject()
    /**
     * Holds the binding only while the view exists; the fragment can outlive its view, so this is
     * set in onCreateView and cleared in onDestroyView to drop view references.
     */
    private var binding: FragmentInsightBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentInsightBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Like taps go to the view model, link taps open the URL in a custom tab, and the trailing
        // lambda runs when an item is expanded.
        val listAdapter = InsightAdapter({ viewModel.onLikeClicked(it) }, { url ->
            openCustomTabWithUrl(url)
            // resolves the analytics instance; no event is sent here
            analytics
            AnalyticsEvent.EVENT_ACTION_SHOP_LINK
        }) {
            viewModel.onContinueReadingClicked()
        }

        binding?.list?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
        // The listener reads the list's current scroll offset when it is built, so later scrolls
        // are measured from where the list stands now.
        binding?.list?.addOnScrollListener(ScrollDownListener(binding?.list!!) {
            viewModel.onUserScrolledDown()
        })
        binding?.back?.setOnClickListener {
            (activity as? MainActivity)?.navigationController?.navigateUp()
        }

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed, not when the
        // fragment is; results other than Success are ignored and the shown list stays as it was.
        viewModel.insights.observe(viewLifecycleOwner, object : Observer<DataResult<List<InsightsResponse>>> {
            override fun onChanged(result: DataResult<List<InsightsResponse>>) {
                if (result is DataResult.Success) {
                    // The commit callback runs after the diff is applied, so each new successful
                    // list, such as one after a filter change, is shown from the top.
                    listAdapter.submitList(result.data) {
                        binding?.list?.scrollToPosition(0)
                    }
                }
            }
        })

        binding?.filter?.setSelectionListener {
            viewModel.setFilter(it)
        }
    }

    class InsightAdapter(
        private val onLikeClick: (InsightsResponse) -> Unit,
        private val onLinkClickListener: (String) -> Unit,
        private val onContinueReadindClickListener: () -> Unit
    ) :
        ListAdapter<InsightsResponse, InsightAdapter.InsightViewHolder>(InsightItemCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsightViewHolder =
            InsightViewHolder(parent)

        /**
         * Takes the item from currentList, which holds the most recently submitted list.
         */
        override fun onBindViewHolder(holder: InsightViewHolder, position: Int) {
            holder.bind(
                currentList[position],
                onLikeClick,
                onLinkClickListener,
                onContinueReadindClickListener
            )
        }

        class InsightViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_insight,
                    parent,
                    false
                )
            ) {

            private val image = itemView.findViewById<ShapeableImageView>(R.id.insight_image)
            private val card = itemView.findViewById<MaterialCardView>(R.id.text_card)
            private val likesCount = card.findViewById<TextView>(R.id.likes_value)
            private val continueReading = card.findViewById<TextView>(R.id.continue_reading)
            private val insightCard = card.findViewById<InsightCard>(R.id.insight_card)

            fun bind(
                insight: InsightsResponse,
                onLikeClick: (InsightsResponse) -> Unit,
                onLinkClick: (String) -> Unit,
                onReadingClickListener: () -> Unit
            ) {
                // Local items load a bundled drawable, others load from the item's image URL; both
                // are fitted inside the image view.
                val requestManager =
                    if (insight.isLocal) Glide.with(image).load(R.drawable.insight_local_image)
                    else Glide.with(image).load(insight.imageUrl)
                requestManager.fitCenter().into(image)

                insightCard.bindItem(
                    insight,
                    onLinkClick
                )

                likesCount.text = insight.likeCount.toString()

                val drawable = if (insight.isLiked) {
                    R.drawable.like_checked
                } else {
                    R.drawable.like_unchecked
                }
                likesCount.setCompoundDrawablesWithIntrinsicBounds(
                    drawable,
                    0, 0, 0
                )

                // Listeners are set on every bind, replacing the ones left from the item this
                // holder showed before.
                continueReading.setOnClickListener {
                    // Checked before the toggle so the callback fires only when going from
                    // collapsed to expanded, not when collapsing.
                    if (!insightCard.isExpanded) onReadingClickListener()
                    insightCard.toggleExpand()
                    // Reads the state after the toggle, so the label and arrow show the action the
                    // next tap will take.
                    if (insightCard.isExpanded) {
                        continueReading.text =
                            it.context.resources.getString(R.string.less_reading)
                        continueReading.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_arrow_up_read_less,
                            0
                        )
                    } else {
                        continueReading.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_arrow_down_read_more,
                            0
                        )
                        continueReading.text =
                            it.context.resources.getString(R.string.continue_reading)
                    }
                }

                // The view is updated at once from the item's old state and the item is then
                // passed on; the item object itself is not changed here.
                likesCount.setOnClickListener {
                    toggleLike(insight)
                    onLikeClick(insight)
                }
            }

            private fun toggleLike(insight: InsightsResponse) {
                val result = !insight.isLiked
                // For example, an item with isLiked false and likeCount 4 shows 5 with the checked
                // icon; with isLiked true and likeCount 4 it shows 3.
                val newValue = if (result) insight.likeCount + 1 else insight.likeCount - 1
                val drawable = if (result) R.drawable.like_checked else R.drawable.like_unchecked
                likesCount.text = newValue.toString()
                likesCount.setCompoundDrawablesWithIntrinsicBounds(
                    drawable,
                    0, 0, 0
                )
            }
        }

        /**
         * Items are the same entry when their ids match and unchanged when they are equal by
         * equals; this decides which rows are moved or rebound.
         */
        object InsightItemCallback : DiffUtil.ItemCallback<InsightsResponse>() {
            override fun areItemsTheSame(
                oldItem: InsightsResponse,
                newItem: InsightsResponse
            ): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: InsightsResponse,
                newItem: InsightsResponse
            ): Boolean =
                oldItem == newItem
        }
    }

    /**
     * Calls onScrolledDown when a scroll comes to rest further down than where the previous scroll
     * came to rest.
     */
    class ScrollDownListener(
        private val recyclerView: RecyclerView,
        private val onScrolledDown: () -> Unit
    ) : RecyclerView.OnScrollListener() {

        private var prevState = RecyclerView.SCROLL_STATE_IDLE
        /**
         * Baseline offset taken at construction, before any scroll has been seen.
         */
        private var prevScrollPosition = recyclerView.computeVerticalScrollOffset()

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Reacts only to real state changes, so repeated reports of the same state are
            // ignored.
            if (prevState != newState) {
                prevState = newState

                // state changed
                val pos = recyclerView.computeVerticalScrollOffset()
                // Offsets are compared only on reaching idle; for example, resting at 0 then
                // settling at 300 fires the callback and stores 300, and scrolling back to 100
                // fires nothing but stores 100.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (pos > prevScrollPosition) {
                        // scrolled down
                        onScrolledDown()
                    }
                    prevScrollPosition = pos
                }
            }
        }
    }
}
