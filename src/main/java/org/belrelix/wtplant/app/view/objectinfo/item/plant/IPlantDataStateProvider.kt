package org.belrelix.wtplant.app.view.objectinfo.item.plant

import state.ObservableState

interface IPlantDataStateProvider {
    val objectInfoState: ObservableState
    val plantInFavoriteState: ObservableState
    val objectInFavoriteUiState: ObservableState
    /**
     * A plain Boolean, unlike its siblings, so changes are never pushed to observers.
     */
    val allowInMyPlantsState: Boolean
    val isPlantHealthy: ObservableState
}
