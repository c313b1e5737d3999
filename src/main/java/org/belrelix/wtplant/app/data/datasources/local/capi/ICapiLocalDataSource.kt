/*
 * Contract for reading and saving the capi data as a string; a read may return null.
 */
package org.belrelix.wtplant.app.data.datasources.local.capi

interface ICapiLocalDataSource {

    suspend fun getCapiData(): String?

    suspend fun saveCapiData(data: String)
}
