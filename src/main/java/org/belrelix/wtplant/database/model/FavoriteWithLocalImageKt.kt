package org.belrelix.wtplant.database.model

/**
 * Drops localImagePath and localImageCropRegion; favoriteLocalId becomes localId.
 */
fun FavoriteWithLocalImage.toFavorite() = Favorite(
    id = id,
    name = name,
    type = type,
    serverId = serverId,
    objectId = objectId,
    objectImageId = objectImageId,
    userImageId = userImageId,
    commonName = commonName,
    customName = customName,
    trackingId = trackingId,
    ref = ref,
    ref2 = ref2,
    localImageId = localImageId,
    localId = favoriteLocalId
)
