/*
 * Converts object-info models to database rows and back for four kinds: mushroom, plant, stone and
 * insect. toData writes one of two row shapes. A V1 row holds url info and a JSON list of content
 * items, while a V2 row holds a JSON article and a genus. Each kind-specific reader treats a
 * non-null article column as V2 and otherwise falls back to decoding V1 content. Every encode and
 * decode goes through the given Json and rethrows its failure to the caller, since runCatching is
 * always followed by getOrThrow.
 */
package org.belrelix.wtplant.app.data.datasources.local.object_info

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.belrelix.wtplant.app.data.model.object_info.InsectArticle
import org.belrelix.wtplant.app.data.model.object_info.InsectObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.InsectObjectInfoV2
import org.belrelix.wtplant.app.data.model.object_info.MushroomArticle
import org.belrelix.wtplant.app.data.model.object_info.MushroomObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.MushroomObjectInfoV2
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfoV1
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfoV2
import org.belrelix.wtplant.app.data.model.object_info.PlantArticle
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfoV2
import org.belrelix.wtplant.app.data.model.object_info.StoneArticle
import org.belrelix.wtplant.app.data.model.object_info.StoneObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.StoneObjectInfoV2
import org.belrelix.wtplant.database.model.ObjectInfoDb

/**
 * The two shapes fill different columns. V1 sets urlInfo and content and leaves genus and article
 * null, while V2 sets article and genus and leaves urlInfo and content null. The null article
 * column is what the readers below use to tell the shapes apart, and any other ObjectInfo subtype
 * throws IllegalArgumentException.
 */
internal fun ObjectInfo.toData(mapper: Json, loadTimeStamp: Long) = when (this) {
    is ObjectInfoV1 -> ObjectInfoDb(
        serverObjectId = serverObjectId,
        ref = ref,
        urlInfo = urlInfo,
        content = content.toJson(mapper),
        loadTimeStamp = loadTimeStamp,
        genus = null,
        article = null
    )

    is ObjectInfoV2<*> -> ObjectInfoDb(
        serverObjectId = serverObjectId,
        ref = ref2,
        urlInfo = null,
        content = null,
        article = when (val article = article) {
            is MushroomArticle -> article.toJson(mapper)
            is PlantArticle -> article.toJson(mapper)
            is StoneArticle -> article.toJson(mapper)
            is InsectArticle -> article.toJson(mapper)
        },
        genus = genus,
        loadTimeStamp = loadTimeStamp
    )

    else -> throw IllegalArgumentException("Unknown object info ${this::class}")
}

/**
 * Used for every kind when article is null, so a row with neither article nor content fails here
 * with a NullPointerException. Malformed JSON surfaces as the serializer's own exception.
 */
private fun ObjectInfoDb.toDomainV1(mapper: Json): ObjectInfoV1 = ObjectInfoV1(
    serverObjectId = serverObjectId,
    urlInfo = urlInfo,
    ref = ref,
    content = runCatching {
        this.content?.let {
            mapper.decodeFromString(ListSerializer(ObjectInfoV1.ContentItem.serializer()), it)
        } ?: throw NullPointerException("json is null")
    }.getOrThrow(),
)

internal fun ObjectInfoDb.toMushroomDomain(mapper: Json): MushroomObjectInfo = when {
    article != null -> MushroomObjectInfoV2(
        serverObjectId = serverObjectId,
        genus = genus,
        ref2 = ref,
        article = runCatching {
            // The when guard already tested article, but the property is read again here, so a
            // null is turned into a NullPointerException rather than passed on.
            article?.let { mapper.decodeFromString(MushroomArticle.serializer(), it) }
                ?: throw NullPointerException("json is null")
        }.getOrThrow()
    )

    else -> toDomainV1(mapper)
}

internal fun ObjectInfoDb.toPlantDomain(mapper: Json): PlantObjectInfo = when {
    article != null -> PlantObjectInfoV2(
        serverObjectId = serverObjectId,
        genus = genus,
        ref2 = ref,
        article = parseArticle(mapper, article)
    )

    else -> toDomainV1(mapper)
}

/**
 * A decode failure propagates unchanged. After decoding, both the disease and pest lists lose
 * items whose title is null. For example, three disease items with one titled keep one item, and
 * three untitled items make diseasesDesc null.
 */
private fun parseArticle(mapper: Json, jsonString: String): PlantArticle {
    val article = runCatching {
        mapper.decodeFromString(PlantArticle.serializer(), jsonString)
    }.getOrThrow()
    return article.copy(
        diseasesDesc = article.diseasesDesc?.filterNotNullTitle(),
        pestsDesc = article.pestsDesc?.filterNotNullTitle()
    )
}

/**
 * Returns null instead of an empty list, so a section left with no titled items reads as absent
 * rather than empty.
 */
private fun PlantArticle.DiseaseList.filterNotNullTitle(): PlantArticle.DiseaseList? {
    val filtered = items.filter { it.title != null }
    if (filtered.isEmpty()) return null
    return copy(items = filtered)
}

/**
 * Same V2-or-V1 choice as for mushrooms, decoding the article as a StoneArticle.
 */
internal fun ObjectInfoDb.toStoneDomain(mapper: Json): StoneObjectInfo = when {
    article != null -> StoneObjectInfoV2(
        serverObjectId = serverObjectId,
        genus = genus,
        ref2 = ref,
        article = runCatching {
            article?.let { mapper.decodeFromString(StoneArticle.serializer(), it) }
                ?: throw NullPointerException("json is null")
        }.getOrThrow()
    )

    else -> toDomainV1(mapper)
}

/**
 * Same V2-or-V1 choice as for mushrooms, decoding the article as an InsectArticle.
 */
internal fun ObjectInfoDb.toInsectDomain(mapper: Json): InsectObjectInfo = when {
    article != null -> InsectObjectInfoV2(
        serverObjectId = serverObjectId,
        genus = genus,
        ref2 = ref,
        article = runCatching {
            article?.let { mapper.decodeFromString(InsectArticle.serializer(), it) }
                ?: throw NullPointerException("json is null")
        }.getOrThrow()
    )

    else -> toDomainV1(mapper)
}

/**
 * The receiver is nullable, but a null throws NullPointerException, so a null article is never
 * stored as JSON null. The three overloads below follow the same rule for their own article types.
 */
private fun MushroomArticle?.toJson(mapper: Json): String = runCatching {
    if (this == null) throw NullPointerException("obj is null")
    mapper.encodeToString(MushroomArticle.serializer(), this)
}.getOrThrow()

private fun PlantArticle?.toJson(mapper: Json): String = runCatching {
    if (this == null) throw NullPointerException("obj is null")
    mapper.encodeToString(PlantArticle.serializer(), this)
}.getOrThrow()

private fun StoneArticle?.toJson(mapper: Json): String = runCatching {
    if (this == null) throw NullPointerException("obj is null")
    mapper.encodeToString(StoneArticle.serializer(), this)
}.getOrThrow()

private fun InsectArticle?.toJson(mapper: Json): String = runCatching {
    if (this == null) throw NullPointerException("obj is null")
    mapper.encodeToString(InsectArticle.serializer(), this)
}.getOrThrow()

private fun List<ObjectInfoV1.ContentItem>.toJson(mapper: Json): String = runCatching {
    mapper.encodeToString(ListSerializer(ObjectInfoV1.ContentItem.serializer()), this)
}.getOrThrow()
