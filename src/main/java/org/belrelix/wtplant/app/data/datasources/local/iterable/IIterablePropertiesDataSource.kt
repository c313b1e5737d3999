/*
 * Contract for locally stored analytics user properties, each keyed by its type, that can be
 * listed after a timestamp or cleared.
 */
package org.belrelix.wtplant.app.data.datasources.local.iterable

import org.belrelix.wtplant.app.analytics.model.event.UserProperty

interface IIterablePropertiesDataSource {

    suspend fun allUserPropertiesAfterDate(timestamp: Long): List<UserProperty>
    /**
     * Returns null when no property of this type is stored.
     */
    suspend fun getPropertyByType(type: UserProperty.Type): UserProperty?
    suspend fun storeUserProperty(property: UserProperty)
    suspend fun removePropertyByType(type: UserProperty.Type)
    suspend fun clearUserProperties()
}
