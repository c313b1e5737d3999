/*
 * When constructed, waits DEFAULT_APPEARANCE_DELAY (1,000 ms) on the IO dispatcher, then shows the
 * diagnose camera tips if the repository returns false.
 */
package org.belrelix.wtplant.app.data.interactors.snaptips

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.repository.ITipsFirstLaunchRepository

class DiagnoseSnapTipsInteractor(
    scope: CoroutineScope,
    tipsFirstLaunchRepository: ITipsFirstLaunchRepository,
): BaseSnapTipsInteractor(), IDiagnoseSnapTipsInteractor {
    init {
        scope.launch(Dispatchers.IO) {
            delay(timeMillis = DEFAULT_APPEARANCE_DELAY)
            // A true result leaves tipsShowingState false, so no tips appear.
            if (tipsFirstLaunchRepository.getAndSetDiagnoseCameraTipsShown().not()) {
                showSnapTips()
            }
        }
    }
}
