/*
 * Looks up a favorite plant with its image and folder by local id, handing the call straight to
 * the local favorites data source and returning its nullable result unchanged.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.local.favorites.IFavoritesLocalDataSource
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.repository.IFavoriteRepositoryLight

open class FavoriteRepositoryLightImpl(
    val favoritesLocalDataSource: IFavoritesLocalDataSource,
) : IFavoriteRepositoryLight {
    override suspend fun getPlantWithImageAndFolderByLocalId(favoriteLocalId: String):
            MyPlantWithImageAndFolder? =
        favoritesLocalDataSource.getPlantWithImageAndFolderByLocalId(favoriteLocalId)
}
