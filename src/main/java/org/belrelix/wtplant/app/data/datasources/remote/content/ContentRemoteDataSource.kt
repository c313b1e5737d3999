/*
 * Fetches explore content from the remote manager and turns the network replies into domain
 * models. Each method builds a request value from the language, plus the content id and ref for
 * single items. It sends that value through the matching manager call, converts the reply with
 * asResult, and maps a successful Result to its domain form. The list call splits items into
 * available and deleted ones; the four single-item getters share one shape and differ only in
 * builder, manager call and model type.
 */
package org.belrelix.wtplant.app.data.datasources.remote.content

import org.belrelix.wtplant.api.manager.IExploreRemoteManager
import org.belrelix.wtplant.app.data.datasources.model.content.ContentContainer
import org.belrelix.wtplant.app.data.datasources.model.content.DailyInsightContent
import org.belrelix.wtplant.app.data.datasources.model.content.PopularPlantContent
import org.belrelix.wtplant.app.data.datasources.model.content.SurveyContent
import org.belrelix.wtplant.app.data.datasources.model.content.UsefulTipsContent
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.data.model.Lang

class ContentRemoteDataSource(
    private val exploreRemoteManager: IExploreRemoteManager
): IContentRemoteDataSource {

    override suspend fun getContentContainer(
        lang: Lang
    ): Result<ContentContainer> {
        val model = buildRequestModel(lang = lang)
        val result = exploreRemoteManager.getContentList(request = model)

        // Result.map runs only on success, so a failed fetch passes through unchanged. groupBy
        // keys each item by its deleted flag; when a key has no items the lookup gives null, which
        // orEmpty turns into an empty list.
        return result.asResult().map { data ->
            val groups = data.groupBy { it.deleted }

            ContentContainer(
                available = groups[false].orEmpty().mapNotNull { it.toDomain() },
                deleted = groups[true].orEmpty().mapNotNull { it.toDomain() }
            )
        }
    }

    override suspend fun getDailyInsightContent(
        lang: Lang,
        contentId: String,
        ref: String
    ): Result<DailyInsightContent> {
        val model = buildRequestDailyInsightModel(
            lang = lang,
            contentId = contentId,
            ref = ref
        )
        val result = exploreRemoteManager.getDailyInsightContent(contentSubPath = model)

        return result.asResult().map { response -> response.toDomain(ref = ref) }
    }

    override suspend fun getPopularPlantContent(
        lang: Lang,
        contentId: String,
        ref: String
    ): Result<PopularPlantContent> {
        val model = buildRequestPopularPlantModel(
            lang = lang,
            contentId = contentId,
            ref = ref
        )
        val result = exploreRemoteManager.getPopularPlantContent(contentSubPath = model)

        return result.asResult().map { response -> response.toDomain(ref = ref) }
    }

    override suspend fun getSurveyContent(
        lang: Lang,
        contentId: String,
        ref: String
    ): Result<SurveyContent> {
        val model = buildRequestSurveyModel(
            lang = lang,
            contentId = contentId,
            ref = ref
        )
        val result = exploreRemoteManager.getSurveyContent(contentSubPath = model)

        return result.asResult().map { response -> response.toDomain(ref = ref) }
    }

    override suspend fun getUsefulTipsContent(
        lang: Lang,
        contentId: String,
        ref: String
    ): Result<UsefulTipsContent> {
        val model = buildRequestUsefulTipsModel(
            lang = lang,
            contentId = contentId,
            ref = ref
        )
        val result = exploreRemoteManager.getUsefulTipsContent(contentSubPath = model)

        return result.asResult().map { response -> response.toDomain(ref = ref) }
    }

}
