/*
 * Suspend access to a device-in-EAA flag and a nullable device test hash ID.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

interface IUserConsentDebugPrefsDataSource {

    suspend fun isDeviceInEAA(): Boolean

    suspend fun setDeviceInEAA(status: Boolean)

    suspend fun getDeviceTestHashId(): String?

    suspend fun setDeviceTestHashId(id: String)
}
