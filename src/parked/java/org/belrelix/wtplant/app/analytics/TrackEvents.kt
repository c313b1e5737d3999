/*
 * Stores a batch of events locally, then emits one synchronization signal, even when the list is
 * empty.
 */
package org.belrelix.wtplant.app.analytics

import org.belrelix.wtplant.app.analytics.model.Event
import org.belrelix.wtplant.app.analytics.model.event.UserEvent
import org.belrelix.wtplant.app.analytics.model.event.UserProperty

private suspend fun IterableAnalytics.trackEvents(events: List<Event>) {
    events.forEach { event ->
        when {
            // A user event is stored only for a non-anonymous user; events matching neither branch
            // are skipped.
            event is UserEvent && !iterableManager.isAnonymous() -> iterableLocalStorage.storeUserEvent(event)
            event is UserProperty -> iterableLocalStorage.storeUserProperty(event)
        }
    }
    _synchronizationEvent.emit(Unit)
}
