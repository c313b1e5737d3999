/*
 * The stone history screen is either still loading or has loaded a list of stone results.
 */
package org.belrelix.wtplant.app.view.history.stone

sealed class IdentifyStoneHistoryStateUi {

    data object Loading : IdentifyStoneHistoryStateUi()

    data class Success(
        val stones: List<StoneResultUi>,
    ) : IdentifyStoneHistoryStateUi()
}
