/*
 * Filter result count state: loading, a known count, or an error whose cause may be null.
 */
package org.belrelix.wtplant.app.view.search.filter.model

sealed class FiltersCountResultStateUi {
    data object Loading : FiltersCountResultStateUi()
    data class Count(val count: Int) : FiltersCountResultStateUi()
    data class Error(val throwable: Throwable?) : FiltersCountResultStateUi()
}
