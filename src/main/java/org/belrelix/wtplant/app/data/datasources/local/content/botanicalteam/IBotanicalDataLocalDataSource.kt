/*
 * Contract for botanical-team content in one language: the full article for a given ref, and the
 * list item. Either may be null when unavailable.
 */
package org.belrelix.wtplant.app.data.datasources.local.content.botanicalteam

import org.belrelix.wtplant.app.data.datasources.model.content.BotanicalTeamContent
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.model.Lang

interface IBotanicalDataLocalDataSource {
    suspend fun getBotanicalTeamContent(lang: Lang, ref: String): BotanicalTeamContent?
    suspend fun getBotanicalTeamContentItem(lang: Lang): ContentItem?
}
