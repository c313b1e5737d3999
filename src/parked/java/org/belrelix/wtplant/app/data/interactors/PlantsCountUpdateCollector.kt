/*
 * Forwards each emitted plant count to the interactor's favorites tracker, including zero and
 * repeated counts.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.FlowCollector

internal class PlantsCountUpdateCollector(private val interactor: IterableInteractor) :
    FlowCollector<Int> {

    override suspend fun emit(count: Int) {
        interactor.addToFavoriteEventsTracker.trackPlantsCount(count)
    }
}
