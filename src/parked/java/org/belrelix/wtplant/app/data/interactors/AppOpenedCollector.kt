/*
 * Records an app-opened event through the launch tracker for every emitted state regardless of its
 * value; upstream filtering decides when it fires.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.AppState

internal class AppOpenedCollector(private val interactor: IterableInteractor) : FlowCollector<AppState> {

    override suspend fun emit(state: AppState) {
        interactor.appLaunchEventsTracker.trackAppOpened()
    }
}
