/*
 * Declares folder reads and writes per favorite id. A null PlantFolder is accepted and returned as
 * a distinct "no folder" value.
 */
package org.belrelix.wtplant.app.data.datasources.local.favorites.folder

import org.belrelix.wtplant.app.data.model.plant.PlantFolder

interface IFavoriteFoldersLocalDataSource {

    suspend fun addFolderData(favoriteId: Long, folder: PlantFolder?)

    suspend fun getAllFolders(): Map<Long, PlantFolder?>

    suspend fun getFolderData(favoriteId: Long): PlantFolder?

    suspend fun updateFolderData(favoriteId: Long, folder: PlantFolder?)

    suspend fun updateFoldersData(folders: Map<Long, PlantFolder?>)

}
