/*
 * Starts token update work, updates the token either as obtained or as given, optionally forcing a
 * refresh, and clears it.
 */
package org.belrelix.wtplant.app.repository

interface IPushNotificationsTokenRepository {

    fun startUpdateTokenWork()
    suspend fun updateToken(forceRefresh: Boolean = false): Result<Unit>
    suspend fun updateToken(
        token: String,
        forceRefresh: Boolean = false
    ): Result<Unit>
    suspend fun clearToken()
}
