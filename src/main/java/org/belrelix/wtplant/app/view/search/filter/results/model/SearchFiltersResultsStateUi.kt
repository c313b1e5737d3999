/*
 * Filter results state: loading, loaded plant items, a failure, or a load-more failure.
 */
package org.belrelix.wtplant.app.view.search.filter.results.model

import org.belrelix.wtplant.app.view.search.common.model.SearchPlantUi

sealed class SearchFiltersResultsStateUi {
    data object Loading : SearchFiltersResultsStateUi()
    data class Content(
        val items: List<SearchPlantUi>,
    ) : SearchFiltersResultsStateUi()

    data class Error(val error: Throwable) : SearchFiltersResultsStateUi()

    /**
     * Unlike Error, carries the already loaded items together with the throwable.
     */
    data class LoadMoreError(
        val items: List<SearchPlantUi>,
        val error: Throwable
    ) : SearchFiltersResultsStateUi()

}
