/*
 * Screen state that is either loading or holds a list of mushroom results.
 */
package org.belrelix.wtplant.app.view.history.mushroom

sealed class IdentifyMushroomHistoryStateUi {
    data object Loading : IdentifyMushroomHistoryStateUi()
    data class Success(val mushrooms: List<MushroomResultUi>) : IdentifyMushroomHistoryStateUi()
}
