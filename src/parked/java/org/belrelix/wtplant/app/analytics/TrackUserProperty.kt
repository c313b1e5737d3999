/*
 * Stores one user property locally, then emits a synchronization signal.
 */
package org.belrelix.wtplant.app.analytics

import org.belrelix.wtplant.app.analytics.model.Event
import org.belrelix.wtplant.app.analytics.model.event.UserProperty

private suspend fun IterableAnalytics.trackUserProperty(event: Event) {
    // Smart-casts event for the next line; throws ClassCastException if it is not a UserProperty.
    event as UserProperty
    iterableLocalStorage.storeUserProperty(event)
    _synchronizationEvent.emit(Unit)
}
