/*
 * Screen state that is either loading or holds a list of insect results.
 */
package org.belrelix.wtplant.app.view.history.insect

sealed class IdentifyInsectHistoryStateUi {
    data object Loading : IdentifyInsectHistoryStateUi()
    data class Success(val stones: List<InsectResultUi>) : IdentifyInsectHistoryStateUi()
}
