/*
 * Looks up object information by ref, first in bundled assets and then in a database cache, and
 * writes entries to that cache. Two model versions share one database row type. ObjectInfoV1 keeps
 * a JSON list of content items, and ObjectInfoV2 keeps a JSON article plus genus. On reading,
 * whether the article column is filled decides which version is rebuilt. Moshi serializes both
 * JSON columns, and when an article is read, its disease and pest lists lose untitled items.
 */
package org.belrelix.wtplant.app.data.datasources

import com.squareup.moshi.Types
import org.belrelix.wtplant.app.data.AssetsHelper
import org.belrelix.wtplant.app.data.model.Article
import org.belrelix.wtplant.app.data.model.ObjectInfo
import org.belrelix.wtplant.app.data.model.ObjectInfoV1
import org.belrelix.wtplant.app.data.model.ObjectInfoV2
import org.belrelix.wtplant.app.data.model.PlantArticle
import org.belrelix.wtplant.app.data.model.toDomainObjectInfo
import org.belrelix.wtplant.app.view.util.moshi.MoshiHolder
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.model.ObjectInfoDB
import timber.log.Timber

internal class ObjectInfoLocalDataSource(
    private val assetsHelper: AssetsHelper,
    private val database: WTPlantDatabase,
) : IObjectInfoLocalDataSource {

    override suspend fun getObjectInfoByRef(ref: String): ObjectInfo? {
        // Assets win over the cache. A ref found in both is answered from the assets.
        assetsHelper.getObjectInfo(ref)?.let { objectInfo ->
            Timber.d("object info for $ref is taken from assets")
            return objectInfo.toDomainObjectInfo()
        }

        // Reached only when the assets have no entry for the ref.
        database.objectInfoDao().getObjectInfoByRef(ref)?.let { objectInfoDB ->
            Timber.d("object info for $ref is taken from cache")
            return objectInfoDB.toDomain()
        }

        // The result is null when neither the assets nor the cache know the ref.
        return null
    }

    override suspend fun insertObjectInfo(objectInfo: ObjectInfo) {
        database.objectInfoDao().insertObjectInfo(objectInfo.toData())
    }

    /**
     * A non-null article column means the row was written from an ObjectInfoV2. Otherwise it is
     * read as ObjectInfoV1.
     */
    fun ObjectInfoDB.toDomain(): ObjectInfo = when {
        article != null -> ObjectInfoV2(
            id = this.serverId,
            type = this.type,
            botanicalName = this.name,
            commonNames = this.commonNames,
            urlImage = this.urlImage,
            genus = this.genus,
            ref2 = this.ref,
            article = article.parseArticle(),
        )
        else -> ObjectInfoV1(
            id = this.serverId,
            type = this.type,
            botanicalName = this.name,
            commonNames = this.commonNames,
            urlImage = this.urlImage,
            urlInfo = this.urlInfo,
            ref = this.ref,
            content = content.parseContent(),
        )
    }
}

@Suppress("EquivalentClassMapping")
private fun ObjectInfo.toData(): ObjectInfoDB = when (this) {
    is ObjectInfoV1 -> ObjectInfoDB(
        ref = ref,
        serverId = this.id,
        urlImage = urlImage,
        commonNames = commonNames,
        name = botanicalName,
        type = type,
        content = content.toJson(),
        article = null,
        urlInfo = urlInfo,
        genus = null,
    )
    is ObjectInfoV2 -> ObjectInfoDB(
        ref = ref2,
        serverId = this.id,
        urlImage = urlImage,
        commonNames = commonNames,
        name = botanicalName,
        type = type,
        content = null,
        article = article.toJson(),
        urlInfo = null,
        genus = genus,
    )
}

@JvmName("parseContent")
private fun String?.parseContent(): List<ObjectInfoV1.ContentItem> {
    // requireNotNull throws IllegalArgumentException when Moshi returns null for the content JSON.
    return requireNotNull(
        MoshiHolder.INSTANCE.adapter<List<ObjectInfoV1.ContentItem>>(
            Types.newParameterizedType(List::class.java, ObjectInfoV1.ContentItem::class.java)
        ).fromJson(this)
    )
}

/**
 * Uses the same parameterized List<ContentItem> adapter as parseContent, so written content can be
 * read back.
 */
private fun List<ObjectInfoV1.ContentItem>.toJson(): String {
    return MoshiHolder.INSTANCE.adapter<List<ObjectInfoV1.ContentItem>>(
        Types.newParameterizedType(List::class.java, ObjectInfoV1.ContentItem::class.java)
    ).toJson(this)
}

/**
 * Parses the article JSON, failing with a message that contains the raw text, then cleans its
 * disease and pest lists.
 */
@JvmName("parseArticle")
private fun String?.parseArticle(): PlantArticle {
    return requireNotNull(MoshiHolder.INSTANCE.adapter(PlantArticle::class.java).fromJson(this)) {
        "Can't parse article $this"
    }
        .let {
            // A list that loses all its items becomes null rather than an empty list.
            it.copy(
                diseasesDesc = it.diseasesDesc?.filterNotNullTitle(),
                pestsDesc = it.pestsDesc?.filterNotNullTitle(),
            )
        }
}

private fun PlantArticle.toJson(): String {
    return requireNotNull(MoshiHolder.INSTANCE.adapter(PlantArticle::class.java).toJson(this))
}

/**
 * Keeps only the items with a non-null title. The return inside ifEmpty leaves this function with
 * null. For example, titles "Aphids" and null give a one-item list, while two null titles give
 * null.
 */
private fun Article.DiseaseList.filterNotNullTitle(): Article.DiseaseList? {
    return items
        .filter { it.title != null }
        .ifEmpty { return null }
        .let {
            copy(items = it)
        }
}
