/*
 * Writes each AccountState it receives into the view model's _screenStateUi value, so the latest
 * emission replaces the previous one.
 */
package org.belrelix.wtplant.app.view.account

import kotlinx.coroutines.flow.FlowCollector

private class AccountViewModelCollectScreenDataCollector(
    private val model: AccountViewModel
): FlowCollector<ScreenUi.AccountState> {
    override suspend fun emit(screenState: ScreenUi.AccountState) { model._screenStateUi.value = screenState }
}
