/*
 * Shows the pot-meter snap tips on first open, after a one-second pause.
 */
package org.belrelix.wtplant.app.data.interactors.snaptips

import kotlinx.coroutines.delay
import org.belrelix.wtplant.app.repository.ITipsFirstLaunchRepository

class PotMeterSnapTipsInteractor(
    private val tipsFirstLaunchRepository: ITipsFirstLaunchRepository
) : BaseSnapTipsInteractor(), IPotMeterSnapTipsInteractor {

    override suspend fun checkFirstOpenTipsShowing() {
        delay(1000L)
        // Tips are shown only when this call returns false.
        val shown = tipsFirstLaunchRepository.getAndSetPotMeterTipsShown()
        if (!shown) showSnapTips()
    }

}
