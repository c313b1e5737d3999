/*
 * Maps object info from a network response or a database row into ObjectInfoV2 when an article is
 * present, and into ObjectInfoV1 otherwise. The V2 branch parses the article JSON with the shared
 * Moshi instance into an article class chosen by filter type.
 */
@file:JvmName("ObjectInfoKt")

package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

import org.belrelix.wtplant.api.response.ObjectInfoResponse
import org.belrelix.wtplant.database.model.FilterType
import org.belrelix.wtplant.database.model.ObjectInfoDB

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.toFilterType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.MoshiHolder

// Objects that carry an article map to ObjectInfoV2, the rest to ObjectInfoV1.
fun ObjectInfoResponse.toObjectInfo(): ObjectInfo {
    // Shadows the response's raw type with its converted FilterType, which parseArticle needs.
    val type = type.toFilterType()
    return when {
        // Both article and ref2 are required; a response with an article but no ref2 falls to V1
        // and loses the article.
        article != null && ref2 != null -> {
            ObjectInfoV2(
                id, type, name, commonNames.orEmpty(), urlImage,
                ref2, parseArticle(type, article)
            )
        }
        else -> {
            // A null commonNames list becomes an empty list here, unlike the database mapping.
            ObjectInfoV1(
                id, type, name, commonNames.orEmpty(), urlImage,
                urlInfo, ref, content
            )
        }
    }
}

/**
 * Rows need only an article; serverId fills the id slot and ref fills V2's ref slot.
 */
fun ObjectInfoDB.toObjectInfo(): ObjectInfo {
    return when {
        article != null -> {
            ObjectInfoV2(
                serverId, type, name, commonNames, urlImage,
                ref, parseArticle(type, article)
            )
        }
        else -> {
            ObjectInfoV1(
                serverId, type, name, commonNames, urlImage,
                urlInfo, ref, content
            )
        }
    }
}

/**
 * FilterType.ALL throws, and the result is null when Moshi returns null.
 */
private fun parseArticle(type: FilterType, jsonString: String): Article? {
    val clazz = when (type) {
        FilterType.ALL -> throw IllegalStateException("unsupported")
        FilterType.PLANTS -> PlantArticle::class.java
        FilterType.DOGS -> AnimalArticle::class.java
        FilterType.CATS -> AnimalArticle::class.java
    }
    return MoshiHolder.INSTANCE.adapter(clazz).fromJson(jsonString)
}
