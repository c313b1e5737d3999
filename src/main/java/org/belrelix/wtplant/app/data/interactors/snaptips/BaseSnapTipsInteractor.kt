/*
 * Holds a shared tips-visibility flag; show and dismiss use atomic compareAndSet, so each changes
 * the state only from the opposite value and repeated calls do nothing.
 */
package org.belrelix.wtplant.app.data.interactors.snaptips

import kotlinx.coroutines.flow.MutableStateFlow

abstract class BaseSnapTipsInteractor : IBaseSnapTipsInteractor {
    companion object {
        const val DEFAULT_APPEARANCE_DELAY = 1_000L
    }

    override val tipsShowingState = MutableStateFlow(value = false)

    override fun onTipsDismissed() {
        tipsShowingState.compareAndSet(expect = true, update = false)
    }

    override fun showSnapTips() {
        tipsShowingState.compareAndSet(expect = false, update = true)
    }
}
