/*
 * Exposes read-only tips visibility state plus show and dismiss actions.
 */
package org.belrelix.wtplant.app.data.interactors.snaptips

import kotlinx.coroutines.flow.StateFlow

interface IBaseSnapTipsInteractor {
    val tipsShowingState: StateFlow<Boolean>
    fun onTipsDismissed()
    fun showSnapTips()
}
