/*
 * Loads symptom info for a language and looks entries up by string id; both calls are synchronous,
 * and a lookup yields null when nothing matches.
 */
package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.app.data.datasources.model.SymptomInfo
import org.belrelix.wtplant.app.data.model.Lang

interface ISymptomsRepository {
    fun loadAllByLang(lang: Lang)
    fun getSymptomById(id: String): SymptomInfo?
}
