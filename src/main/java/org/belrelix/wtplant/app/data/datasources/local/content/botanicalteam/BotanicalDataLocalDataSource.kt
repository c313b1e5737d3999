/*
 * Reads botanical-team content from bundled JSON assets and turns it into data models. Each asset
 * path is built from a folder, the language's LangDb string form and a file name. Each method
 * reads the text through the assets manager, decodes it with the injected Json inside runCatching,
 * and passes the result to the mappers in this package. A missing file or any decoding failure
 * becomes null rather than an exception. Nothing is cached, so every call rereads and decodes its
 * file again.
 */
package org.belrelix.wtplant.app.data.datasources.local.content.botanicalteam

import kotlinx.serialization.json.Json
import org.belrelix.wtplant.app.data.datasources.local.toData
import org.belrelix.wtplant.app.data.datasources.model.content.BotanicalTeamContent
import org.belrelix.wtplant.app.data.datasources.model.content.BotanicalTeamContentResponse
import org.belrelix.wtplant.app.data.datasources.model.content.BotanicalTeamResponse
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.managers.IAppAssetsManager

class BotanicalDataLocalDataSource(
    private val assetsManager: IAppAssetsManager,
    private val jsonMapper: Json
) : IBotanicalDataLocalDataSource {

    /**
     * Decodes the details file as a single object. ref is not taken from the file: it is passed
     * through to the result, so the caller decides which item the article belongs to.
     */
    override suspend fun getBotanicalTeamContent(lang: Lang, ref: String): BotanicalTeamContent? {
        val langBd = lang.toData()
        val jsonText = assetsManager.readTextFromFile("$FOLDER_NAME/$langBd/$FILE_NAME_BOTANICAL_ARTICLE_DETAILS")
        val articles = runCatching {
            val botanicalTeamResponse = jsonMapper.decodeFromString(
                deserializer = BotanicalTeamContentResponse.serializer(),
                string = jsonText ?: throw NullPointerException("json is null")
            )
            botanicalTeamResponse ?: throw NullPointerException("json is null")
        }.getOrNull()
        return articles?.toData(ref)
    }

    /**
     * Returns null when the file is missing, when the JSON is bad, or when the mapper rejects the
     * item for lacking a required field.
     */
    override suspend fun getBotanicalTeamContentItem(lang: Lang): ContentItem? {
        val langBd = lang.toData()
        val jsonText = assetsManager.readTextFromFile("$FOLDER_NAME/$langBd/$FILE_NAME_BOTANICAL_ARTICLE")
        val response = runCatching {
            val botanicalTeamResponse = jsonMapper.decodeFromString(
                deserializer = BotanicalTeamResponse.serializer(),
                string = jsonText ?: throw NullPointerException("json is null")
            )
            botanicalTeamResponse ?: throw NullPointerException("json is null")
        }.getOrNull()
        return response?.toData(langBd)
    }

    companion object {
        private const val FOLDER_NAME = "explore_botanical"
        private const val FILE_NAME_BOTANICAL_ARTICLE = "explore-content-botanical-article.json"
        private const val FILE_NAME_BOTANICAL_ARTICLE_DETAILS = "explore-content-botanical-article-details.json"
    }
}
