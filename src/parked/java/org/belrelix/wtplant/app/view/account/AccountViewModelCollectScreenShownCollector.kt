/*
 * Reports screen-shown events to trackerAccountScreen when a ScreenSaver emission changes the
 * screen. Nothing is tracked when the screen stays the same or when the previous screen was
 * EDITING. EDITING and UNKNOWN never trigger tracking.
 */
package org.belrelix.wtplant.app.view.account

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.view.account.AccountViewModel.Screen

private class AccountViewModelCollectScreenShownCollector(
    private val model: AccountViewModel,
): FlowCollector<AccountViewModel.ScreenSaver> {
    override suspend fun emit(screenState: AccountViewModel.ScreenSaver) {
        // For example, EDITING to LOGGED_IN tracks nothing, while SIGN_IN to LOGGED_IN calls
        // trackAccountShown.
        if (screenState.prevScreen != screenState.nowScreen
            && screenState.prevScreen != Screen.EDITING
        ) {
            when (screenState.nowScreen) {
                Screen.SIGN_IN -> model.trackerAccountScreen.trackSignInShown()
                Screen.LOGGED_IN -> model.trackerAccountScreen.trackAccountShown()
                Screen.EDITING -> {}
                Screen.UNKNOWN -> {}
            }
        }
    }
}
