/*
 * For the guide-temperature strategy, a coroutine in the view model's scope collects
 * objectInfoState. For each successful result, it removes the favorite matching that result's
 * server object id.
 */
package org.belrelix.wtplant.app.view.objectinfo

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult

fun ObjectInfoViewModel.FromGuideTemperatureStrategy.removeFavorite() {
    viewModel.viewModelScope.launch {
        viewModel.objectInfoState.collect { state ->
            if (state is DataResult.Success) {
                viewModel.removeFavoriteByObjectId(state.data.serverObjectId, null)
            }
        }
    }
}
