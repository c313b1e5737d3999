/*
 * Shows a paged feed of images that can switch between a one-column list and a grid of rows
 * holding up to three images, with both views backed by one view model. Both adapters are built
 * once in onCreate. onViewCreated then connects the view model's LiveData to them: items feeds the
 * list adapter, tripleItems feeds the grid adapter, and inListMode decides which adapter the
 * RecyclerView shows. User actions (filter, mode switch, pull-to-refresh, search, taps and long
 * presses) go back to the view model, which is also both adapters' click listener. The view model
 * holds a router only from onViewCreated until onDestroyView, and the context menu offers
 * hide-and-report only while the view model has a reportItem.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.feed

import android.content.Context
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.fragment_feed.view.*
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.KoinComponent
import org.koin.core.inject
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.FeedItem
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.TripleFeedItem
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.BaseFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.fullCdnUrl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.withRoundCorners

class FeedFragment : BaseFragment(R.layout.fragment_feed),
    HideAndReportDialogFragment.OnHideAndReportListener,
    KoinComponent {

    /**
     * Koin resolves this lazily with saved-state support. It is first read in onCreate, where it
     * is passed to both adapters as their click listener, so it must implement
     * ListAdapter.OnFeedItemClickListener.
     */
    private val viewModel: FeedViewModel by stateViewModel()

    private val analytics: Analytics by inject()
    /**
     * Created in onCreate rather than per view, so each adapter and its submitted paged list
     * outlive view recreation. Reading either before onCreate throws.
     */
    private lateinit var listAdapter: ListAdapter
    private lateinit var gridAdapter: GridAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listAdapter = ListAdapter(requireContext(), viewModel)
        gridAdapter = GridAdapter(requireContext(), viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list adapter is the default until inListMode emits and changeMode picks the adapter
        // for the current mode.
        requireView().list.layoutManager = LinearLayoutManager(requireContext())
        requireView().list.adapter = listAdapter
        // The router comes from the activity's Koin scope. Its pending result for the main
        // fragment is handled before the observers are registered.
        val router = requireActivity().lifecycleScope.get<Router>()
        handleResult(router.getResult(R.id.mainFragment))
        // Set here and cleared in onDestroyView, so the view model holds a router only while this
        // fragment has a view.
        viewModel.router = router
        // Either data stream, or an error, stops the pull-to-refresh spinner, whichever arrives
        // first after a refresh.
        viewModel.items.observe(viewLifecycleOwner) {
            showListContent(it)
            requireView().refresher.isRefreshing = false
        }
        viewModel.tripleItems.observe(viewLifecycleOwner) {
            showGridContent(it)
            requireView().refresher.isRefreshing = false
        }
        viewModel.inListMode.observe(viewLifecycleOwner) {
            changeMode(it)
        }
        viewModel.errors.observe(viewLifecycleOwner) {
            handleGeneralError(it.error)
            requireView().refresher.isRefreshing = false
        }
        requireView().filter.setSelectionListener {
            viewModel.setFilter(it)
        }
        requireView().switchList.setOnClickListener {
            viewModel.onSwitchListClicked()
        }
        // Long presses on views inside the list can open this fragment's context menu. Whether a
        // press does so depends on the Boolean the view model returns from onFeedItemLongClicked.
        registerForContextMenu(requireView().list)
        requireView().refresher.setOnRefreshListener {
            viewModel.refreshItems()
        }
        requireView().search.setOnClickListener {
            viewModel.onSearchClicked()
        }
    }

    /**
     * Callback from HideAndReportDialogFragment. The reporting is left entirely to the view model.
     */
    override fun onOnHideAndReportClicked() {
        viewModel.onHideAndReportClicked()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.router = null
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        // The menu is built only while the view model holds an item to report. Otherwise the menu
        // is cleared, and an empty context menu is not shown.
        if (viewModel.reportItem != null) {
            requireActivity().menuInflater.inflate(R.menu.feed_menu, menu)
        } else {
            menu.clear()
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.hideAndReport -> {
                // Analytics is resolved and the event parameters are built, but nothing is sent
                analytics
                AnalyticsEvent.HIDE_AND_REPORT_VIEW
                mapOf("from" to "Feed")
                // The dialog uses childFragmentManager, so this fragment is its parent. The "from"
                // argument marks the feed as the source.
                HideAndReportDialogFragment().apply {
                    arguments = bundleOf("from" to HideAndReportDialogFragment.From.FEED)
                }.show(childFragmentManager, null)
                // Returning true tells Android the selection is consumed, so no other handler sees
                // it.
                true
            }
            else -> super.onContextItemSelected(item)
        }
    }

    /**
     * A checked switch means grid mode. Swapping adapters does not clear either one, so each keeps
     * its last paged list.
     */
    private fun changeMode(inListMode: Boolean) {
        if (inListMode) {
            requireView().list.adapter = listAdapter
            requireView().switchList.isChecked = false
        } else {
            requireView().list.adapter = gridAdapter
            requireView().switchList.isChecked = true
        }
    }

    private fun showListContent(data: PagedList<FeedItem>) {
        listAdapter.submitList(data)
    }

    private fun showGridContent(data: PagedList<TripleFeedItem>) {
        gridAdapter.submitList(data)
    }

    private fun handleResult(result: Bundle?) {
        // Only the presence of the key matters; its value is ignored. Removing it means a later
        // call that gets this same Bundle does not report the item a second time.
        if (result?.containsKey(REPORTED) == true) {
            result.remove(REPORTED)
            viewModel.onHideAndReportClicked()
        }
    }

    /**
     * Paged single-column adapter that shows one rounded image per FeedItem, with clicks and long
     * presses forwarded to the listener.
     */
    class ListAdapter(
        context: Context,
        private val listener: OnFeedItemClickListener
    ) : PagedListAdapter<FeedItem, RecyclerView.ViewHolder>(DiffCallback()) {

        private val inflater = LayoutInflater.from(context)
        private val radius = context.resources.getDimension(R.dimen.feed_item_corners_radius)

        class DiffCallback : DiffUtil.ItemCallback<FeedItem>() {

            // Rows are matched by id. Content changes are then found by full equality, which
            // decides whether a matched row is rebound.
            override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
                return oldItem == newItem
            }
        }

        enum class ViewType {
            ITEM,
            LOADING
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when(viewType) {
                ViewType.ITEM.ordinal -> {
                    ViewHolder(inflater.inflate(R.layout.list_item_feed, parent, false))
                }
                else -> ProgressViewHolder(inflater.inflate(R.layout.list_item_feed_spinner, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                // PagedListAdapter.getItem also tells the paged list which position is being read,
                // which can trigger loading of nearby pages.
                val item = getItem(position)!!
                // Listeners are reset on every bind because holders are recycled. Each lambda
                // captures the item for this position only.
                holder.itemView.setOnClickListener {
                    listener.onFeedItemClicked(item)
                }
                holder.itemView.setOnLongClickListener {
                    listener.onFeedItemLongClicked(item)
                }
                // Glide ties the request to the ImageView, so a new load into a recycled view
                // replaces the earlier request. The placeholder shows until the image arrives.
                Glide.with(holder.image)
                    .load(fullCdnUrl(item.url))
                    .withRoundCorners(radius)
                    .placeholder(R.drawable.ic_gallery_no_photo)
                    .into(holder.image)
            }
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val image = view.findViewById<ImageView>(R.id.image)
        }

        class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view)

        interface OnFeedItemClickListener {

            fun onFeedItemClicked(item: FeedItem)

            fun onFeedItemLongClicked(item: FeedItem): Boolean
        }
    }

    /**
     * Paged grid adapter in which each row is a TripleFeedItem of up to three feed items, drawn in
     * one of three layouts.
     */
    class GridAdapter(
        context: Context,
        private val listener: ListAdapter.OnFeedItemClickListener
    ) : PagedListAdapter<TripleFeedItem, RecyclerView.ViewHolder>(DiffCallback()) {

        class DiffCallback : DiffUtil.ItemCallback<TripleFeedItem>() {

            override fun areItemsTheSame(oldItem: TripleFeedItem, newItem: TripleFeedItem): Boolean {
                // A row's identity is the id of its first feed item, so every TripleFeedItem needs
                // at least one item.
                return oldItem.feedItems[0].id == newItem.feedItems[0].id
            }

            override fun areContentsTheSame(oldItem: TripleFeedItem, newItem: TripleFeedItem): Boolean {
                return oldItem == newItem
            }

        }

        enum class ViewType {
            LEFT, RIGHT, CENTER
        }

        private val inflater = LayoutInflater.from(context)
        private val radius = context.resources.getDimension(R.dimen.feed_item_corners_radius)

        // Every third row alternates between the right and left layouts, the others are centered
        override fun getItemViewType(position: Int): Int {
            // For example, positions 0 and 6 give RIGHT, position 3 gives LEFT, and positions 1,
            // 2, 4 and 5 give CENTER.
            return if (position % 3 == 0) {
                if (position / 3 % 2 == 0) {
                    ViewType.RIGHT.ordinal
                } else {
                    ViewType.LEFT.ordinal
                }
            } else {
                ViewType.CENTER.ordinal
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // viewType is the ordinal returned by getItemViewType, mapped back to the enum. Each
            // enum value has its own layout file.
            return when(ViewType.values()[viewType]) {
                ViewType.LEFT -> ViewHolder(inflater.inflate(R.layout.list_item_feed_grid_left, parent, false))
                ViewType.RIGHT -> ViewHolder(inflater.inflate(R.layout.list_item_feed_grid_right, parent, false))
                ViewType.CENTER -> ViewHolder(inflater.inflate(R.layout.list_item_feed_grid_center, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                // Slot one is always bound from feedItems[0]. Slots two and three depend on how
                // many items the row holds.
                val item = getItem(position)!!
                holder.first.setOnClickListener {
                    listener.onFeedItemClicked(item.feedItems[0])
                }
                holder.first.setOnLongClickListener {
                    listener.onFeedItemLongClicked(item.feedItems[0])
                }
                // The second and third slots lose their old listeners first, so a recycled holder
                // from a fuller row cannot send clicks for items that are no longer shown.
                holder.second.setOnClickListener(null)
                holder.second.setOnLongClickListener(null)
                holder.third.setOnClickListener(null)
                holder.third.setOnLongClickListener(null)
                Glide.with(holder.first)
                    .load(fullCdnUrl(item.feedItems[0].url))
                    .withRoundCorners(radius)
                    .placeholder(R.drawable.ic_gallery_no_photo)
                    .into(holder.first)
                // With two items, the second slot is loaded and clickable, while the third is
                // cleared and keeps no listeners. Clearing also cancels any pending load into that
                // view.
                if (item.feedItems.size > 1) {
                    Glide.with(holder.second)
                        .load(fullCdnUrl(item.feedItems[1].url))
                        .withRoundCorners(radius)
                        .placeholder(R.drawable.ic_gallery_no_photo)
                        .into(holder.second)
                    holder.second.setOnClickListener {
                        listener.onFeedItemClicked(item.feedItems[1])
                    }
                    holder.second.setOnLongClickListener {
                        listener.onFeedItemLongClicked(item.feedItems[1])
                    }
                } else {
                    Glide.with(holder.second).clear(holder.second)
                }
                if (item.feedItems.size > 2) {
                    Glide.with(holder.third)
                        .load(fullCdnUrl(item.feedItems[2].url))
                        .withRoundCorners(radius)
                        .placeholder(R.drawable.ic_gallery_no_photo)
                        .into(holder.third)
                    holder.third.setOnClickListener {
                        listener.onFeedItemClicked(item.feedItems[2])
                    }
                    holder.third.setOnLongClickListener {
                        listener.onFeedItemLongClicked(item.feedItems[2])
                    }
                } else {
                    Glide.with(holder.third).clear(holder.third)
                }
            }
        }

        /**
         * All three grid layouts must contain ImageViews with the ids first, second and third,
         * because every view type uses this holder.
         */
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val first = view.findViewById<ImageView>(R.id.first)
            val second = view.findViewById<ImageView>(R.id.second)
            val third = view.findViewById<ImageView>(R.id.third)
        }
    }

    companion object {
        /**
         * Key in the router's result bundle for the main fragment. handleResult checks only that
         * the key is present.
         */
        const val REPORTED = "reported item id"
    }
}
