/*
 * Declares storage of useful tips content: a get keyed by ContentId and Ref, plus insert and
 * delete.
 */
package org.belrelix.wtplant.app.data.datasources.local.content

import org.belrelix.wtplant.app.data.datasources.model.content.UsefulTipsContent

interface IUsefulTipsLocalDataSource {

    suspend fun getUsefulTipsContent(
        contentId: ContentId,
        ref: Ref
    ): UsefulTipsContent?

    suspend fun insertUsefulTipsContent(
        content: UsefulTipsContent
    )

    /**
     * Deletes by ContentId alone, without the Ref used for lookup.
     */
    suspend fun deleteUsefulTipsContent(contentId: ContentId)

}
