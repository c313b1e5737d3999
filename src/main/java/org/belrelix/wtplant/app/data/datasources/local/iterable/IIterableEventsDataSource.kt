/*
 * Contract for locally stored analytics user events that carry a sent flag, so callers can fetch
 * unsent events, mark delivered ones, reset or clear.
 */
package org.belrelix.wtplant.app.data.datasources.local.iterable

import org.belrelix.wtplant.app.analytics.model.event.UserEvent

interface IIterableEventsDataSource {

    suspend fun allNewUserEvents(): List<UserEvent>
    suspend fun userEventsCreatedBetweenDates(type: UserEvent.Type, startMillis: Long, endMillis: Long): List<UserEvent>
    suspend fun markUserEventAsSent(user: UserEvent)
    suspend fun resetSentStateForUserEvents()
    suspend fun storeUserEvent(event: UserEvent)
    suspend fun clearUserEvents()
}
