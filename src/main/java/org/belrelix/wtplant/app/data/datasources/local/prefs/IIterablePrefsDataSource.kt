/*
 * Declares the saved Iterable user state: an allowed flag watched as a Flow, plus suspend getters
 * and setters for email, previous email, user id, a registration flag and a properties timestamp.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import kotlinx.coroutines.flow.Flow

interface IIterablePrefsDataSource {

    val isAllowed: Flow<Boolean>

    suspend fun setIsAllowed(isAllowed: Boolean)

    suspend fun setPreviousUserEmail(email: String)
    suspend fun getPreviousUserEmail(): String?

    suspend fun setUserEmail(email: String)
    suspend fun getUserEmail(): String?

    suspend fun setUserId(userId: String)
    suspend fun getUserId(): String?

    suspend fun isRegisteredUser(flag: Boolean)
    suspend fun wasRegisteredUser(): Boolean

    suspend fun setUserPropertiesTimestamp(millis: Long)
    suspend fun getUserPropertiesTimestamp(): Long

    suspend fun clear()

}
