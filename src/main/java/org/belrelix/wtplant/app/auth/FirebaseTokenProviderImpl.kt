/*
 * Provides two tokens as Result values: the push-messaging registration token, and an ID token for
 * the current user, signing in anonymously first when no user exists. Both service instances are
 * obtained once, at construction. FirebaseException failures are logged through the injected
 * logger and returned as failures. Other exceptions, such as the IllegalStateException from a
 * missing user or null token, reach the caller instead.
 */
package org.belrelix.wtplant.app.auth

import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import org.belrelix.wtplant.api.FirebaseTokenProvider
import org.belrelix.wtplant.api.ResponseErrorLogger

class FirebaseTokenProviderImpl(
    private val responseErrorLogger: ResponseErrorLogger,
) : FirebaseTokenProvider {

    private val firebaseAuth = FirebaseAuth.getInstance()
    private val firebaseMessaging = FirebaseMessaging.getInstance()

    override suspend fun getFirebasePushToken(): Result<String> = try {
        val token = firebaseMessaging.token.await()
        Result.success(checkNotNull(token) { "cannot get messaging token" })
    } catch (t: FirebaseException) {
        responseErrorLogger.log(t)
        Result.failure(t)
    }

    override suspend fun getFirebaseToken(): Result<String> = try {
        // Falls back to an anonymous sign-in when no user is signed in yet
        val user = firebaseAuth.currentUser
            ?: firebaseAuth.signInAnonymously().await().user
            ?: throw IllegalStateException("cannot get user from firebase")
        // Passing false returns the cached ID token while it is still valid instead of forcing a
        // refresh.
        val token = user.getIdToken(false).await().token
        Result.success(checkNotNull(token) { "cannot get token from user" })
    } catch (t: FirebaseException) {
        responseErrorLogger.log(t)
        Result.failure(t)
    }
}
