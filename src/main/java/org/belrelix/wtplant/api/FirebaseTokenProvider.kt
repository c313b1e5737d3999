/*
 * Declares two suspending lookups, each returning a token string wrapped in a Result.
 */
package org.belrelix.wtplant.api

interface FirebaseTokenProvider {
    suspend fun getFirebaseToken(): Result<String>

    suspend fun getFirebasePushToken(): Result<String>
}
