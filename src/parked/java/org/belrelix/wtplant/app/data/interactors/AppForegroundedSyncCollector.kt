/*
 * Triggers user event and property sync on the interactor for each true value; false values do
 * nothing.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.FlowCollector

internal class AppForegroundedSyncCollector(private val interactor: IterableInteractor) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) interactor.syncUserEventsAndProperties()
    }
}
