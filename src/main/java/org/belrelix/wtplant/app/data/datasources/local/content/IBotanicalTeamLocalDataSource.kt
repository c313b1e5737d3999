/*
 * Declares storage of botanical team content, keyed only by ContentId, with get, insert and
 * delete.
 */
package org.belrelix.wtplant.app.data.datasources.local.content

import org.belrelix.wtplant.app.data.datasources.model.content.BotanicalTeamContent

interface IBotanicalTeamLocalDataSource {

    /**
     * Unlike the other content-type getters, this one takes no Ref.
     */
    suspend fun getBotanicalTeamContent(
        contentId: ContentId,
    ): BotanicalTeamContent?

    suspend fun insertBotanicalTeamsContent(content: BotanicalTeamContent)

    suspend fun deleteBotanicalTeamContent(contentId: ContentId)

}
