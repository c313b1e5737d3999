/*
 * Stores one user event locally, then emits a synchronization signal.
 */
package org.belrelix.wtplant.app.analytics

import org.belrelix.wtplant.app.analytics.model.Event
import org.belrelix.wtplant.app.analytics.model.event.UserEvent

private suspend fun IterableAnalytics.trackUserEvent(event: Event) {
    // Smart-casts event for the next line; throws ClassCastException if it is not a UserEvent.
    event as UserEvent
    iterableLocalStorage.storeUserEvent(event)
    _synchronizationEvent.emit(Unit)
}
