/*
 * Turns each no-match user choice into an event on a shared flow, so collectors can react to
 * retake, search, expert or mushroom-search requests.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class IdentifyNoMatchesInteractor : IIdentifyNoMatchesInteractor {

    /**
     * The flow has no replay and no buffer, so an action emitted while nobody collects is dropped,
     * and emit suspends until every current collector takes it.
     */
    private val _actionUpdates = MutableSharedFlow<IIdentifyNoMatchesInteractor.NoMatchesAction>()
    override val actionUpdates: SharedFlow<IIdentifyNoMatchesInteractor.NoMatchesAction> =
        _actionUpdates.asSharedFlow()

    private suspend fun emitAction(action: IIdentifyNoMatchesInteractor.NoMatchesAction) {
        _actionUpdates.emit(action)
    }

    override suspend fun actionPhotoRetake() = emitAction(IIdentifyNoMatchesInteractor.NoMatchesAction.PHOTO_RETAKE)
    override suspend fun actionSearch() = emitAction(IIdentifyNoMatchesInteractor.NoMatchesAction.SEARCH)
    override suspend fun actionAskExperts() = emitAction(IIdentifyNoMatchesInteractor.NoMatchesAction.ASK_EXPERTS)
    override suspend fun actionSearchMushroom() =
        emitAction(IIdentifyNoMatchesInteractor.NoMatchesAction.SEARCH_MUSHROOM)
}
