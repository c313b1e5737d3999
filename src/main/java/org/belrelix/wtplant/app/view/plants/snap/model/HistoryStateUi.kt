/*
 * Screen state for the history: Loading, then Content holding the HistoryUi.
 */
package org.belrelix.wtplant.app.view.plants.snap.model

sealed class HistoryStateUi {
    data object Loading : HistoryStateUi()
    data class Content(val history: HistoryUi) : HistoryStateUi()
}
