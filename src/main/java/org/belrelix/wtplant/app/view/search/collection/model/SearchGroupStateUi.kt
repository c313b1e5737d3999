/*
 * Models the states of a plant search list: loading, failure with an optional cause, loaded items,
 * or a failure that still keeps its loaded items.
 */
package org.belrelix.wtplant.app.view.search.collection.model

import org.belrelix.wtplant.app.view.search.common.model.SearchPlantUi

sealed class SearchGroupStateUi {
    data object Loading : SearchGroupStateUi()

    data class Failure(val throwable: Throwable?) : SearchGroupStateUi()

    data class Content(val items: List<SearchPlantUi>) : SearchGroupStateUi()

    data class LoadMoreFailure(
        val items: List<SearchPlantUi>,

        val throwable: Throwable?
    ) : SearchGroupStateUi()
}
