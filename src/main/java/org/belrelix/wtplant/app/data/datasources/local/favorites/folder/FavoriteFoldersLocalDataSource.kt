/*
 * Stores at most one folder row per favorite id through the database's favoriteFolderDao,
 * converting between the PlantFolder and FavoriteFolderType enums. A null folder is written as a
 * null type, so a row can exist without a folder.
 */
package org.belrelix.wtplant.app.data.datasources.local.favorites.folder

import org.belrelix.wtplant.app.data.datasources.local.favorites.toDb
import org.belrelix.wtplant.app.data.datasources.local.favorites.toDomain
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.model.FavoriteFolderDb

internal class FavoriteFoldersLocalDataSource(
    private val database: WTPlantDatabase,
) : IFavoriteFoldersLocalDataSource {

    /**
     * Always writes a row, replacing any existing one for the same favoriteId.
     */
    override suspend fun addFolderData(favoriteId: Long, folder: PlantFolder?) {
        database.favoriteFolderDao().insertOrReplace(
            FavoriteFolderDb(
                favoriteId = favoriteId,
                type = folder?.toDb(),
            )
        )
    }

    /**
     * A null value may mean either a stored null type or nothing at all, so use containsKey to
     * tell them apart. If the DAO returned duplicate favoriteIds, associateBy would keep the last
     * one.
     */
    override suspend fun getAllFolders(): Map<Long, PlantFolder?> {
        return database.favoriteFolderDao().getAll().associateBy(
            keySelector = { it.favoriteId },
            valueTransform = { it.type?.toDomain() },
        )
    }

    override suspend fun getFolderData(favoriteId: Long): PlantFolder? {
        return database.favoriteFolderDao().getByFavoriteId(favoriteId)?.type?.toDomain()
    }

    /**
     * Does nothing when no row exists, so a folder is never created here. Copying keeps the row's
     * other fields.
     */
    override suspend fun updateFolderData(favoriteId: Long, folder: PlantFolder?) {
        val db = database.favoriteFolderDao().getByFavoriteId(favoriteId) ?: return
        database.favoriteFolderDao().insertOrReplace(
            db.copy(type = folder?.toDb())
        )
    }

    /**
     * Merges the input into existing rows. For example, with a stored row {1: INDOOR} and the
     * input {1: OUTDOOR, 2: null}, row 1 is copied with OUTDOOR and a new row 2 is created with a
     * null type. Favorites missing from the map are left untouched.
     */
    override suspend fun updateFoldersData(folders: Map<Long, PlantFolder?>) {
        val dbMap = database.favoriteFolderDao().getAll().associateBy { it.favoriteId }
        val newItems = folders.map { (favoriteId, folder) ->
            dbMap[favoriteId]?.copy(
                type = folder?.toDb()
            ) ?: FavoriteFolderDb(
                favoriteId = favoriteId,
                type = folder?.toDb(),
            )
        }
        database.favoriteFolderDao().insertOrUpdate(newItems)
    }

}
