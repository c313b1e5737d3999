/*
 * Holds home screen session properties in memory: a new instance starts from defaults, and the
 * last stored value is returned until replaced.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.repository.ISessionPropertiesRepository

class SessionPropertiesRepositoryImpl : ISessionPropertiesRepository {

    private var homeScreenProperties = ISessionPropertiesRepository.HomeScreenSessionProperties()

    override suspend fun homeScreenProperties(): ISessionPropertiesRepository.HomeScreenSessionProperties = homeScreenProperties

    /**
     * Replaces the whole object synchronously, with no merging.
     */
    override fun updateHomeScreenPropertiesAsync(homeScreenProperties: ISessionPropertiesRepository.HomeScreenSessionProperties) {
        this.homeScreenProperties = homeScreenProperties
    }
}
