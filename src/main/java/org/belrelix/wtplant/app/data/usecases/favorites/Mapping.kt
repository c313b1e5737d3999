/*
 * Converts a YardItem into FavoritePlant models, the second variant also carrying its folder.
 */
package org.belrelix.wtplant.app.data.usecases.favorites

import org.belrelix.wtplant.app.data.model.plant.FavoritePlant
import org.belrelix.wtplant.app.data.model.plant.FavoritePlantWithFolder
import org.belrelix.wtplant.app.data.model.plant.YardItem

/**
 * The item's id becomes serverId; a userImageId equal to objectImageId and an empty customName or
 * trackingId become null.
 */
fun YardItem.toFavorite(favoriteId: Long = 0L) = FavoritePlant(
    id = favoriteId,
    serverId = this.id,
    objectId = this.objectId,
    objectImageId = this.objectImageId,
    userImageId = this.userImageId.takeIf { it != this.objectImageId },
    customName = this.customName?.takeIf { it.isNotEmpty() },
    refCommon = this.refCommon,
    trackingId = this.trackingId?.takeIf { it.isNotEmpty() },
    localId = this.localId,
)

/**
 * Reuses toFavorite, so the same null rules apply.
 */
fun YardItem.toFavoriteWithFolder(
    favoriteId: Long = 0L
) = FavoritePlantWithFolder(
    favorite = this.toFavorite(favoriteId = favoriteId),
    folder = this.folder,
)
