/*
 * Builds the flat row list for the search screen: a top-hot section, a recents section and a
 * section of search results, each led by a header row, with separator rows between a filled
 * section and a later filled one. mergeSections first narrows the top-hot and recent lists by the
 * current FilterType and the TopHotPredicate, then section turns each list into header and content
 * rows. Search results are replaced or appended through setSearchResults under a lock on the
 * results list, and buildItems reads them when it builds.
 */
package org.belrelix.wtplant.app.view.search

import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.app.data.toSearchResponse
import org.belrelix.wtplant.app.view.feed.search.FeedSearchFragment
import org.belrelix.wtplant.database.model.FilterType
import org.belrelix.wtplant.database.model.TopHot

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class Searchitems(
    private var filterType: FilterType,
    private val filter: TopHotPredicate?
) {

    private var topHot: List<TopHot> = arrayListOf()
    private var values = mutableListOf<SearchResponse>()
    private var recents: List<SearchResponse> = arrayListOf()

    /**
     * Row id from the item id with the section id appended: item "abc" in section -2 hashes
     * "abc-2", so one item shown in two sections gets two ids.
     */
    private fun buildId(sectionId: Long, itemId: String) =
        itemId.plus(sectionId.toString()).hashCode().toLong()

    /**
     * Top-hot and recent rows show only when a filter exists and accepts whether results are
     * present; a null filter or a false answer hides the whole list. The items themselves are not
     * inspected.
     */
    private fun filtered(items: List<SearchResponse>) =
        if(filter?.test(values.isNotEmpty()) == true) {
            items
        } else {
            listOf()
        }

    /**
     * The predicate ignores each item, so all recents stay under PLANTS or ALL and none stay under
     * any other type.
     */
    private fun filteredRecents(items: List<SearchResponse>) = items
        .filter { filterType == FilterType.PLANTS || filterType == FilterType.ALL }
        .let { filtered(it) }

    /**
     * Under ALL only the first two PLANTS entries are kept; for any other type, entries of that
     * type are capped at MAX_TOP_HOT_COUNT after the filter.
     */
    private fun filteredTopHot(items: List<TopHot>) =
        if (filterType == FilterType.ALL) {
            val plant = items
                .filter { it.type == FilterType.PLANTS }
                .take(2)
            plant
                .map { it.toSearchResponse() }
                .let { filtered(it) }
        } else {
            items
                .filter { it.type == filterType }
                .map { it.toSearchResponse() }
                .let { filtered(it) }
                .take(MAX_TOP_HOT_COUNT)
        }

    private fun mergeSections(): List<FeedSearchFragment.SearchItem<Any>> {
        val result = ArrayList<FeedSearchFragment.SearchItem<Any>>()

        val topHot = filteredTopHot(topHot)
        val recents = filteredRecents(recents).take(MAX_RECENTS_COUNT)

        result.addAll(
            section(SECTION_TOP_HOT_ID, SECTION_TOP_HOT_NAME, topHot)
        )
        // The top-hot separator appears only when a later section has rows.
        if(topHot.isNotEmpty() && (recents.isNotEmpty() || values.isNotEmpty())) {
            result.add(
                FeedSearchFragment.SearchItem(
                    SECTION_TOP_HOT_SEPARATOR_ID,
                    FeedSearchFragment.Adapter.ViewType.SECTION_SEPARATOR,
                    Unit
                )
            )
        }
        result.addAll(
            section(SECTION_RECENTS_ID, SECTION_RECENTS_NAME, recents, true)
        )
        if(recents.isNotEmpty() && values.isNotEmpty()) {
            result.add(
                FeedSearchFragment.SearchItem(
                    SECTION_RECENTS_SEPARATOR_ID,
                    FeedSearchFragment.Adapter.ViewType.SECTION_SEPARATOR,
                    Unit
                )
            )
        }
        // Search results are neither filtered nor capped, unlike the two sections above.
        result.addAll(
            section(SECTION_CONTENT_ID, SECTION_CONTENT_NAME, values)
        )
        return result
    }

    private fun section(sectionId: Long, sectionName: Int, items: List<SearchResponse>, closable: Boolean = false): List<FeedSearchFragment.SearchItem<Any>> {
        val result = ArrayList<FeedSearchFragment.SearchItem<Any>>()
        // An empty list yields no rows, not even a header; only the final content row gets the
        // last-item flag.
        if (items.isNotEmpty()) {
            result.add(FeedSearchFragment.SearchItem(sectionId, FeedSearchFragment.Adapter.ViewType.HEADER, sectionName))
            for ((index, item) in items.withIndex()) {
                result.add(FeedSearchFragment.SearchItem(buildId(sectionId, item.id), FeedSearchFragment.Adapter.ViewType.CONTENT, item, closable, index == items.size - 1))
            }
        }
        return result
    }

    fun buildItems(): List<FeedSearchFragment.SearchItem<Any>> = mergeSections()

    /**
     * Both writers lock on values itself, so a clear and a refill cannot interleave.
     */
    fun clearSearchResults() = synchronized(values) {
        values.clear()
    }

    fun setSearchResults(list: List<SearchResponse>, clear: Boolean = true) {
        synchronized(values) {
            if(clear) {
                values.clear()
            }
            values.addAll(list)
        }
    }

    /**
     * Told whether search results are present; decides whether top-hot and recent rows show.
     */
    interface TopHotPredicate {
        fun test(hasSearchResults: Boolean): Boolean
    }

    companion object {
        val SECTION_TOP_HOT_NAME = R.string.top_hot_name
        /**
         * Header and separator rows use these fixed ids; content rows get theirs from buildId.
         */
        const val SECTION_TOP_HOT_ID = -1L
        const val SECTION_TOP_HOT_SEPARATOR_ID = -4L
        val SECTION_RECENTS_NAME = R.string.recents_name
        const val SECTION_RECENTS_ID = -2L
        const val SECTION_RECENTS_SEPARATOR_ID = -5L
        val SECTION_CONTENT_NAME = R.string.content_name
        const val SECTION_CONTENT_ID = -3L

        const val MAX_RECENTS_COUNT = 3
        const val MAX_TOP_HOT_COUNT = 6
        const val MIN_CHARS_TO_SEARCH = 2
    }
}
