/*
 * Runs a search screen in which every edit of the search field goes to FeedSearchViewModel and its
 * items LiveData is drawn as a list of headers, result rows and separators. The items observer
 * switches among the loading spinner, the empty view, the error view and the list, while lastQuery
 * is pushed into the adapter so that matching text gets highlighted. Row clicks pass through a
 * ProxyClickListener subclass that hides the keyboard before handing the click to the view model.
 * The adapter turns each SearchItem's type into a layout and holder through the ViewType ordinal,
 * and viewModel.onViewCreated runs last, once both observers are registered.
 */
package org.belrelix.wtplant.app.view.feed.search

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

import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding

import com.bumptech.glide.Glide

import java.net.ConnectException
import java.net.UnknownHostException

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.app.view.BaseFragment
import org.belrelix.wtplant.app.view.support.ScrollListener
import org.belrelix.wtplant.app.view.util.Logic
import org.belrelix.wtplant.app.view.util.NetworkException
import org.belrelix.wtplant.app.view.util.fullCdnUrl
import org.belrelix.wtplant.app.view.util.hideKeyboard
import org.belrelix.wtplant.app.view.util.moshi.MoshiHolder
import org.belrelix.wtplant.app.view.util.withRoundCorners
import org.koin.androidx.viewmodel.ext.android.viewModel

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentFeedSearchBinding

class FeedSearchFragment : BaseFragment<FeedSearchViewModel>(
    R.layout.fragment_feed_search
) {
    override val viewModel: FeedSearchViewModel by viewModel()
    override val binding: FragmentFeedSearchBinding by viewBinding(FragmentFeedSearchBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus is requested first so the keyboard opens on the search field, and this happens
        // only when the view model asks for it.
        if (viewModel.showKeyboard) {
            binding.search.requestFocus()
            Logic.showKeyboard(binding.search, requireContext())
        }
        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit, clearing included, sends the whole current text to the view model, and
            // the clear button is hidden whenever the field is empty.
            override fun afterTextChanged(s: Editable?) {
                viewModel.onSearchChanged(s.toString())
                binding.clear.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
            }
        })

        // Setting empty text fires afterTextChanged, so the view model receives the empty query
        // and the clear button hides itself.
        binding.clear.setOnClickListener { binding.search.setText("") }
        binding.back.setOnClickListener {
            requireActivity().hideKeyboard(binding.search)
            viewModel.onBackClicked()
        }
        // The view model is passed as the Adapter.ClickListener. Item clicks hide the keyboard
        // before delegating, and close clicks are forwarded unchanged.
        val adapter = Adapter(requireContext(), object : ProxyClickListener(viewModel) {
            override fun onItemClicked(item: SearchResponse) {
                requireActivity().hideKeyboard(binding.search)
                super.onItemClicked(item)
            }
        })
        val manager = LinearLayoutManager(requireContext())
        binding.list.layoutManager = manager
        binding.list.adapter = adapter
        binding.list.addOnScrollListener(ScrollListener(manager, {
            viewModel.onEndScrolled()
        }))
        // Error returns early so the error view stays visible. Loading and Success fall through to
        // showError(null), which hides it, and any other state is ignored.
        viewModel.items.observe(viewLifecycleOwner) { result ->
            when (result) {
                is DataResult.Error -> {
                    showEmptyView(false)
                    showLoading(false)
                    showError(result)
                    return@observe
                }
                is DataResult.Loading -> {
                    // Clearing the list keeps old results from showing beneath the spinner.
                    adapter.submitList(listOf())
                    showEmptyView(false)
                    showLoading(true)
                }
                is DataResult.Success -> {
                    // An empty result shows the empty view and still submits the empty list.
                    showEmptyView(result.data.isEmpty())
                    showLoading(false)
                    adapter.submitList(result.data)
                }
                else -> return@observe
            }
            // The explicit type argument is needed because a bare null gives the compiler nothing
            // to infer T from.
            showError<Any>(null)
        }
        // A new query changes every row's highlight, so the adapter rebinds every row.
        viewModel.lastQuery.observe(viewLifecycleOwner) {
            adapter.selectText(it)
        }
        viewModel.onViewCreated()
    }

    private fun showLoading(show: Boolean) {
        binding.progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showEmptyView(show: Boolean) {
        binding.emptyList.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * A null result hides the error view. when(null) still takes the else branch, so the
     * unknown-error texts are set even while the view is hidden. Only a real error's stack trace
     * is printed.
     */
    private fun <T> showError(result: DataResult.Error<T>?) {
        binding.errorView.visibility = if (result != null) View.VISIBLE else View.GONE
        when (result?.error) {
            is NetworkException,
            is UnknownHostException,
            is ConnectException -> showNoInternet()
            else -> showUnknownError()
        }
        result?.error?.printStackTrace()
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
     * Declared open so the fragment can override single callbacks. Any callback that is not
     * overridden is forwarded to the wrapped listener.
     */
    open class ProxyClickListener(private val clickListener: Adapter.ClickListener) : Adapter.ClickListener {
        override fun onCloseItemClicked(id: String) {
            clickListener.onCloseItemClicked(id)
        }

        override fun onItemClicked(item: SearchResponse) {
            clickListener.onItemClicked(item)
        }
    }

    class Adapter(
        private val context: Context,
        private val clickListener: ClickListener
    ) : ListAdapter<SearchItem<Any>, RecyclerView.ViewHolder>(ItemCallback()) {
        /**
         * The radius is read once per adapter and shared by every content holder.
         */
        private val avatarCornerRadius: Float =
            context.resources.getDimension(R.dimen.search_result_avatar_corner_radius)
        private var selectedText = ""

        /**
         * The view type is the enum ordinal, and onCreateViewHolder maps it back through
         * values()[viewType], so both sides stay consistent however the enum is ordered.
         */
        override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

        /**
         * SeparatorViewHolder is not Bindable, so separator rows get nothing bound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is Bindable) {
                holder.bind(getItem(position), selectedText)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(ViewType.values()[viewType].layoutResId, parent, false)
            return when (ViewType.values()[viewType]) {
                ViewType.HEADER -> HeaderViewHolder(view)
                ViewType.CONTENT -> ViewHolder(view, avatarCornerRadius, clickListener)
                ViewType.SECTION_SEPARATOR -> SeparatorViewHolder(view)
            }
        }

        /**
         * The highlight depends on selectedText rather than on item contents, so DiffUtil would
         * see no change and every row must be rebound.
         */
        fun selectText(text: String) {
            selectedText = text
            notifyDataSetChanged()
        }

        enum class ViewType(@LayoutRes val layoutResId: Int) {
            HEADER(R.layout.list_item_search_result_header),
            CONTENT(R.layout.list_item_search_result),
            SECTION_SEPARATOR(R.layout.list_item_search_result_separator)
        }

        interface ClickListener {
            fun onCloseItemClicked(id: String)
            fun onItemClicked(item: SearchResponse)
        }

        class ItemCallback : DiffUtil.ItemCallback<SearchItem<Any>>() {
            /**
             * Rows are matched by id, and their contents are compared with data-class equality of
             * the whole SearchItem.
             */
            override fun areItemsTheSame(oldItem: SearchItem<Any>, newItem: SearchItem<Any>) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: SearchItem<Any>, newItem: SearchItem<Any>) =
                oldItem == newItem
        }

        /**
         * The generic bind lets one interface serve header items holding an Int resource and
         * content items holding a SearchResponse.
         */
        interface Bindable {
            fun <T> bind(search: SearchItem<T>, selectedText: String)
        }

        class ViewHolder(
            view: View,
            val radius: Float,
            private val clickListener: ClickListener
        ) : RecyclerView.ViewHolder(view), Bindable {
            private val image: ImageView = view.findViewById(R.id.image)
            private val name: TextView = view.findViewById(R.id.name)
            private val text: TextView = view.findViewById(R.id.text)
            private val close: View = view.findViewById(R.id.close)
            private val separator: View = view.findViewById(R.id.separator)

            @Suppress("UNCHECKED_CAST")
            override fun <T> bind(search: SearchItem<T>, selectedText: String) {
                // This cast assumes every CONTENT item carries a SearchResponse; any other payload
                // throws ClassCastException.
                val item: SearchResponse = search.item as SearchResponse
                Glide.with(image)
                    .load(item.image?.fullCdnUrl())
                    .withRoundCorners(radius)
                    .placeholder(R.drawable.ic_search_no_photo)
                    .into(image)
                // Listeners are reassigned on every bind so that a recycled holder reports the
                // item it currently shows.
                close.setOnClickListener {
                    clickListener.onCloseItemClicked(item.id)
                }
                close.isVisible = search.closable
                // The row separator is hidden on the last row of a section.
                separator.isVisible = !search.isLastInSection
                itemView.setOnClickListener {
                    clickListener.onItemClicked(item)
                }
                // Without a scientific name, a usable common name takes its place
                if (!item.name.isNullOrEmpty()
                    && !item.commonName.isNullOrEmpty()
                    && "[]" != item.commonName
                ) {
                    text.visibility = View.VISIBLE
                    // findCommonName matches case-sensitively and returns null when no common name
                    // contains the query, which leaves the subtitle text null.
                    text.text = findCommonName(item.commonName, selectedText)
                        .selected(selectedText)
                    name.text = item.name.selected(selectedText)
                } else {
                    text.visibility = View.GONE
                    // When there is no name but there are common names, the matching common name
                    // becomes the title. For example, a null name with commonName ["Rose","Wild
                    // rose"] and the query "Wild" shows "Wild rose". Otherwise the title is
                    // item.name, even if it is empty.
                    name.text = (if (!item.name.isNullOrEmpty() || item.commonName.isNullOrEmpty()) item.name
                        else findCommonName(item.commonName, selectedText)).selected(selectedText)
                }
            }

            /**
             * Highlights only the first case-insensitive match and returns the original string, or
             * null, when there is no match. For example, "Rosa canina" with the query "CAN" gives
             * start 5 and end 8, so "can" is colored.
             */
            private fun String?.selected(selectedText: String): CharSequence? {
                val start: Int = this?.lowercase()?.indexOf(selectedText.lowercase()) ?: -1
                if (start != -1) {
                    val item = SpannableString(this)
                    val end = start + selectedText.length
                    item.setSpan(
                        ForegroundColorSpan(0xFFFFBE5F.toInt()),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    return item
                }
                return this
            }

            // commonNames is a JSON array of strings
            private fun findCommonName(
                commonNames: String?,
                selectedText: String
            ): String? = MoshiHolder.INSTANCE.adapter(Array<String>::class.java)
                .fromJson(commonNames)?.firstOrNull {
                    // Returns the first array element that contains the query, or null when none
                    // does.
                    it.contains(selectedText)
                }

            companion object {
                const val SELECTED_COLOR: Int = 0xFFFFBE5F.toInt()
            }
        }

        class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view), Bindable {
            /**
             * All-caps is applied once when the holder is created, not on each bind.
             */
            val text: TextView = view.findViewById<TextView>(R.id.text).apply {
                isAllCaps = true
            }

            override fun <T> bind(search: SearchItem<T>, selectedText: String) {
                @Suppress("UNCHECKED_CAST")
                val item: Int = search.item as Int
                text.setText(item)
            }
        }

        /**
         * Separator rows have no data to show, so this holder implements no bind.
         */
        class SeparatorViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    /**
     * The covariant T lets SearchItem<Int> headers and SearchItem<SearchResponse> rows share one
     * SearchItem<Any> list. closable shows the close button, isLastInSection hides the row
     * separator, and equality across all fields drives areContentsTheSame.
     */
    data class SearchItem<out T>(
        val id: Long,
        val type: Adapter.ViewType,
        val item: T,
        val closable: Boolean = false,
        val isLastInSection: Boolean = false,
    )
}
