/*
 * Provides every disease entry for a language as one list of DiseaseInfo.
 */
package org.belrelix.wtplant.app.data.datasources.local.diseases

import org.belrelix.wtplant.app.data.datasources.model.DiseaseInfo
import org.belrelix.wtplant.app.data.model.Lang

interface IDiseasesLocalDataSource {
    fun getDiseasesInfo(lang: Lang): List<DiseaseInfo>
}
