/*
 * Declares the remote contract for explore content: one call loads the whole content list for a
 * language, and four calls each load a single item of one kind by content id and ref. Every method
 * suspends and reports its outcome as a Result.
 */
package org.belrelix.wtplant.app.data.datasources.remote.content

import org.belrelix.wtplant.app.data.datasources.model.content.ContentContainer
import org.belrelix.wtplant.app.data.datasources.model.content.DailyInsightContent
import org.belrelix.wtplant.app.data.datasources.model.content.PopularPlantContent
import org.belrelix.wtplant.app.data.datasources.model.content.SurveyContent
import org.belrelix.wtplant.app.data.datasources.model.content.UsefulTipsContent
import org.belrelix.wtplant.app.data.model.Lang

interface IContentRemoteDataSource {

    /**
     * The returned container keeps available items apart from deleted ones.
     */
    suspend fun getContentContainer(
        lang: Lang
    ): Result<ContentContainer>

    suspend fun getDailyInsightContent(
        lang: Lang,
        contentId: String,
        ref: String
    ): Result<DailyInsightContent>

    suspend fun getPopularPlantContent(
        lang: Lang,
        contentId: String,
        ref: String
    ): Result<PopularPlantContent>

    suspend fun getSurveyContent(
        lang: Lang,
        contentId: String,
        ref: String
    ): Result<SurveyContent>

    suspend fun getUsefulTipsContent(
        lang: Lang,
        contentId: String,
        ref: String
    ): Result<UsefulTipsContent>

}
