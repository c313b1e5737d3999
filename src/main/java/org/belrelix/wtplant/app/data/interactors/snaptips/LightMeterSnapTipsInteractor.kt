/*
 * Decides whether to show the light meter snap tips on first open: it waits one second, then shows
 * them only when the repository returns false.
 */
package org.belrelix.wtplant.app.data.interactors.snaptips

import kotlinx.coroutines.delay
import org.belrelix.wtplant.app.repository.ITipsFirstLaunchRepository

class LightMeterSnapTipsInteractor(
    private val tipsFirstLaunchRepository: ITipsFirstLaunchRepository,
) : BaseSnapTipsInteractor(),
    ILightMeterSnapTipsInteractor {

    override suspend fun checkFirstOpenTipsShowing() {
        delay(1000L)
        val tipsShown: Boolean = tipsFirstLaunchRepository.getAndSetLightMeterTipsShown()
        if (!tipsShown) {
            showSnapTips()
        }
    }
}
