/*
 * Suspending access to Firebase tokens, wrapping success or failure in Result.
 */
package org.belrelix.wtplant.api

interface IFirebaseTokenProvider {

    suspend fun getFirebaseToken(forceRefresh: Boolean): Result<String?>

    suspend fun getFirebasePushToken(): Result<String?>
}
