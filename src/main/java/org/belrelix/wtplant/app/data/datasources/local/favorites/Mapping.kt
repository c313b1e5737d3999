package org.belrelix.wtplant.app.data.datasources.local.favorites

import org.belrelix.wtplant.app.data.datasources.local.dynamic_data.toDomain
import org.belrelix.wtplant.app.data.datasources.local.image.toDomain
import org.belrelix.wtplant.app.data.model.plant.FavoritePlant
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.database.model.FavoriteDb
import org.belrelix.wtplant.database.model.FavoriteFolderType
import org.belrelix.wtplant.database.model.FavoriteWithLocalImageAndFolderDbView
import org.belrelix.wtplant.database.model.ref

internal fun FavoritePlant.toData() = FavoriteDb(
    id = id,
    serverId = serverId,
    objectId = objectId,
    objectImageId = objectImageId,
    userImageId = userImageId,
    customName = customName,
    trackingId = trackingId,
    null,
    null,
    refCommon = refCommon,
    localImageId = localImageId,
    localId = localId,
    needToBeDeleted = needToBeDeleted,
)

/**
 * This is an exhaustive when over the enum, so a new PlantFolder constant will not compile until
 * it gets a branch here.
 */
internal fun PlantFolder.toDb() =
    when (this) {
        PlantFolder.INDOOR -> FavoriteFolderType.INDOOR
        PlantFolder.OUTDOOR -> FavoriteFolderType.OUTDOOR
    }

internal fun FavoriteDb.toDomain() = FavoritePlant(
    id = id,
    serverId = serverId,
    objectId = objectId,
    objectImageId = objectImageId,
    userImageId = userImageId,
    customName = customName,
    trackingId = trackingId,
    refCommon = refCommon,
    localImageId = localImageId,
    localId = localId,
    needToBeDeleted = needToBeDeleted,
)

/**
 * Nullable parts (crop region, dynamic data, folder type) stay null instead of failing. Dynamic
 * data is converted with this row's objectId, and ref is built by the ref() extension rather than
 * copied.
 */
internal fun FavoriteWithLocalImageAndFolderDbView.toDomain() = MyPlantWithImageAndFolder(
    id = id,
    serverId = serverId,
    objectId = objectId,
    objectImageId = objectImageId,
    userImageId = userImageId,
    customName = customName,
    trackingId = trackingId,
    ref = ref(),
    localImageId = localImageId,
    localImagePath = localImagePath,
    localImageCropRegion = localImageCropRegion?.toDomain(),
    favoriteLocalId = favoriteLocalId,
    dynamicData = dynamicDataDb?.toDomain(objectId),
    folder = folderType?.toDomain(),
)

/**
 * This is the exhaustive inverse of PlantFolder.toDb, so the two must gain constants together.
 */
internal fun FavoriteFolderType.toDomain() =
    when (this) {
        FavoriteFolderType.INDOOR -> PlantFolder.INDOOR
        FavoriteFolderType.OUTDOOR -> PlantFolder.OUTDOOR
    }
