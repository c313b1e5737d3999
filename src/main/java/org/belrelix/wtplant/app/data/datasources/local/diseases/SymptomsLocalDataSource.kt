/*
 * Reads the symptom list for a language from a bundled JSON asset, picking the folder from lang's
 * data value, and maps each decoded SymptomArticle to a SymptomInfo.
 */
package org.belrelix.wtplant.app.data.datasources.local.diseases

import kotlinx.serialization.json.Json
import org.belrelix.wtplant.app.data.datasources.local.toData
import org.belrelix.wtplant.app.data.datasources.model.SymptomInfo
import org.belrelix.wtplant.app.data.datasources.model.diagnose.SymptomArticle
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.managers.IAppAssetsManager

class SymptomsLocalDataSource(
    private val assetsManager: IAppAssetsManager,
    private val jsonMapper: Json
) : ISymptomsLocalDataSource {

    override fun getSymptomsInfo(lang: Lang): List<SymptomInfo> {
        val res = lang.toData().value
        val path = "diseases/$res/disease-symptoms-list.json"
        val jsonString = assetsManager.readTextFromFile(path)
        // A null read is turned into an exception so it lands in runCatching like a parse error;
        // either case gives an empty list instead of failing the caller.
        val diagnosisList = runCatching {
            jsonString?.let { jsonMapper.decodeFromString<List<SymptomArticle>>(it) }
                ?: throw NullPointerException("json is null")
        }.getOrDefault(emptyList())
        return diagnosisList.map { it.toDomain() }
    }

}
