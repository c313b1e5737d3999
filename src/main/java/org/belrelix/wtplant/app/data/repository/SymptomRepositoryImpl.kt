/*
 * Keeps an in-memory map of symptom info keyed by id, for one language at a time. loadAllByLang
 * fills the map from the local data source, and getSymptomById answers only from that map.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.local.diseases.ISymptomsLocalDataSource
import org.belrelix.wtplant.app.data.datasources.model.SymptomInfo
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.repository.ISymptomsRepository

internal class SymptomRepositoryImpl(
    private val symptomsLocalDataSource: ISymptomsLocalDataSource,
) : ISymptomsRepository {

    private val cacheMapSymptoms: HashMap<String, SymptomInfo> = hashMapOf()

    /**
     * Returns null until loadAllByLang has run, or when the id is absent for the loaded language.
     */
    override fun getSymptomById(id: String): SymptomInfo? {
        return cacheMapSymptoms[id]
    }

    override fun loadAllByLang(lang: Lang) {
        val symptoms = symptomsLocalDataSource.getSymptomsInfo(lang)
        with(cacheMapSymptoms) {
            // Clearing first drops the previous language's entries; if two symptoms share an id,
            // the later one in the list wins.
            clear()
            putAll(symptoms.map { it.id to it })
        }
    }
}
