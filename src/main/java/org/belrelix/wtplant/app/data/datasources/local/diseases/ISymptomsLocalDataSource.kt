/*
 * Provides the symptom entries for a language as a list of SymptomInfo.
 */
package org.belrelix.wtplant.app.data.datasources.local.diseases

import org.belrelix.wtplant.app.data.datasources.model.SymptomInfo
import org.belrelix.wtplant.app.data.model.Lang

interface ISymptomsLocalDataSource {
    fun getSymptomsInfo(lang: Lang): List<SymptomInfo>
}
