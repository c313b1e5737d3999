/*
 * Shows a search screen where the search field's text goes to FeedSearchViewModel, whose items
 * LiveData drives a RecyclerView plus empty, loading and error views, and whose lastQuery LiveData
 * sets the text that result rows highlight. The nested Adapter maps each SearchItem's ViewType to
 * a row layout and holder: result rows cast their item to SearchResponse, and header rows cast
 * theirs to a string resource id. Row clicks pass through ClickListener to the view model, and the
 * fragment hides the keyboard first. The adapter and view model are set up in onCreate, while the
 * router and the connectivity receiver are attached in onViewCreated and detached in
 * onDestroyView.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.feed.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide

import java.net.ConnectException
import java.net.UnknownHostException

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.SearchResponse
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.getStateViewModel

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.InternetAvailableReceiver
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.ScrollListener
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.hideKeyboard
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.withRoundCorners
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.Logic
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.MoshiHolder
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.NetworkException
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.fullCdnUrl

class FeedSearchFragment : Fragment(R.layout.fragment_feed_search) {

    /**
     * Resolved through Koin's state view model on first access, which happens in onCreate when the
     * click proxy is built; NONE mode does no locking.
     */
    val viewModel: FeedSearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getStateViewModel(FeedSearchViewModel::class)
    }
    /**
     * Built in onCreate, before onViewCreated attaches it to the list and the observers submit to
     * it.
     */
    lateinit var adapter: Adapter

    /**
     * Forwards each connectivity report to the view model; registered in onViewCreated and
     * unregistered in onDestroyView, so those two calls must stay paired.
     */
    private val internetListener: InternetAvailableReceiver = InternetAvailableReceiver {
        viewModel.onInternetAvailable(it)
    }

    private fun showEmptyView(show: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.emptyList).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * A non-null result shows the error view and prints its stack trace. NetworkException,
     * UnknownHostException and ConnectException select the no-internet texts, and any other error
     * selects the generic texts.
     */
    private fun <T> showError(result: DataResult.Error<T>?) {
        requireView().findViewById<ConstraintLayout>(R.id.errorView).visibility = if (result != null) View.VISIBLE else View.GONE
        when (val error = result?.error) {
            is NetworkException,
            is UnknownHostException,
            is ConnectException -> showNoInternet()
            else -> showUnknownError()
        }
        error?.printStackTrace()
    }

    private fun showLoading(loading: Boolean) {
        requireView().findViewById<LottieAnimationView>(R.id.progress).visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun showNoInternet() {
        requireView().findViewById<TextView>(R.id.errorTitle).setText(plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R.string.explore_search_no_internet_title)
        requireView().findViewById<TextView>(R.id.errorText).setText(plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R.string.explore_search_no_internet_text)
    }

    private fun showUnknownError() {
        requireView().findViewById<TextView>(R.id.errorTitle).setText(plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R.string.explore_search_unknown_error_title)
        requireView().findViewById<TextView>(R.id.errorText).setText(plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R.string.explore_search_unknown_error_text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is passed as the proxy's target, so it has to implement
        // Adapter.ClickListener; item clicks hide the keyboard before they are forwarded, and
        // close clicks go straight through.
        adapter = Adapter(
            context = requireContext(),
            clickListener = object : ProxyClickListener(viewModel) {
                override fun onItemClicked(item: SearchResponse) {
                    requireActivity().hideKeyboard(requireView().findViewById<EditText>(R.id.search))
                    super.onItemClicked(item)
                }
            }
        )
        viewModel.onCreate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the router obtained in onViewCreated; each new view sets it again.
        viewModel.setRouter(null)
        // Android throws when unregistering a receiver that is not registered, so this relies on
        // onViewCreated having registered it for the same view.
        requireContext().unregisterReceiver(internetListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The router comes from the activity's Koin lifecycle scope, while the view model only
        // holds it between onViewCreated and onDestroyView.
        viewModel.setRouter(this.requireActivity().lifecycleScope.get(Router::class))

        // When the view model asks for it, the search field takes focus and the soft keyboard
        // opens as soon as the view exists.
        if (viewModel.showKeyboard) {
            requireView().findViewById<EditText>(R.id.search).requestFocus()
            Logic.showKeyboard(requireView().findViewById<EditText>(R.id.search), requireContext())
        }
        requireView().findViewById<EditText>(R.id.search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit sends the full text to the view model, including the clear button's reset
            // to an empty string, and the clear button shows only while the field has text.
            override fun afterTextChanged(editable: Editable?) {
                viewModel.onSearchChanged(editable.toString())
                requireView().findViewById<View>(R.id.clear).visibility = if (editable.toString().isEmpty()) View.GONE else View.VISIBLE
            }

        })
        // Clearing goes through setText so that afterTextChanged also reports the empty query and
        // hides this button.
        requireView().findViewById<View>(R.id.clear).setOnClickListener {
            requireView().findViewById<EditText>(R.id.search).setText("")
        }

        requireView().findViewById<View>(R.id.back).setOnClickListener {
            requireActivity().hideKeyboard(requireView().findViewById<EditText>(R.id.search))
            viewModel.onBackClicked()
        }

        // Error returns early so the error view stays visible, while Success and Loading fall
        // through to showError(null), which hides it; any other DataResult kind leaves the screen
        // unchanged.
        viewModel.items.observe(
            viewLifecycleOwner,
            object : Observer<DataResult<List<SearchItem<Any>>>> {
                override fun onChanged(result: DataResult<List<SearchItem<Any>>>) {
                    when (result) {
                        is DataResult.Success -> {
                            // A successful but empty list shows the empty view in place of rows.
                            showEmptyView(show = result.data.isEmpty())
                            showLoading(loading = false)
                            adapter.submitList(result.data)
                        }
                        is DataResult.Loading -> {
                            // The list is emptied while loading so earlier results are not shown
                            // under the progress animation.
                            adapter.submitList(listOf())
                            showEmptyView(show = false)
                            showLoading(loading = true)
                        }
                        is DataResult.Error -> {
                            showEmptyView(show = false)
                            showLoading(loading = false)
                            showError(result)
                            return
                        }
                        else -> return
                    }
                    showError<Any>(null)
                }

            }
        )
        // Each new query is pushed to the adapter, which rebinds every row so the highlight
        // follows the latest text.
        viewModel.lastQuery.observe(viewLifecycleOwner,
            object : Observer<String> {
                override fun onChanged(t: String) {
                    adapter.selectText(t)
                }

            })

        // The same layout manager goes to the list and to ScrollListener, whose callback asks the
        // view model for more results through onEndScrolled.
        val lm = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = lm
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.list).addOnScrollListener(
            ScrollListener(
                lm,
                { viewModel.onEndScrolled() }
            )
        )

        // Connectivity broadcasts matching the receiver's filter reach the view model while the
        // view exists.
        requireContext().registerReceiver(
            internetListener,
            InternetAvailableReceiver.FILTER
        )

        viewModel.onViewCreated()
    }

    /**
     * Inflates one of three layouts per row from the item's ViewType and binds content and header
     * rows with the current query text. Separator rows get no binding.
     */
    class Adapter(private val context: Context, private val clickListener: ClickListener) :
        ListAdapter<SearchItem<Any>, RecyclerView.ViewHolder>(ItemCallback()) {

        /**
         * Read once per adapter and handed to every content holder for rounding the result images.
         */
        private val avatarCornerRadius =
            context.resources.getDimension(R.dimen.search_result_avatar_corner_radius)

        /**
         * Query text that rows highlight; it starts empty and changes only through selectText.
         */
        private var selectedText: String = ""

        /**
         * The enum ordinal serves as the view type, and onCreateViewHolder maps it back through
         * values(), so both rely on the same constant order; a CONTENT item gives type 1, which
         * inflates list_item_search_result.
         */
        override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(context).inflate(ViewType.values()[viewType].layoutResId, parent, false)
            return when (ViewType.values()[viewType]) {
                ViewType.HEADER -> {
                    HeaderViewHolder(
                        view
                    )
                }
                ViewType.CONTENT -> {
                    ViewHolder(
                        view,
                        avatarCornerRadius,
                        clickListener
                    )
                }
                ViewType.SECTION_SEPARATOR -> {
                    SeparatorViewHolder(
                        view
                    )
                }
            }
        }

        /**
         * SeparatorViewHolder does not implement Bindable, so separator rows are left as inflated.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val h = holder) {
                is Bindable -> h.bind(getItem(position), selectedText)
            }
        }

        fun selectText(text: String) {
            selectedText = text
            // Refreshes the whole list, since a new query can change the highlight in any row.
            notifyDataSetChanged()
        }

        enum class ViewType(val layoutResId: Int) {
            HEADER(R.layout.list_item_search_result_header),
            CONTENT(R.layout.list_item_search_result),
            SECTION_SEPARATOR(R.layout.list_item_search_result_separator),
        }

        interface ClickListener {
            fun onItemClicked(item: SearchResponse)
            fun onCloseItemClicked(id: String)
        }

        /**
         * Rows match by id, and their contents compare with SearchItem's data class equals, which
         * also uses the item's own equals.
         */
        class ItemCallback : DiffUtil.ItemCallback<SearchItem<Any>>() {
            override fun areItemsTheSame(
                oldItem: SearchItem<Any>,
                newItem: SearchItem<Any>,
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: SearchItem<Any>,
                newItem: SearchItem<Any>,
            ): Boolean = oldItem == newItem
        }

        class ViewHolder(
            view: View,
            val radius: Float,
            private val clickListener: ClickListener,
        ) : RecyclerView.ViewHolder(view), Bindable {
            companion object {
                /**
                 * Foreground color applied to the matched part of a name.
                 */
                const val SELECTED_COLOR = -16801
            }

            private val image = view.findViewById<ImageView>(R.id.image)
            private val name = view.findViewById<TextView>(R.id.name)
            private val text = view.findViewById<TextView>(R.id.text)
            private val close = view.findViewById<View>(R.id.close)
            private val separator = view.findViewById<View>(R.id.separator)

            // commonNames holds a JSON array of names
            private fun findCommonName(commonNames: String?, selectedText: String): String? {
                // Null or empty input, or JSON that Moshi cannot read as a string array, yields
                // null instead of an exception.
                val names: Array<String>? = try {
                    if (commonNames.isNullOrEmpty()) null
                    else MoshiHolder.INSTANCE.adapter(Array<String>::class.java).fromJson(commonNames)
                } catch (e: Exception) {
                    null
                }
                // Returns the first name containing the query, ignoring case; with names ["Dog
                // rose","Wild rose"] and query "wild", the result is "Wild rose".
                return names?.firstOrNull { it.contains(selectedText, ignoreCase = true) }
            }

            private fun selected(commonName: String?, selectedText: String): CharSequence? {
                // Both strings are lowercased before searching, so for "Dog Rose" and query "rose"
                // the start is 4 and the span covers indices 4 to 8; without a match, the plain
                // name is returned.
                val start: Int = commonName?.lowercase()?.indexOf(selectedText.lowercase()) ?: -1
                if (commonName != null && start != -1) {
                    val spannable = SpannableString(commonName)
                    spannable.setSpan(
                        ForegroundColorSpan(SELECTED_COLOR),
                        start,
                        start + selectedText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    return spannable
                }
                return commonName
            }

            override fun <T> bind(seatchItem: SearchItem<T>, selectedText: String) {
                // Content rows must carry a SearchResponse, and any other item makes this cast
                // throw ClassCastException.
                val result = seatchItem.item as SearchResponse

                // Loads the full CDN URL of the result image with rounded corners, showing the
                // no-photo drawable until it arrives or when there is no image.
                Glide.with(image)
                    .load(result.image?.fullCdnUrl())
                    .withRoundCorners(radius)
                    .placeholder(R.drawable.ic_search_no_photo)
                    .into(image)
                // Listeners are reassigned on every bind because holders are reused for different
                // results.
                close.setOnClickListener { clickListener.onCloseItemClicked(result.id) }
                close.visibility = if (seatchItem.closable) View.VISIBLE else View.GONE
                // The separator line is hidden on the last row of each section.
                separator.visibility = if (seatchItem.isLastInSection) View.GONE else View.VISIBLE

                itemView.setOnClickListener {
                    clickListener.onItemClicked(result)
                }
                // When name is null or empty and commonName holds something other than an empty
                // JSON array, commonName goes into the title as is and the subtitle is hidden.
                if ((result.name?.isEmpty() != false) && !result.commonName.isNullOrEmpty() && "[]" != result.commonName) {
                    text.visibility = View.GONE
                    name.text = selected(result.commonName, selectedText)
                } else {
                    text.visibility = View.VISIBLE
                    // The subtitle shows the first parsed common name that matches the query, and
                    // the title shows the highlighted name.
                    text.text = selected(findCommonName(result.commonName, selectedText), selectedText)
                    name.text = selected(result.name, selectedText)
                }
            }
        }

        class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view), Bindable {
            /**
             * All-caps is set once, when the holder is created, and stays for every header bound
             * to it.
             */
            val text = view.findViewById<TextView>(R.id.text).apply {
                isAllCaps = true
            }

            override fun <T> bind(seatchItem: SearchItem<T>, selectedText: String) {
                // Header items must carry a string resource id as an Int.
                text.setText(seatchItem.item as Int)
            }
        }

        class SeparatorViewHolder(view: View) : RecyclerView.ViewHolder(view)

        interface Bindable {
            fun <T> bind(seatchItem: SearchItem<T>, selectedText: String)
        }
    }

    /**
     * A row of the search list. id keys the diffing, type picks the layout, and closable and
     * isLastInSection switch a content row's close button and separator.
     */
    data class SearchItem<T>(
        val id: Long,
        val type: Adapter.ViewType,
        val item: T,
        val closable: Boolean = false,
        val isLastInSection: Boolean = false,
    )

    /**
     * Passes both callbacks to target unchanged. It is open so that a subclass can add behaviour
     * around them, as the fragment's onCreate does for item clicks.
     */
    open class ProxyClickListener(private val target: Adapter.ClickListener) :
        Adapter.ClickListener {
        override fun onItemClicked(item: SearchResponse) {
            target.onItemClicked(item)
        }

        override fun onCloseItemClicked(id: String) {
            target.onCloseItemClicked(id)
        }
    }
}
