/*
 * Declares storage of daily insight content: a get keyed by ContentId and Ref, plus insert and
 * delete.
 */
package org.belrelix.wtplant.app.data.datasources.local.content

import org.belrelix.wtplant.app.data.datasources.model.content.DailyInsightContent

interface IDailyInsightLocalDataSource {

    suspend fun getDailyInsightContent(
        contentId: ContentId,
        ref: Ref
    ): DailyInsightContent?

    suspend fun insertDailyInsightContent(content: DailyInsightContent)

    /**
     * Deletes by ContentId alone, without the Ref used for lookup.
     */
    suspend fun deleteDailyInsightContent(contentId: ContentId)

}
