/*
 * Stores the ask-permission attempt count, read with a caller default, and a nullable token hash.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

interface IPushNotificationsPrefsLocalDataSource {

    suspend fun getAskNotificationsPermissionAttempt(default: Int): Int

    suspend fun setAskNotificationsPermissionAttempt(attempt: Int)

    suspend fun getLastTokenHash(): Int?

    suspend fun saveTokenHash(hash: Int?)
}
