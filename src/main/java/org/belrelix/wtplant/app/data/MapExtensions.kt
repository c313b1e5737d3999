/*
 * Converts between server API models, database entities and app-level models for favorites, search
 * history, top-hot lists and the feed. Every function builds a new object from its receiver, and
 * only toCreateYardRequest also reads the clock and may generate an id. A server YardItem becomes
 * a Favorite, and a Favorite goes back out as a create request. Search results round-trip through
 * SearchRecent and TopHot, and feed posts become a FeedItem or a SearchResponse.
 */
package org.belrelix.wtplant.app.data

import android.net.Uri
import org.belrelix.wtplant.api.request.CreateMyYardRequest
import org.belrelix.wtplant.api.response.GetPostsResponse
import org.belrelix.wtplant.api.response.ObjectType
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.api.response.YardItem
import org.belrelix.wtplant.app.data.datasources.model.CropRegion
import org.belrelix.wtplant.app.data.model.FeedItem
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.utils.generateUuid
import org.belrelix.wtplant.app.view.util.moshi.MoshiHolder
import org.belrelix.wtplant.database.model.BadFeedItem
import org.belrelix.wtplant.database.model.Favorite
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import org.belrelix.wtplant.database.model.FilterType
import org.belrelix.wtplant.database.model.SearchRecent
import org.belrelix.wtplant.database.model.TopHot

/**
 * Only PLANTS has an ObjectType match, and the exhaustive when makes any new FilterType entry fail
 * to compile until it is handled here.
 */
fun FilterType.toObjectType(): ObjectType = when(this) {
    FilterType.PLANTS -> ObjectType.PLANT
    // ALL has no ObjectType counterpart and throws IllegalStateException.
    FilterType.ALL -> error("FilterType.ALL cannot be mapped to ObjectType")
}

/**
 * ObjectType has a single entry here, so this is the inverse of the PLANTS branch above.
 */
fun ObjectType.toFilterType(): FilterType = when(this) {
    ObjectType.PLANT -> FilterType.PLANTS
}

/**
 * An unknown type string falls back to FilterType.ALL, which toObjectType then rejects. A user
 * image equal to the object image is stored as null, so mainImageSource falls through to
 * objectImageId. An empty trackingId is stored as null.
 */
fun YardItem.toFavorite() = Favorite(
    name = name,
    type = FilterType.entries.firstOrNull { it.typeValue == type } ?: FilterType.ALL,
    serverId = id,
    objectId = objectId,
    objectImageId = objectImageId,
    userImageId = userImageId.takeIf { it != objectImageId },
    commonName = commonName,
    customName = customName,
    trackingId = trackingId.takeIf { !it.isNullOrEmpty() },
    ref = ref,
    ref2 = ref2,
    localId = localId
)

/**
 * A missing localId gets a fresh UUID, so every request carries one. The date is in whole seconds,
 * e.g. 1234567 ms becomes 1234. Image ids without that prefix are sent unchanged, and folder is
 * always null.
 */
fun Favorite.toCreateYardRequest(): CreateMyYardRequest {
    return CreateMyYardRequest(
        localId = localId ?: generateUuid(),
        date = System.currentTimeMillis() / 1000,
        name = name,
        commonName = commonName,
        // images hosted on the CDN are sent as their path only
        userImageId = userImageId?.let { imageUrl ->
            if (imageUrl.startsWith("https://cdn.example")) Uri.parse(imageUrl).path else imageUrl
        },
        objectId = objectId,
        type = type.typeValue,
        customName = customName,
        trackingId = trackingId,
        folder = null
    )
}

/**
 * Picks the first non-empty source in the order local file, user image, object image. Empty
 * strings count as absent, and the result is null when all three are missing.
 */
val FavoriteWithLocalImage.mainImageSource:ImageSource?
    get() = when {
        // The stored crop is copied into a CropRegion only when one exists; otherwise the local
        // image carries a null crop.
        !localImagePath.isNullOrEmpty()-> ImageSource.Local(localImagePath, localImageCropRegion?.let { CropRegion(it.left, it.top, it.right, it.bottom) })
        !userImageId.isNullOrEmpty()-> ImageSource.Remote(userImageId)
        !objectImageId.isNullOrEmpty()-> ImageSource.Remote(objectImageId)
        else->null
    }


/**
 * The type is fixed to PLANTS whatever the response describes.
 */
fun SearchResponse.toTopHot(): TopHot = TopHot(
    serverId = id,
    type = FilterType.PLANTS,
    name = name,
    commonName = commonName,
    imageSmall = image,
    ref = ref,
    ref2 = ref2
)

/**
 * A null serverId or name becomes an empty string, and the fields SearchRecent does not store are
 * set to null.
 */
fun SearchRecent.toSearchResponse(): SearchResponse = SearchResponse(
    id = serverId.orEmpty(),
    name = name.orEmpty(),
    cname = null,
    commonName = commonName,
    commonNames = null,
    tags = null,
    guide = null,
    image = imageSmall,
    ref = ref,
    ref2 = ref2
)

/**
 * Together with toSearchResponse this round trip drops cname, commonNames, tags and guide.
 */
fun SearchResponse.toSearchRecent(): SearchRecent = SearchRecent(
    serverId = id,
    type = FilterType.PLANTS,
    name = name,
    commonName = commonName,
    imageSmall = image,
    ref = ref,
    ref2 = ref2
)

/**
 * Same field mapping as SearchRecent.toSearchResponse.
 */
fun TopHot.toSearchResponse(): SearchResponse = SearchResponse(
    id = serverId.orEmpty(),
    name = name.orEmpty(),
    cname = null,
    commonName = commonName,
    commonNames = null,
    tags = null,
    guide = null,
    image = imageSmall,
    ref = ref,
    ref2 = ref2
)

/**
 * The reported flag comes from the caller, not from the feed item.
 */
fun FeedItem.toBadFeedItem(reported: Boolean) = BadFeedItem(
    serverId = serverId,
    url = url,
    reported = reported
)

fun GetPostsResponse.Post.toFeedItem(): FeedItem {
    // Requires at least one content entry: null or empty content makes first() throw
    // NoSuchElementException.
    val firstContent = content.orEmpty().first()
    val recognitionResult = firstContent.recognitionResult
    // The image comes from the first entry with a non-empty imageId, which may not be
    // firstContent; it is an empty string when no entry has one.
    val imageId = content.orEmpty().firstOrNull { !it.imageId.isNullOrEmpty() }?.imageId ?: ""
    val id = this.id
    // The post id fills both the first and third constructor arguments.
    return FeedItem(
        id,
        imageId,
        id,
        recognitionResult?.ref,
        recognitionResult?.ref2,
        recognitionResult?.type
    )
}

fun GetPostsResponse.Post.toSearchResponse(): SearchResponse {
    // Same precondition as toFeedItem: content must hold at least one entry.
    val firstContent = content.orEmpty().first()
    val recognitionResult = firstContent.recognitionResult
    return SearchResponse(
        id = id.orEmpty(),
        name = recognitionResult?.name.orEmpty(),
        cname = null,
        commonName = MoshiHolder.INSTANCE
            .adapter(Array<String>::class.java)
            .toJson(recognitionResult?.commonNames),
        commonNames = null,
        tags = null,
        guide = null,
        image = content?.firstOrNull { !it.imageId.isNullOrEmpty() }?.imageId,
        ref = recognitionResult?.ref,
        ref2 = recognitionResult?.ref2
    )
}
