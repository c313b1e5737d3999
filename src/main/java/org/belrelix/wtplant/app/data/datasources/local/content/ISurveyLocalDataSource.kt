/*
 * Declares storage of survey content keyed by ContentId and Ref. It also exposes the selected
 * answer id, which can be read on its own without loading the whole survey.
 */
package org.belrelix.wtplant.app.data.datasources.local.content

import org.belrelix.wtplant.app.data.datasources.model.content.SurveyContent

interface ISurveyLocalDataSource {

    suspend fun getSurveyContent(
        contentId: ContentId,
        ref: Ref
    ): SurveyContent?

    suspend fun getSurveyAnswerId(
        contentId: ContentId,
        ref: Ref
    ): String?

    suspend fun insertSurveyContent(content: SurveyContent)

    suspend fun deleteSurveyContent(contentId: ContentId)

    suspend fun deleteAllSurveyContent()

}
