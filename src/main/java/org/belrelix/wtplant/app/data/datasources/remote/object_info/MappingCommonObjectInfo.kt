/*
 * Turns an object-info response into a domain ObjectInfo, picking the model from the runtime type
 * of its article. Each of the four article types yields the matching V2 model, which carries the
 * genus and the article's own mapping. A missing article falls back to ObjectInfoV1, built from
 * urlInfo and the content items. Shared helpers for descriptions and relative objects are used by
 * the per-type article mappers.
 */
package org.belrelix.wtplant.app.data.datasources.remote.object_info

import org.belrelix.wtplant.api.response.object_info.ArticleResponse
import org.belrelix.wtplant.api.response.object_info.InsectArticleResponse
import org.belrelix.wtplant.api.response.object_info.MushroomArticleResponse
import org.belrelix.wtplant.api.response.object_info.ObjectInfoResponse
import org.belrelix.wtplant.api.response.object_info.PlantArticleResponse
import org.belrelix.wtplant.api.response.object_info.StoneArticleResponse
import org.belrelix.wtplant.app.data.model.object_info.Article
import org.belrelix.wtplant.app.data.model.object_info.InsectObjectInfoV2
import org.belrelix.wtplant.app.data.model.object_info.MushroomObjectInfoV2
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfoV1
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfoV2
import org.belrelix.wtplant.app.data.model.object_info.StoneObjectInfoV2

internal fun ObjectInfoResponse<*>.toDomain(serverObjectId: String, ref: String): ObjectInfo {
    // The article is copied into a local val so the when can smart-cast it. As an expression with
    // no else branch, the when must be exhaustive, so a new article subtype will not compile until
    // it gets a branch here.
    return when(val article = this.article) {
        is PlantArticleResponse -> PlantObjectInfoV2(serverObjectId, genus, ref2 = ref, article = article.toDomain())
        is MushroomArticleResponse -> MushroomObjectInfoV2(serverObjectId, genus, ref2 = ref, article = article.toDomain())
        is StoneArticleResponse -> StoneObjectInfoV2(serverObjectId, genus, ref2 = ref, article = article.toDomain())
        is InsectArticleResponse -> InsectObjectInfoV2(serverObjectId, genus, ref2 = ref, article = article.toDomain())
        // Null content becomes an empty list, so ObjectInfoV1 always receives a list.
        null -> ObjectInfoV1(
            serverObjectId,
            urlInfo = urlInfo,
            ref = ref,
            content = content?.map { it.toDomain() } ?: listOf()
        )
    }
}

private fun ObjectInfoResponse.ContentItemResponse.toDomain() =
    ObjectInfoV1.ContentItem(header, text)

/**
 * Null or empty text gives null rather than a Description; for example, text "" produces no
 * description at all.
 */
internal fun ArticleResponse.Description.toDomain(): Article.Description? {
    val text = this.text
    return if (text.isNullOrEmpty()) null else Article.Description(text)
}

internal fun ArticleResponse.RelativeObject.toDomain() =
    Article.RelativeObject(objectId)
