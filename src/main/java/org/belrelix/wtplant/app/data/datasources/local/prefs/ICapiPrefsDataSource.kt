/*
 * Contract to read and write one nullable string of initial data, where null is an accepted value
 * to store.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

interface ICapiPrefsDataSource {
    suspend fun getInitialData(): String?
    suspend fun setInitialData(data: String?)
}
