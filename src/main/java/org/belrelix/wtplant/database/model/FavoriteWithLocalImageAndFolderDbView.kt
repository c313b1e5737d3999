/*
 * Defines a Room database view that flattens each favorite together with its locally stored image
 * and its folder type; FavoriteWithReminders embeds it as the parent row. The annotation takes its
 * view name and SQL from the companion constants. Each property is filled from the query column of
 * the same name or alias. The older name and query constants describe the same view without the
 * folder join.
 */
package org.belrelix.wtplant.database.model

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import androidx.room.Embedded

@DatabaseView(
    viewName = FavoriteWithLocalImageAndFolderDbView.VIEW_TABLE_NAME,
    value = FavoriteWithLocalImageAndFolderDbView.VIEW_QUERY_SELECT,
)
/**
 * favoriteLocalId and folderType come from the aliases of FavoriteDb.localId and
 * FavoriteFolderDb.type, so renaming either property means changing the matching alias in the
 * query.
 */
data class FavoriteWithLocalImageAndFolderDbView(
    var id: Long,
    @ColumnInfo(name = "customName")
    val customName: String? = null,
    @ColumnInfo(name = "serverId")
    val serverId: String?,
    @ColumnInfo(name = "objectId")
    val objectId: String?,
    @ColumnInfo(name = "objectImageId")
    val objectImageId: String?,
    @ColumnInfo(name = "userImageId")
    val userImageId: String?,
    @ColumnInfo(name = "trackingId")
    val trackingId: String?,
    @ColumnInfo(name = "ref")
    val ref: String?,
    @ColumnInfo(name = "ref2")
    val ref2: String?,
    @ColumnInfo(name = "refCommon")
    val refCommon: String?,
    @ColumnInfo(name = "localImageId")
    val localImageId: Long?,
    @ColumnInfo(name = "localImagePath")
    val localImagePath: String?,
    @ColumnInfo(name = "localImageCropRegion")
    val localImageCropRegion: CaptureCropRegion?,
    val favoriteLocalId: String?,
    val needToBeDeleted: Boolean,
    @Embedded
    val dynamicDataDb: DynamicDataDb?,
    val folderType: FavoriteFolderType?,
) {

    companion object {
        const val VIEW_TABLE_NAME_OLD = "FavoriteWithLocalImageDbView"
        const val VIEW_TABLE_NAME = "FavoriteWithLocalImageAndFolderDbView"

        /**
         * Same selection as the current query but with no folderType column and no join on
         * FavoriteFolderDb.
         */
        const val VIEW_QUERY_SELECT_OLD = "SELECT FavoriteDb.id as id, serverId, objectId, objectImageId, userImageId, customName, trackingId, ref, ref2, refCommon, localImageId, FavoriteDb.localId as favoriteLocalId, FavoriteDb.needToBeDeleted as needToBeDeleted, Images.path as localImagePath, Images.cropRegion as localImageCropRegion from FavoriteDb LEFT JOIN Images ON FavoriteDb.localImageId = Images.id"

        /**
         * INNER JOIN drops favorites that have no FavoriteFolderDb row and gives one row per
         * matching folder row, so an id can repeat. LEFT JOIN keeps favorites without an image,
         * leaving localImagePath and localImageCropRegion null.
         */
        const val VIEW_QUERY_SELECT = "SELECT FavoriteDb.id as id, serverId, objectId, objectImageId, userImageId, customName, trackingId, ref, ref2, refCommon, localImageId, FavoriteDb.localId as favoriteLocalId, FavoriteDb.needToBeDeleted as needToBeDeleted, Images.path as localImagePath, Images.cropRegion as localImageCropRegion, FavoriteFolderDb.type as folderType FROM FavoriteDb LEFT JOIN Images ON FavoriteDb.localImageId = Images.id INNER JOIN FavoriteFolderDb ON FavoriteDb.id = FavoriteFolderDb.favoriteId"
    }

}
