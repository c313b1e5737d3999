/*
 * Construction launches a coroutine on the IO dispatcher that waits 1,000 ms, then shows the
 * insect camera tips only when the repository returns false.
 */
package org.belrelix.wtplant.app.data.interactors.snaptips

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.repository.ITipsFirstLaunchRepository

class IdentifyInsectSnapTipsInteractor(
    scope: CoroutineScope,
    tipsFirstLaunchRepository: ITipsFirstLaunchRepository,
) : BaseSnapTipsInteractor(), IIdentifyInsectSnapTipsInteractor {
    init {
        // Because this runs from init, the timer starts at construction, whether or not anything
        // collects the state.
        scope.launch(Dispatchers.IO) {
            delay(timeMillis = DEFAULT_APPEARANCE_DELAY)
            if (tipsFirstLaunchRepository.getAndSetIdentifyInsectCameraTipsShown().not()) {
                showSnapTips()
            }
        }
    }
}
