/*
 * Declares storage of popular plant content: a get keyed by ContentId and Ref, plus insert and
 * delete.
 */
package org.belrelix.wtplant.app.data.datasources.local.content

import org.belrelix.wtplant.app.data.datasources.model.content.PopularPlantContent

interface IPopularPlantLocalDataSource {

    suspend fun getPopularPlantContent(
        contentId: ContentId,
        ref: Ref
    ): PopularPlantContent?

    suspend fun insertPopularPlantContent(content: PopularPlantContent)

    /**
     * Deletes by ContentId alone, without the Ref used for lookup.
     */
    suspend fun deletePopularPlantContent(contentId: ContentId)

}
