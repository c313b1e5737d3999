/*
 * Runs user event and property synchronization on the interactor whenever a true value arrives;
 * false is ignored.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.FlowCollector

internal class EventsSynchronizationCollector(private val interactor: IterableInteractor) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) interactor.syncUserEventsAndProperties()
    }
}
