/*
 * Builds the flat list of rows for the search screen from three sources: top-hot items, recent
 * searches and current search results. mergeSections orders them as top-hot, recents, then
 * content. section turns each non-empty source into a header row plus content rows, and separator
 * rows appear only between non-empty neighbours. filterType narrows top-hot and recents by type,
 * and the optional TopHotPredicate can blank both based on whether search results exist. Callers
 * change results through setSearchResults or clearSearchResults and then call buildItems for a
 * freshly built list.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.search

import androidx.annotation.StringRes
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.database.model.FilterType
import org.belrelix.wtplant.database.model.TopHot
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.toFilterType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.toSearchResponse
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.feed.search.FeedSearchFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.feed.search.FeedSearchFragment.Adapter.ViewType.CONTENT
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.feed.search.FeedSearchFragment.Adapter.ViewType.HEADER
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.feed.search.FeedSearchFragment.Adapter.ViewType.SECTION_SEPARATOR

class Searchitems(
    private var filterType: FilterType,
    private val filter: TopHotPredicate?,
) {

    companion object {
        /**
         * Fixed row ids for section headers and separators, while content rows get hashed ids from
         * buildId.
         */
        const val SECTION_TOP_HOT_ID = -1L
        val SECTION_TOP_HOT_NAME = R.string.top_hot_name
        const val SECTION_RECENTS_ID = -2L
        val SECTION_RECENTS_NAME = R.string.recents_name
        const val SECTION_CONTENT_ID = -3L
        val SECTION_CONTENT_NAME = R.string.content_name
        const val SECTION_TOP_HOT_SEPARATOR_ID = -4L
        const val SECTION_RECENTS_SEPARATOR_ID = -5L

        /**
         * Recents are always capped at three rows, while the top-hot cap of six applies only when
         * a single filter type is selected.
         */
        const val MAX_RECENTS_COUNT = 3
        const val MAX_TOP_HOT_COUNT = 6
        const val MIN_CHARS_TO_SEARCH = 2
    }

    private var topHot: List<TopHot> = mutableListOf()
    private var values: MutableList<SearchResponse> = mutableListOf()
    private var recents: MutableList<SearchResponse> = mutableListOf()

    /**
     * The item id and section id are joined before hashing, so the same item in two sections gets
     * different row ids. For example, item "abc" in recents hashes the string "abc-2".
     */
    private fun buildId(section: Long, id: String): Long {
        return "$id$section".hashCode().toLong()
    }

    private fun filtered(list: List<SearchResponse>): List<SearchResponse> {
        // The predicate is given whether values is non-empty, not whether list is. With no
        // predicate at all, both top-hot and recents come back empty.
        return if (filter == null || !filter.test(values.isNotEmpty())) emptyList() else list
    }

    private fun filteredRecents(list: List<SearchResponse>): List<SearchResponse> {
        val filteredList = list.filter { filterType == it.type.toFilterType() || filterType == FilterType.ALL }
        return filtered(filteredList)
    }

    private fun filteredTopHot(list: List<TopHot>): List<SearchResponse> {
        // With ALL selected, up to two each of plants, dogs and cats are taken in that order, at
        // most six in total, and any other type is dropped.
        return if (filterType == FilterType.ALL) {
            val topHot = mutableListOf<TopHot>().apply {
                addAll(list.filter { it.type == FilterType.PLANTS }.take(2))
                addAll(list.filter { it.type == FilterType.DOGS }.take(2))
                addAll(list.filter { it.type == FilterType.CATS }.take(2))
            }.map { it.toSearchResponse() }
            filtered(topHot)
        } else {
            val filteredList = list.filter { it.type == filterType }
            filtered(filteredList.map { it.toSearchResponse() }).take(MAX_TOP_HOT_COUNT)
        }
    }

    private fun mergeSections(): MutableList<FeedSearchFragment.SearchItem<Any>> {
        val result = mutableListOf<FeedSearchFragment.SearchItem<Any>>()
        val topHotList = filteredTopHot(topHot)
        val recentsList = filteredRecents(recents).take(MAX_RECENTS_COUNT)
        result += section(SECTION_TOP_HOT_ID, SECTION_TOP_HOT_NAME, topHotList)
        // The top-hot separator is added only when something follows it. With recents and values
        // both empty, top-hot stands alone with no separator.
        if (topHotList.isNotEmpty() && (recentsList.isNotEmpty() || values.isNotEmpty()))
            result += FeedSearchFragment.SearchItem(SECTION_TOP_HOT_SEPARATOR_ID, SECTION_SEPARATOR, Unit)
        // Only recents rows are marked closable.
        result += section(SECTION_RECENTS_ID, SECTION_RECENTS_NAME, recentsList, true)
        if (recentsList.isNotEmpty() && values.isNotEmpty())
            result += FeedSearchFragment.SearchItem(SECTION_RECENTS_SEPARATOR_ID, SECTION_SEPARATOR, Unit)
        // Search results bypass the type filter, the count caps and the predicate.
        result += section(SECTION_CONTENT_ID, SECTION_CONTENT_NAME, values)
        return result
    }

    private fun section(
        sectionId: Long,
        @StringRes name: Int,
        items: List<SearchResponse>,
        closable: Boolean = false,
    ): MutableList<FeedSearchFragment.SearchItem<Any>> {
        val result = mutableListOf<FeedSearchFragment.SearchItem<Any>>()
        // An empty source adds nothing, not even its header.
        if (items.isNotEmpty()) {
            result += FeedSearchFragment.SearchItem(sectionId, HEADER, name)
            result += items.mapIndexed { index, value ->
                FeedSearchFragment.SearchItem(
                    buildId(sectionId, value.id),
                    CONTENT,
                    value,
                    closable,
                    index == items.size - 1
                )
            }
        }
        return result
    }

    fun clearSearchResults() {
        // Both writers lock on the values list object itself, so a clear cannot interleave with a
        // set.
        synchronized(values) { this.values.clear() }
    }

    /**
     * When clear is false, the new results are appended after the existing ones instead of
     * replacing them.
     */
    fun setSearchResults(newValues: List<SearchResponse>, clear: Boolean = true) {
        synchronized(values) {
            if (clear) this.values.clear()
            this.values.addAll(newValues)
        }
    }

    fun buildItems(): MutableList<FeedSearchFragment.SearchItem<Any>> = mergeSections()

    /**
     * The boolean argument reports whether any search results are currently held, and returning
     * false hides top-hot and recents.
     */
    interface TopHotPredicate {
        fun test(hasSearchResults: Boolean): Boolean
    }
}
