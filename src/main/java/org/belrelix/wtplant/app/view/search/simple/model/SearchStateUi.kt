/*
 * A sealed set of search states, so a when over them can be exhaustive without an else branch.
 */
package org.belrelix.wtplant.app.view.search.simple.model

import org.belrelix.wtplant.app.view.search.common.model.SearchItemUi
import org.belrelix.wtplant.app.view.search.common.model.SearchPlantUi

sealed class SearchStateUi {
    data object Loading : SearchStateUi()
    data class Error(val throwable: Throwable) : SearchStateUi()
    /**
     * Takes any SearchItemUi, unlike Content and LoadMoreError, which hold only SearchPlantUi.
     */
    data class Defaults(val items: List<SearchItemUi>) : SearchStateUi()
    data class Content(val items: List<SearchPlantUi>) : SearchStateUi()
    /**
     * Keeps the current plant items together with the throwable.
     */
    data class LoadMoreError(val items: List<SearchPlantUi>, val throwable: Throwable) : SearchStateUi()
}
