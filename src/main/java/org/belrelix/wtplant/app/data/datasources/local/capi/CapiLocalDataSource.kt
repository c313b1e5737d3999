/*
 * Reads and saves the capi data string by passing both calls straight to the prefs data source's
 * initial-data getter and setter, adding no logic.
 */
package org.belrelix.wtplant.app.data.datasources.local.capi

import org.belrelix.wtplant.app.data.datasources.local.prefs.ICapiPrefsDataSource

class CapiLocalDataSource(
    private val capiPrefsDataSource: ICapiPrefsDataSource
) : ICapiLocalDataSource {

    override suspend fun getCapiData(): String? = capiPrefsDataSource.getInitialData()

    override suspend fun saveCapiData(data: String) = capiPrefsDataSource.setInitialData(data)
}
