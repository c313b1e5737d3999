/*
 * A history is either a list of rows or the separate HistoryEmpty object.
 */
package org.belrelix.wtplant.app.view.plants.snap.model

sealed class HistoryUi {

    data class History(
        val items: List<HistoryItemUi>
    ) : HistoryUi()

    data object HistoryEmpty : HistoryUi()
}
