/*
 * Shows a paged image feed in one RecyclerView that switches between a one-image-per-row list and
 * rows of up to three images. Both adapters are built in onCreate with the view model as click
 * listener. onViewCreated then wires the controls to the view model and observes its LiveData:
 * items go to the list adapter, tripleItems to the grid adapter, inListMode picks which adapter is
 * attached, and errors go to handleGeneralError. Hide-and-report reaches
 * viewModel.onHideAndReportClicked in two ways: from the dialog callback, or from a REPORTED key
 * in the router result read when the view is created.
 */
package org.belrelix.wtplant.app.view.feed

import android.content.Context
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import org.belrelix.wtplant.app.data.model.FeedItem
import org.belrelix.wtplant.app.data.model.TripleFeedItem
import org.belrelix.wtplant.app.view.BaseFragment
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.util.fullCdnUrl
import org.belrelix.wtplant.app.view.util.withRoundCorners
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentFeedBinding

@Suppress("TooManyFunctions")
class FeedFragment :
    BaseFragment<FeedViewModel>(R.layout.fragment_feed),
    HideAndReportDialogFragment.OnHideAndReportListener {

    override val viewModel: FeedViewModel by viewModel()
    override val binding: FragmentFeedBinding by viewBinding(FragmentFeedBinding::bind)

    /**
     * Both adapters are lateinit and created in onCreate, which runs before onViewCreated reads
     * them. They belong to the fragment rather than its view, so a recreated view gets the same
     * adapter instances back.
     */
    private lateinit var listAdapter: ListAdapter
    private lateinit var gridAdapter: GridAdapter

    /**
     * A checked switch means grid mode. Only the adapter is swapped. The LinearLayoutManager
     * stays, because each grid row is itself a single layout holding three images.
     */
    private fun changeMode(inListMode: Boolean) {
        if (inListMode) {
            binding.list.adapter = listAdapter
            binding.switchList.isChecked = false
        } else {
            binding.list.adapter = gridAdapter
            binding.switchList.isChecked = true
        }
    }

    /**
     * The key is removed from the bundle before acting on it, so handling this same bundle object
     * again does not report twice. A null result or a missing key does nothing.
     */
    private fun handleResult(result: Bundle?) {
        if (result != null) {
            if (result.containsKey(REPORTED)) {
                result.remove(REPORTED)
                viewModel.onHideAndReportClicked()
            }
        }
    }

    private fun showGridContent(items: PagedList<TripleFeedItem>) {
        gridAdapter.submitList(items)
    }

    private fun showListContent(items: PagedList<FeedItem>) {
        listAdapter.submitList(items)
    }

    /**
     * Only the hideAndReport item is handled here. Any other id falls through to the default
     * handling.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.hideAndReport) {
            viewModel.onClickedHideAndReport()
            val fragment = HideAndReportDialogFragment()
            // The "from" argument tells the dialog it was opened from the feed.
            fragment.arguments = bundleOf("from" to HideAndReportDialogFragment.From.FEED)
            fragment.show(childFragmentManager, null)
            return true
        }
        return super.onContextItemSelected(item)
    }

    /**
     * The adapters need a Context, which is available here. Passing viewModel as their listener
     * requires FeedViewModel to implement ListAdapter.OnFeedItemClickListener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listAdapter = ListAdapter(requireContext(), viewModel)
        gridAdapter = GridAdapter(requireContext(), viewModel)
    }

    /**
     * This menu is registered on the whole list in onViewCreated. Entries appear only while
     * viewModel.reportItem is non-null; otherwise the menu is cleared and shows nothing.
     */
    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        if (viewModel.reportItem != null) {
            requireActivity().menuInflater.inflate(R.menu.feed_menu, menu)
        } else {
            menu.clear()
        }
    }

    override fun onOnHideAndReportClicked() {
        viewModel.onHideAndReportClicked()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // The cast throws if the fragment is hosted by any activity other than MainActivity. The
        // result is looked up under the mainFragment id.
        handleResult((requireActivity() as MainActivity).mainRouter.getResult(R.id.mainFragment))

        // The list adapter is attached first, so the feed shows list mode until inListMode emits
        // its first value.
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = listAdapter

        // Clicking lets the view model decide the mode. changeMode then sets isChecked, overriding
        // the toggle the click itself made.
        binding.switchList.setOnClickListener { viewModel.onSwitchListClicked() }
        registerForContextMenu(binding.list)
        binding.refresher.setOnRefreshListener {
            viewModel.refreshItems()
        }
        binding.search.setOnClickListener {
            viewModel.onSearchClicked()
        }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        // Loaded items and errors both end the pull-to-refresh spinner.
        viewModel.items.observe(viewLifecycleOwner, Observer {
            showListContent(it)
            binding.refresher.isRefreshing = false
        })
        viewModel.tripleItems.observe(viewLifecycleOwner, Observer {
            showGridContent(it)
            binding.refresher.isRefreshing = false
        })
        viewModel.inListMode.observe(viewLifecycleOwner, Observer {
            changeMode(it)
        })
        viewModel.errors.observe(viewLifecycleOwner, Observer {
            handleGeneralError(it.error)
            binding.refresher.isRefreshing = false
        })
    }

    /**
     * Each TripleFeedItem becomes one row of up to three images. Clicks on any image are forwarded
     * as the individual FeedItem.
     */
    class GridAdapter(
        context: Context,
        private val listener: ListAdapter.OnFeedItemClickListener
    ) : PagedListAdapter<TripleFeedItem, RecyclerView.ViewHolder>(DiffCallback()) {

        enum class ViewType {
            LEFT, RIGHT, CENTER
        }

        private val inflater = LayoutInflater.from(context)
        private val radius = context.resources.getDimension(R.dimen.feed_item_corners_radius)

        override fun getItemViewType(position: Int): Int {
            return when {
                position % 3 == 0 -> {
                    val line = position / 3
                    if (line % 2 == 0) ViewType.RIGHT else ViewType.LEFT
                }
                else -> ViewType.CENTER
            }.ordinal
        }

        /**
         * The first image must exist, since feedItems is read with !! and index 0. The second and
         * third listeners are reset to null, and their images are cleared when absent. Otherwise a
         * recycled holder would keep the images and clicks of a previous row.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                val item = getItem(position)!!

                holder.first.setOnClickListener { listener.onFeedItemClicked(item.feedItems!![0]) }
                holder.first.setOnLongClickListener { listener.onFeedItemLongClicked(item.feedItems!![0]) }
                holder.second.setOnClickListener(null)
                holder.second.setOnLongClickListener(null)
                holder.third.setOnClickListener(null)
                holder.third.setOnLongClickListener(null)

                Glide.with(holder.first)
                    .load(item.feedItems!![0].url?.fullCdnUrl())
                    .withRoundCorners(radius)
                    .placeholder(R.drawable.ic_gallery_no_photo)
                    .into(holder.first)

                if (item.feedItems.size > 1) {
                    Glide.with(holder.second)
                        .load(item.feedItems[1].url?.fullCdnUrl())
                        .withRoundCorners(radius)
                        .placeholder(R.drawable.ic_gallery_no_photo)
                        .into(holder.second)
                    holder.second.setOnClickListener { listener.onFeedItemClicked(item.feedItems[1]) }
                    holder.second.setOnLongClickListener { listener.onFeedItemLongClicked(item.feedItems[1]) }
                } else {
                    Glide.with(holder.second).clear(holder.second)
                }
                if (item.feedItems.size > 2) {
                    Glide.with(holder.third)
                        .load(item.feedItems[2].url?.fullCdnUrl())
                        .withRoundCorners(radius)
                        .placeholder(R.drawable.ic_gallery_no_photo)
                        .into(holder.third)
                    holder.third.setOnClickListener { listener.onFeedItemClicked(item.feedItems[2]) }
                    holder.third.setOnLongClickListener { listener.onFeedItemLongClicked(item.feedItems[2]) }
                } else {
                    Glide.with(holder.third).clear(holder.third)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The view type is the ordinal from getItemViewType, so it is used as an index into
            // values().
            return when (ViewType.values()[viewType]) {
                ViewType.LEFT -> ViewHolder(
                    inflater.inflate(
                        R.layout.list_item_feed_grid_left,
                        parent,
                        false
                    )
                )
                ViewType.RIGHT -> ViewHolder(
                    inflater.inflate(
                        R.layout.list_item_feed_grid_right,
                        parent,
                        false
                    )
                )
                ViewType.CENTER -> ViewHolder(
                    inflater.inflate(
                        R.layout.list_item_feed_grid_center,
                        parent,
                        false
                    )
                )
            }
        }

        /**
         * The first and second images are found under the ids month and description.
         */
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val first: ImageView = view.findViewById(R.id.month)
            val second: ImageView = view.findViewById(R.id.description)
            val third: ImageView = view.findViewById(R.id.third)
        }

        /**
         * Rows count as the same row when the ids of their first feed items match. Contents are
         * compared with == on the whole TripleFeedItem.
         */
        class DiffCallback : DiffUtil.ItemCallback<TripleFeedItem>() {
            override fun areItemsTheSame(
                oldItem: TripleFeedItem,
                newItem: TripleFeedItem
            ): Boolean {
                return oldItem.feedItems!![0].id == newItem.feedItems!![0].id
            }

            override fun areContentsTheSame(
                oldItem: TripleFeedItem,
                newItem: TripleFeedItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Displays one FeedItem per row and opens it on click or long click.
     */
    class ListAdapter(
        context: Context,
        private val listener: OnFeedItemClickListener
    ) : PagedListAdapter<FeedItem, RecyclerView.ViewHolder>(DiffCallback()) {

        enum class ViewType {
            ITEM, LOADING
        }

        private val inflater = LayoutInflater.from(context)
        private val radius = context.resources.getDimension(R.dimen.feed_item_corners_radius)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                // The item at this position must already be loaded. A null from the paged list
                // throws here.
                val item = getItem(position)!!
                holder.itemView.setOnClickListener { listener.onFeedItemClicked(item) }
                holder.itemView.setOnLongClickListener { listener.onFeedItemLongClicked(item) }

                Glide.with(holder.image)
                    .load(item.url?.fullCdnUrl())
                    .withRoundCorners(radius)
                    .placeholder(R.drawable.ic_gallery_no_photo)
                    .into(holder.image)
            }
        }

        /**
         * A view type equal to ITEM's ordinal, which is 0, gets an image holder. Any other value
         * gets the spinner layout. onBindViewHolder leaves that spinner holder untouched.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when {
                viewType == ViewType.ITEM.ordinal -> ViewHolder(
                    inflater.inflate(R.layout.list_item_feed, parent, false)
                )
                else -> ProgressViewHolder(
                    inflater.inflate(R.layout.list_item_feed_spinner, parent, false)
                )
            }
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val image: ImageView = view.findViewById(R.id.image)
        }

        class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view)

        /**
         * Items are matched by id. A matched item is redrawn only when == reports a change.
         */
        class DiffCallback : DiffUtil.ItemCallback<FeedItem>() {
            override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
                return oldItem == newItem
            }
        }

        /**
         * Implemented by the view model. The Boolean from the long click is returned from the item
         * view's long-click handler.
         */
        interface OnFeedItemClickListener {
            fun onFeedItemClicked(item: FeedItem)
            fun onFeedItemLongClicked(item: FeedItem): Boolean
        }
    }

    companion object {
        /**
         * Key in the router result bundle. Its presence triggers a report in handleResult.
         */
        const val REPORTED = "reported item id"
    }
}
