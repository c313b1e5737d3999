/*
 * Models the plant history state: still loading, or loaded with its results.
 */
package org.belrelix.wtplant.app.view.history.plant

sealed class IdentifyPlantHistoryStateUi {

    data object Loading : IdentifyPlantHistoryStateUi()

    data class Success(
        val plants: List<PlantResultUi>
    ) : IdentifyPlantHistoryStateUi()
}
