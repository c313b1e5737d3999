/*
 * Converts between network responses, database entities and request bodies as extension functions.
 * Search results round-trip through TopHot and SearchRecent via SearchResponse, with ObjectType
 * and FilterType converted by the two enum mappers; FilterType.ALL has no ObjectType and throws.
 * Post mappers take the first content entry for recognition data and the first non-empty image id.
 * mainImageSource ranks a favorite's images: local file, then user image, then object image.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data

import android.net.Uri

import org.belrelix.wtplant.api.request.CreateMyYardRequest
import org.belrelix.wtplant.api.response.GetPostsResponse
import org.belrelix.wtplant.api.response.ObjectInfoResponse
import org.belrelix.wtplant.api.response.ObjectType
import org.belrelix.wtplant.api.response.RecognitionResultResponse
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.api.response.YardItem
import org.belrelix.wtplant.database.model.BadFeedItem
import org.belrelix.wtplant.database.model.Favorite
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import org.belrelix.wtplant.database.model.FilterType
import org.belrelix.wtplant.database.model.ObjectInfoDB
import org.belrelix.wtplant.database.model.RecognitionResult
import org.belrelix.wtplant.database.model.SearchRecent
import org.belrelix.wtplant.database.model.TopHot

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.FeedItem
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ImageSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.generateUuid
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.MoshiHolder

fun GetPostsResponse.Post.toFeedItem(): FeedItem {
    // first() throws NoSuchElementException when a post has no content entries.
    val recognition = content.first().recognitionResult

    // Picks the first content entry with a non-empty imageId, so entries "" then "a1" give "a1";
    // if none qualifies the id is the empty string.
    val imageId = content.firstNotNullOfOrNull { it.takeIf { it.imageId.isNotEmpty() } }?.imageId.orEmpty()

    // The post id fills both the first and the third FeedItem argument.
    return FeedItem(id, imageId, id, recognition.ref, recognition.ref2)
}

/**
 * ref2 is preferred over ref; when both are null the mapping throws IllegalStateException naming
 * the object id. Null commonNames become an empty list.
 */
fun ObjectInfoResponse.toObjectInfoDB() = ObjectInfoDB(
    ref = ref2 ?: ref
        ?: error("object with id=$id doesn't contain a ref to itself"),
    id = id,
    type = type.toFilterType(),
    name = name,
    urlInfo = urlInfo,
    urlImage = urlImage,
    commonNames = commonNames ?: emptyList(),
    content = content,
    article = article,
)

/**
 * An unparseable type falls back to FilterType.ALL. A user image equal to the object image becomes
 * null, and an empty trackingId becomes null.
 */
fun YardItem.toFavorite() = Favorite(
    type = FilterType.parse(type) ?: FilterType.ALL,
    name = name,
    id = id,
    objectId = objectId,
    objectImageId = objectImageId,
    userImageId = if (userImageId == objectImageId) null else userImageId,
    commonName = commonName,
    customName = customName,
    trackingId = trackingId?.takeIf { it.isNotEmpty() },
    ref = ref,
    ref2 = ref2,
    localId = localId,
)

/**
 * A favorite without localId gets a fresh UUID on each call. The timestamp is in whole seconds:
 * 12,999 ms becomes 12 by integer division.
 */
fun Favorite.toCreateYardRequest(): CreateMyYardRequest {
    return CreateMyYardRequest(
        id = localId ?: generateUuid(),
        scanId = trackingId,
        timestamp = System.currentTimeMillis() / 1000L,
        name = name,
        commonName = commonName,
        // Images on the app CDN are sent as their path only
        userImageId = if (userImageId?.contains("https://cdn.photos.example") == true) Uri.parse(
            userImageId
        ).path else userImageId,
        objectId = objectId,
        type = type.typeValue,
        customName = customName,
    )
}

fun FilterType.toObjectType() = when (this) {
    // Any SearchRecent or TopHot row stored with ALL throws here when mapped back with
    // toSearchResponse.
    FilterType.ALL -> error("FilterType.ALL cannot be mapped to ObjectType")
    FilterType.PLANTS -> ObjectType.PLANT
    FilterType.DOGS -> ObjectType.DOG
    FilterType.CATS -> ObjectType.CAT
}

fun ObjectType.toFilterType() = when (this) {
    ObjectType.PLANT -> FilterType.PLANTS
    ObjectType.DOG -> FilterType.DOGS
    ObjectType.CAT -> FilterType.CATS
}

/**
 * TopHot and SearchRecent receive identical fields; the response image becomes imageSmall.
 */
fun SearchResponse.toTopHot() = TopHot(
    serverId = id,
    type = type.toFilterType(),
    name = name,
    commonName = commonName,
    ref = ref,
    ref2 = ref2,
    imageSmall = image,
)

fun SearchResponse.toSearchRecent() = SearchRecent(
    serverId = id,
    type = type.toFilterType(),
    name = name,
    commonName = commonName,
    ref = ref,
    ref2 = ref2,
    imageSmall = image,
)

/**
 * A null name becomes an empty string, and the type goes back through toObjectType.
 */
fun SearchRecent.toSearchResponse() = SearchResponse(
    id = serverId,
    type = type.toObjectType(),
    name = name.orEmpty(),
    commonName = commonName,
    image = imageSmall,
    ref = ref,
    ref2 = ref2,
)

fun TopHot.toSearchResponse() = SearchResponse(
    id = serverId,
    type = type.toObjectType(),
    name = name.orEmpty(),
    commonName = commonName,
    image = imageSmall,
    ref = ref,
    ref2 = ref2,
)

/**
 * Also throws on a post with no content. Common names are serialized to a JSON array string with
 * the shared Moshi instance. Unlike toFeedItem, a post with no image gives a null image, not an
 * empty string.
 */
fun GetPostsResponse.Post.toSearchResponse(): SearchResponse {
    val recognition = content.first().recognitionResult
    return SearchResponse(
        id = this.id,
        type = recognition.type,
        name = recognition.name,
        commonName = MoshiHolder.INSTANCE.adapter(Array<String>::class.java).toJson(recognition.commonNames),
        image = content.firstNotNullOfOrNull { it.takeIf { it.imageId.isNotEmpty() } }?.imageId,
        ref = recognition.ref,
        ref2 = recognition.ref2,
    )
}

fun FeedItem.toBadFeedItem(reported: Boolean) = BadFeedItem(
    feedId = this.id,
    serverId = this.serverId,
    url = this.url,
    reported = reported
)

/**
 * localImageId is always false and commonNames always empty here; the caller supplies the tracking
 * and server image ids.
 */
fun RecognitionResultResponse.RecognitionResultItem.toRecognitionResult(trackingId: String, serverImageId: String) = RecognitionResult(
    trackingId = trackingId,
    serverImageId = serverImageId,
    localImageId = false,
    id = id,
    ref = ref,
    ref2 = ref2,
    type = type.toFilterType(),
    name = name,
    commonNames = emptyList(),
    image = image,
)

val FavoriteWithLocalImage.mainImageSource: ImageSource?
    get() = when {
        // A local path wins over any remote id and carries its crop region; empty strings count as
        // absent throughout.
        !localImagePath.isNullOrEmpty() -> ImageSource.Local(
            localImagePath = localImagePath,
            localCropRegion = localImageCropRegion
        )
        // userImageId comes before objectImageId; the result is null when none of the three is
        // set.
        !userImageId.isNullOrEmpty() -> ImageSource.Remote(userImageId)
        !objectImageId.isNullOrEmpty() -> ImageSource.Remote(objectImageId)
        else -> null
    }
