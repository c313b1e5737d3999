package org.belrelix.wtplant.app.data.datasources.local.iterable

import kotlinx.serialization.json.Json
import org.belrelix.wtplant.app.analytics.model.event.UserEvent
import org.belrelix.wtplant.app.analytics.model.event.UserProperty
import org.belrelix.wtplant.database.WTPlantDatabase

class IterableLocalDataSource(
    private val jsonMapper: Json,
    private val database: WTPlantDatabase,
) : IIterableLocalDataSource {

    override suspend fun allUserPropertiesAfterDate(timestamp: Long): List<UserProperty> {
        return database.analyticEventDao()
            .allUserPropertiesAfter(timestamp)
            .map { it.toDomain(jsonMapper) }
    }

    override suspend fun getPropertyByType(type: UserProperty.Type): UserProperty? {
        return database.analyticEventDao()
            .getPropertyByType(type.toData().value)
            ?.toDomain(jsonMapper)
    }

    override suspend fun storeUserProperty(property: UserProperty) {
        database.analyticEventDao().insertUserProperty(property.toData(jsonMapper))
    }

    override suspend fun removePropertyByType(type: UserProperty.Type) {
        database.analyticEventDao().removePropertyByType(type.toData().value)
    }

    override suspend fun clearUserProperties() {
        database.analyticEventDao().clearUserProperties()
    }

    /**
     * Only rows the DAO reports as not yet sent are returned.
     */
    override suspend fun allNewUserEvents(): List<UserEvent> {
        return database.analyticEventDao()
            .allNotSentUserEvents()
            .map { it.toDomain(jsonMapper) }
    }

    override suspend fun userEventsCreatedBetweenDates(
        type: UserEvent.Type,
        startMillis: Long,
        endMillis: Long
    ): List<UserEvent> {
        return database.analyticEventDao()
            .getEventsCreatedBetweenDates(type.toData().value, startMillis, endMillis)
            .map { it.toDomain(jsonMapper) }
    }

    /**
     * The row is found by the event type's data value plus updateTime in milliseconds, so two
     * events of one type with the same time cannot be told apart. When nothing matches, the method
     * returns without writing.
     */
    override suspend fun markUserEventAsSent(user: UserEvent) {
        val dao = database.analyticEventDao()
        val found = dao.findUserEvent(user.type.toData().value, user.updateTime.time) ?: return
        // Copying the found row keeps every other column as stored, so only the sent flag changes.
        dao.updateUserEvent(found.copy(sent = true))
    }

    override suspend fun resetSentStateForUserEvents() {
        // A single bulk update sets the sent state to false on stored events, the counterpart of
        // markUserEventAsSent.
        database.analyticEventDao().updateSentStateForUserEvents(false)
    }

    override suspend fun storeUserEvent(event: UserEvent) {
        database.analyticEventDao().insertUserEvent(event.toData(jsonMapper))
    }

    override suspend fun clearUserEvents() {
        database.analyticEventDao().clearUserEvents()
    }
}
