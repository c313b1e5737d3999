/*
 * Collects ad-viewed events for the debug view model: a Yes event writes its view time and
 * rewarded flag into the model's advertising message, then asks the ads interactor to reset the
 * viewed state.
 */
package org.belrelix.wtplant.app.view.debug

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.interactors.IAdsInteractor

class DebugViewModelAdCollector(
    private val viewModel: DebugViewModel
) : FlowCollector<IAdsInteractor.AdHasBeenViewed> {

    override suspend fun emit(value: IAdsInteractor.AdHasBeenViewed) {
        if (value is IAdsInteractor.AdHasBeenViewed.Yes) {
            with(viewModel._advertisingMessage) {
                this.value = "Advertising: Congratulations ! Ad has been viewed! " +
                    "\ntime = ${value.timeViewed.time}" +
                    "\nisRewarded = ${value.isRewarded}"
            }
            // Runs only after the message is set; any value other than Yes changes neither.
            viewModel.adsInteractor.resetAdViewedState()
        }
    }

}
