/*
 * Serves resource text requests by passing each name straight to the local data source and
 * returning its string unchanged, with no caching.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.IResourcesLocalDataSource
import org.belrelix.wtplant.app.data.model.ResTextName
import org.belrelix.wtplant.app.repository.IResourcesRepository

class ResourcesRepositoryImpl(
    private val resourcesLocalDataSource: IResourcesLocalDataSource
) : IResourcesRepository {

    override suspend fun getResourceText(name: ResTextName): String = resourcesLocalDataSource.getResourceText(name)
}
