package org.belrelix.wtplant.app.data.datasources.remote.content

import org.belrelix.wtplant.app.data.datasources.model.content.ContentContainer
import org.belrelix.wtplant.app.data.model.Lang

interface IContentRemoteDataSource {

    /**
     * Fetches the full content list for one language, split into live and deleted entries.
     */
    suspend fun getContentContainer(
        lang: Lang
    ): Result<ContentContainer>

    /**
     * The four item calls share one shape: lang, content id and ref select a single item.
     */
    suspend fun getDailyInsightContent(
        lang: Lang,
        contentId: String,
        ref: String
    ): Result<Any?>

    suspend fun getPopularPlantContent(
        lang: Lang,
        contentId: String,
        ref: String
    ): Result<Any?>

    suspend fun getSurveyContent(
        lang: Lang,
        contentId: String,
        ref: String
    ): Result<Any?>

    suspend fun getUsefulTipsContent(
        lang: Lang,
        contentId: String,
        ref: String
    ): Result<Any?>

}
