/*
 * Runs a search screen with a text field, a filter selector and a results list, and leaves query
 * state and navigation to SearchViewModel. Text edits, filter changes, scrolling to the end and
 * back clicks go to the view model. Its items LiveData switches the loading, empty and error views
 * and feeds the nested ListAdapter, while lastQuery sets which substring each row highlights. The
 * router and the internet receiver are attached in onViewCreated and released in onDestroyView, so
 * the two methods must stay paired.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.database.model.FilterType
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.stateViewModel

import java.net.ConnectException
import java.net.UnknownHostException

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentSearchBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.BaseFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.InternetAvailableReceiver
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.ScrollListener
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.NetworkException
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.Logic
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.fullCdnUrl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.hideKeyboard
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.withRoundCorners

class SearchFragment : BaseFragment(R.layout.fragment_search) {

    private var _binding: FragmentSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException from the !! operator.
     */
    private val binding get() = _binding!!

    /**
     * Null when the fragment has no arguments or the INVOKE_PLACE key is absent.
     */
    private val invokePlace by lazy { arguments?.getString(INVOKE_PLACE) }

    private val viewModel: SearchViewModel by stateViewModel()

    /**
     * Passes each availability change to the view model; it is registered at the end of
     * onViewCreated and unregistered in onDestroyView.
     */
    private val internetListener = InternetAvailableReceiver { viewModel.onInternetAvailable(it) }

    private val analytics: Analytics by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (invokePlace != null) {
            // Only resolves the analytics instance; no event is sent here.
            analytics
            AnalyticsEvent.VIEW_SEARCH
        }

        // The adapter is built in onCreate rather than with the view, so it and its submitted list
        // outlive a view recreation. The wrapper hides the keyboard and then passes the click on
        // to the view model, which therefore acts as the adapter's ClickListener.
        adapter = Adapter(requireContext(), object : ProxyClickListener(viewModel) {
            override fun onItemClicked(id: String) {
                hideKeyboard(requireActivity(), binding.search)
                super.onItemClicked(id)
            }
        })

        viewModel.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the activity-scoped router so the view model does not hold it while no view
        // exists.
        viewModel.router = null
        // Must match the registerReceiver call in onViewCreated; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        requireContext().unregisterReceiver(internetListener)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fetched from the activity's Koin scope again on every view creation, after onDestroyView
        // has cleared it.
        viewModel.router = requireActivity().lifecycleScope.get<Router>()

        if (viewModel.showKeyboard) {
            binding.search.requestFocus()
            Logic.showKeyboard(binding.search, requireContext())
        }

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Fires for user edits and for the programmatic clear, so the view model always
            // receives the full current text. The clear button is shown only while the field is
            // non-empty.
            override fun afterTextChanged(s: Editable?) {
                viewModel.onSearchChanged(s.toString())
                binding.clear.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
            }
        })

        // Setting empty text goes through the watcher above, which sends "" to the view model and
        // hides this button.
        binding.clear.setOnClickListener {
            binding.search.setText("")
        }

        binding.filter.setSelectionListener {
            viewModel.onFilterChanged(it)
        }

        binding.back.setOnClickListener {
            hideKeyboard(requireActivity(), binding.search)
            viewModel.onBackClicked()
        }

        // Success and Loading fall through to showError with no argument, which hides the error
        // view. Error returns early so its message stays visible, and any other result leaves
        // every view unchanged.
        viewModel.items.observe(viewLifecycleOwner) {
            when (it) {
                is DataResult.Success -> {
                    showEmptyView(it.data.isEmpty())
                    showLoading(false)
                    adapter.submitList(it.data)
                }
                is DataResult.Loading -> {
                    // Empties the list so old results do not stay under the progress indicator.
                    adapter.submitList(listOf())
                    showEmptyView(false)
                    showLoading(true)
                }
                is DataResult.Error -> {
                    showEmptyView(false)
                    showLoading(false)
                    showError(it)
                    return@observe
                }
                else -> return@observe
            }
            showError<Any>()
        }

        // A new query changes the highlight on every row, including rows whose data did not
        // change.
        viewModel.lastQuery.observe(viewLifecycleOwner) {
            adapter.selectText(it)
        }

        // The local receives the manager from inside apply so the ScrollListener below can be
        // built with it.
        lateinit var manager: LinearLayoutManager
        binding.list.apply {
            layoutManager = LinearLayoutManager(requireContext()).also { manager = it }
            // Qualified because inside apply a bare adapter would mean the RecyclerView's own
            // property.
            adapter = this@SearchFragment.adapter
            addOnScrollListener(
                ScrollListener(
                    manager,
                    onEndScrolled = { viewModel.onEndScrolled() },
                    onFirstVisible = { hideKeyboard(requireActivity()) }
                )
            )
        }

        requireContext().registerReceiver(internetListener, InternetAvailableReceiver.FILTER)
        viewModel.onViewCreated()
    }

    /**
     * Sets the title text whenever it is called, even while the view is hidden. A null filter or
     * one not listed here uses the generic title.
     */
    private fun showEmptyView(empty: Boolean) {
        binding.emptyList.visibility = if (empty) View.VISIBLE else View.GONE
        binding.emptyTitile.text = resources.getString(when (viewModel.filterType.value) {
            FilterType.DOGS -> R.string.explore_search_no_items_title_dog
            FilterType.CATS -> R.string.explore_search_no_items_title_cat
            FilterType.PLANTS -> R.string.explore_search_no_items_title_plants
            else -> R.string.explore_search_no_items_title_all
        })
    }

    /**
     * Called with null, it hides the error view but still falls into the else branch and writes
     * the unknown-error texts. Network, unknown-host and connect exceptions show the no-internet
     * texts.
     */
    private fun <T> showError(result: DataResult.Error<T>? = null) {
        binding.errorView.visibility = if (result != null) View.VISIBLE else View.GONE
        val error = result?.error
        when (error) {
            is NetworkException, is UnknownHostException, is ConnectException -> showNoInternet()
            else -> showUnknownError()
        }
        // Prints only when an actual error is present.
        error?.printStackTrace()
    }

    private fun showLoading(loading: Boolean) {
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun showNoInternet() {
        binding.errorTitle.setText(R.string.explore_search_no_internet_title)
        binding.errorText.setText(R.string.explore_search_no_internet_text)
    }

    private fun showUnknownError() {
        binding.errorTitle.setText(R.string.explore_search_unknown_error_title)
        binding.errorText.setText(R.string.explore_search_unknown_error_text)
    }

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: Adapter

    /**
     * id is what DiffUtil uses to match rows, and type selects the layout. item holds a string
     * resource Int for HEADER rows and a SearchResponse for CONTENT rows. closable shows the close
     * button, and isLastInSection hides the row separator.
     */
    data class SearchItem<T>(
        val id: Long,
        val type: Adapter.ViewType,
        val item: T,
        val closable: Boolean = false,
        val isLastInSection: Boolean = false
    )

    class Adapter(
        private val context: Context,
        private val clickListener: ClickListener
    ) : ListAdapter<SearchItem<Any>, RecyclerView.ViewHolder>(ItemCallback()) {
        /**
         * Read once and handed to every content view holder.
         */
        private val avatarCornerRadius = context.resources.getDimension(R.dimen.search_result_avatar_corner_radius)
        /**
         * One highlight string shared by all rows, changed only through selectText.
         */
        private var selectedText = ""

        /**
         * Uses the enum ordinal as the view type; onCreateViewHolder turns it back into the enum
         * with values()[viewType].
         */
        override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

        /**
         * Holders that are not Bindable, such as the separator, get nothing bound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? Bindable)?.bind(getItem(position), selectedText)
        }

        class ItemCallback : DiffUtil.ItemCallback<SearchItem<Any>>() {
            override fun areItemsTheSame(oldItem: SearchItem<Any>, newItem: SearchItem<Any>): Boolean =
                oldItem.id == newItem.id

            /**
             * Data class equality compares all five fields, so the item's own equals decides
             * whether a row is redrawn.
             */
            override fun areContentsTheSame(oldItem: SearchItem<Any>, newItem: SearchItem<Any>): Boolean =
                oldItem == newItem
        }

        class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view), Bindable {
            val text = view.findViewById<TextView>(R.id.text).also { it.isAllCaps = true }

            override fun <T> bind(searchItem: SearchItem<T>, selectedText: String) {
                // A HEADER item must be an Int resource id; any other type throws
                // ClassCastException here.
                text.setText(searchItem.item as Int)
            }
        }

        class SeparatorViewHolder(view: View) : RecyclerView.ViewHolder(view)

        class ViewHolder(
            view: View,
            val radius: Float,
            private val clickListener: ClickListener
        ) : RecyclerView.ViewHolder(view), Bindable {

            companion object {
                /**
                 * The hex literal is a Long because it exceeds Int.MAX_VALUE, so toInt() is needed
                 * to get the packed ARGB Int that ForegroundColorSpan takes.
                 */
                const val SELECTED_COLOR = 0xffffbe5f.toInt()
            }

            private val image = view.findViewById<ImageView>(R.id.image)
            private val name = view.findViewById<TextView>(R.id.name)
            private val text = view.findViewById<TextView>(R.id.text)
            private val close = view.findViewById<View>(R.id.close_btn)
            private val separator = view.findViewById<View>(R.id.separator)

            override fun <T> bind(searchItem: SearchItem<T>, selectedText: String) {
                // CONTENT items must be SearchResponse, or this cast throws.
                val item = searchItem.item as SearchResponse
                Glide.with(image)
                    .load(item.image?.fullCdnUrl())
                    .withRoundCorners(radius)
                    .placeholder(R.drawable.ic_search_no_photo)
                    .into(image)
                // Listeners are replaced on every bind, so a recycled holder reports the id of the
                // item it now shows.
                close.setOnClickListener { clickListener.onCloseItemClicked(item.id) }
                close.visibility = if (searchItem.closable) View.VISIBLE else View.GONE
                separator.visibility = if (searchItem.isLastInSection) View.GONE else View.VISIBLE
                itemView.setOnClickListener { clickListener.onItemClicked(item.id) }
                // Visibility is set in both branches because a recycled holder may still carry the
                // state of its previous item.
                if (item.commonName.isNullOrEmpty()) {
                    text.visibility = View.GONE
                } else {
                    text.visibility = View.VISIBLE
                    text.text = selected(item.commonName, selectedText)
                }
                name.text = selected(item.name, selectedText)
            }

            /**
             * Finds the first case-insensitive match and colours it. For example, "Rose Garden"
             * with "gar" gives pos 5 and colours characters 5 to 8, "Gar". A null string or no
             * match returns str unchanged. An empty selectedStr matches at 0 and yields a
             * zero-length span.
             */
            private fun selected(str: String?, selectedStr: String): CharSequence? {
                val pos = str?.lowercase()?.indexOf(selectedStr.lowercase()) ?: -1
                if (str == null || pos == -1) {
                    return str
                }

                val string = SpannableString(str)

                string.setSpan(ForegroundColorSpan(SELECTED_COLOR), pos, pos + selectedStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                return string
            }
        }

        enum class ViewType(val layoutResId: Int) {
            HEADER(R.layout.list_item_search_result_header),
            CONTENT(R.layout.list_item_search_result),
            SECTION_SEPARATOR(R.layout.list_item_search_result_separator)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // viewType is the ordinal produced by getItemViewType.
            val layout = LayoutInflater.from(context).inflate(ViewType.values()[viewType].layoutResId, parent, false)
            // The when covers every enum constant, so it needs no else branch.
            return when (ViewType.values()[viewType]) {
                ViewType.HEADER -> HeaderViewHolder(layout)
                ViewType.CONTENT -> ViewHolder(layout, avatarCornerRadius, clickListener)
                ViewType.SECTION_SEPARATOR -> SeparatorViewHolder(layout)
            }
        }

        /**
         * The highlight is not part of the items, so DiffUtil cannot see it change;
         * notifyDataSetChanged rebinds every row to apply the new text.
         */
        fun selectText(text: String) {
            selectedText = text
            notifyDataSetChanged()
        }

        interface Bindable {
            fun <T> bind(searchItem: SearchItem<T>, selectedText: String)
        }

        interface ClickListener {
            fun onItemClicked(id: String)

            fun onCloseItemClicked(id: String)
        }
    }

    /**
     * Forwards both callbacks to target. It is open so a subclass can add steps before calling
     * super, as the listener built in onCreate does.
     */
    open class ProxyClickListener(private val target: Adapter.ClickListener) : Adapter.ClickListener {
        override fun onItemClicked(id: String) {
            target.onItemClicked(id)
        }

        override fun onCloseItemClicked(id: String) {
            target.onCloseItemClicked(id)
        }
    }

    companion object {
        /**
         * Argument key that invokePlace reads.
         */
        const val INVOKE_PLACE = "invoke place"
    }
}
