/*
 * Turns each trigger call into an event on one internal shared flow, from which a collector
 * started at construction forwards it to at most one screen-specific flow. Routing checks the
 * tracker's previous screen first and the current tab only as a fallback. All emits run on an IO
 * scope owned by this instance, so trigger methods return without waiting for delivery.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.IDispatchersProvider
import org.belrelix.wtplant.app.data.interactors.IFavoriteItemActionInteractor.ActionEvent
import org.belrelix.wtplant.app.navigation.IScreenNavigationTracker
import org.belrelix.wtplant.app.navigation.ScreenName

internal class FavoriteItemActionInteractor(
    dispatchersProvider: IDispatchersProvider,
    private val screenNavigationTracker: IScreenNavigationTracker
) : IFavoriteItemActionInteractor {

    private val job = Job()
    private val scope = CoroutineScope(dispatchersProvider.io + job)

    /**
     * With no replay or buffer, an emit waits until all current subscribers take the event, and an
     * event emitted while nobody is subscribed is lost.
     */
    private val _sharedAction = MutableSharedFlow<ActionEvent>()
    override val actionUpdates = _sharedAction.asSharedFlow()

    private val _actionsByMyYard = MutableSharedFlow<ActionEvent>()
    override val actionsByMyYard = _actionsByMyYard.asSharedFlow()

    private val _actionsByReminderDetails = MutableSharedFlow<ActionEvent>()
    override val actionsByReminderDetails = _actionsByReminderDetails.asSharedFlow()

    private val _actionsByObjectInfo = MutableSharedFlow<ActionEvent>()
    override val actionsByObjectInfo = _actionsByObjectInfo.asSharedFlow()

    init {
        // Route each shared action to the flow of the screen it came from
        scope.launch {
            _sharedAction.collect {
                // The tracker is read again for each event, so routing follows the navigation
                // state when the event is collected, not when it was triggered.
                val prevScreen = screenNavigationTracker.prevScreenFlow.first()
                val nowScreen = screenNavigationTracker.nowScreenTabsFlow.first()

                // The previous screen takes priority, so an event raised after leaving object info
                // goes there even if the current tab is my yard. If no case matches, only
                // actionUpdates subscribers see the event.
                if (prevScreen == ScreenName.OBJECT_INFO_COMMON) {
                    _actionsByObjectInfo.emit(it)
                } else if (prevScreen == ScreenName.REMINDER_DETAILS) {
                    _actionsByReminderDetails.emit(it)
                } else if (nowScreen == ScreenName.MY_YARD) {
                    _actionsByMyYard.emit(it)
                }
            }
        }
    }

    override fun actionChangePhoto(favoriteId: Long) {
        // Launching lets the caller return at once, and the emit finishes later on the IO scope.
        scope.launch {
            _sharedAction.emit(ActionEvent.ChangePhoto(favoriteId))
        }
    }

    override fun actionDeleteComplete(favoriteId: Long) {
        scope.launch {
            _sharedAction.emit(ActionEvent.Delete.Complete(favoriteId))
        }
    }

    override fun actionEditNameComplete(favoriteId: Long) {
        scope.launch {
            _sharedAction.emit(ActionEvent.EditName.Complete(favoriteId))
        }
    }

    override fun actionShowDeleteDialog(favoriteId: Long) {
        scope.launch {
            _sharedAction.emit(ActionEvent.Delete.ShowDialog(favoriteId))
        }
    }

    override fun actionShowEditNameDialog(favoriteId: Long) {
        scope.launch {
            _sharedAction.emit(ActionEvent.EditName.ShowDialog(favoriteId))
        }
    }

}
