/*
 * Loads the disease articles for one language from two bundled JSON assets and merges them into a
 * single list of DiseaseInfo. getDiseasesInfo reads the detailed-content file and the group file
 * through private loaders. It maps each list with the mappers in Mapping.kt and returns the group
 * entries first. Each loader turns a missing file or a failed decode into an empty list, so one
 * bad file still leaves the other file's items in the result. Reads are blocking and repeat on
 * every call.
 */
package org.belrelix.wtplant.app.data.datasources.local.diseases

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber

import org.belrelix.wtplant.app.data.datasources.local.toData
import org.belrelix.wtplant.app.data.datasources.model.DiseaseInfo
import org.belrelix.wtplant.app.data.datasources.model.diagnose.DetailedDiseaseArticle
import org.belrelix.wtplant.app.data.datasources.model.diagnose.GroupDiseaseArticle
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.managers.IAppAssetsManager
import org.belrelix.wtplant.database.model.LangDb

class DiseasesLocalDataSource(
    private val assetsManager: IAppAssetsManager,
    private val jsonMapper: Json
) : IDiseasesLocalDataSource {

    /**
     * Returns an empty list, not null, when the file is absent or is not a valid array of
     * DetailedDiseaseArticle.
     */
    private fun getDetailedDiseaseArticle(langDb: LangDb): List<DetailedDiseaseArticle> {
        val jsonText = assetsManager.readTextFromFile("$FOLDER_NAME/$langDb/$FILE_NAME_DETAILED_CONTENT")
        return runCatching {
            val detailedDiseaseArticle = jsonMapper.decodeFromString(
                deserializer = ListSerializer(DetailedDiseaseArticle.serializer()),
                string = jsonText ?: throw NullPointerException("json is null")
            )
            detailedDiseaseArticle ?: throw NullPointerException("json is null")
        }.getOrNull().orEmpty()
    }

    private fun getGroupDiseaseArticle(langDb: LangDb): List<GroupDiseaseArticle> {
        val jsonText = assetsManager.readTextFromFile("$FOLDER_NAME/$langDb/$FILE_NAME_GROUP_ARTICLES")
        return runCatching {
            val groupDiseaseArticle = jsonMapper.decodeFromString(
                deserializer = ListSerializer(GroupDiseaseArticle.serializer()),
                string = jsonText ?: throw NullPointerException("json is null")
            )
            groupDiseaseArticle ?: throw NullPointerException("json is null")
        }.getOrNull().orEmpty()
    }

    /**
     * Example: 3 group articles and 5 detailed ones give 8 items, with the 3 group items first. If
     * both files fail, the result is empty.
     */
    override fun getDiseasesInfo(lang: Lang): List<DiseaseInfo> {
        val langBd = lang.toData()
        // The Timber marks bracket only the two file reads, not the mapping.
        Timber.d("start")
        val detailedDiseaseArticle = getDetailedDiseaseArticle(langBd)
        val groupDiseaseArticle = getGroupDiseaseArticle(langBd)
        Timber.d("end")
        val detailed = detailedDiseaseArticle.toDomain()
        val group = groupDiseaseArticle.toDomain()
        return group + detailed
    }

    companion object {
        private const val FOLDER_NAME = "diseases"
        private const val FILE_NAME_DETAILED_CONTENT = "disease-articles-list-detailed-content.json"
        private const val FILE_NAME_GROUP_ARTICLES = "disease-group-of-articles-list.json"
    }
}
