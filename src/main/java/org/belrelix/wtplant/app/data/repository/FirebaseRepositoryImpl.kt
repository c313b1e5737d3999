/*
 * Wraps FirebaseAuth and FirebaseMessaging in suspend calls that return Result, all on the io
 * dispatcher except signOut. The token calls log Firebase errors through responseErrorLogger. The
 * credential and delete calls log through authRemoteLogger and act on whichever user is current at
 * the time of the call, so their outcome depends on earlier sign-ins, including the anonymous one
 * that getFirebaseToken may create.
 */
package org.belrelix.wtplant.app.data.repository

import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.api.IFirebaseTokenProvider
import org.belrelix.wtplant.api.ResponseErrorLogger
import org.belrelix.wtplant.app.IDispatchersProvider
import org.belrelix.wtplant.app.data.model.AuthProvider
import org.belrelix.wtplant.app.data.model.AuthUserData
import org.belrelix.wtplant.app.repository.IFirebaseAuthRepository
import org.belrelix.wtplant.app.view.account.IAuthRemoteLogger

/**
 * The Firebase account of the app: the ID token the API client logs in with (an anonymous account
 * is created on first need) and the sign-in providers linked to it.
 */
class FirebaseRepositoryImpl(
    private val dispatchersProvider: IDispatchersProvider,
    private val authRemoteLogger: IAuthRemoteLogger,
    private val responseErrorLogger: ResponseErrorLogger,
) : IFirebaseAuthRepository, IFirebaseTokenProvider {

    /**
     * Looked up on each access rather than held in a field, so every call goes to the default
     * FirebaseAuth instance.
     */
    private val firebaseAuth: FirebaseAuth
        get() = FirebaseAuth.getInstance()

    override suspend fun getFirebaseToken(forceRefresh: Boolean): Result<String?> =
        withContext(dispatchersProvider.io) {
            // Only FirebaseException is logged and returned as a failure; any other exception
            // thrown inside propagates to the caller.
            try {
                // An existing user, anonymous or not, is reused; an anonymous account is created
                // only when nobody is signed in, and error() throws IllegalStateException if
                // sign-in returns no user.
                val user = firebaseAuth.currentUser
                    ?: firebaseAuth.signInAnonymously().await().user
                    ?: error("cannot get user from firebase")
                // forceRefresh true asks Firebase for a new ID token instead of a cached one; a
                // null token is still a success.
                Result.success(user.getIdToken(forceRefresh).await().token)
            } catch (e: FirebaseException) {
                responseErrorLogger.log(e)
                Result.failure(e)
            }
        }

    override suspend fun getFirebasePushToken(): Result<String?> =
        withContext(dispatchersProvider.io) {
            try {
                // The Firebase Cloud Messaging registration token of this app install, read on the
                // io dispatcher.
                Result.success(FirebaseMessaging.getInstance().token.await())
            } catch (e: FirebaseException) {
                responseErrorLogger.log(e)
                Result.failure(e)
            }
        }

    /**
     * An anonymous account gets the credential linked, keeping its uid (and so its data on the
     * server); when the provider account already belongs to another Firebase user, or there is no
     * anonymous account, the app signs in with the credential instead.
     */
    override suspend fun handleAuthCredential(
        credential: AuthCredential?,
        provider: AuthProvider,
    ): Result<AuthUserData> = withContext(dispatchersProvider.io) {
        // Checked before runCatching, so a missing credential fails with the provider named in the
        // message and is not logged.
        if (credential == null) {
            return@withContext Result.failure(IllegalArgumentException("No credential from ${provider.name}"))
        }
        // Any exception from linking, signing in or reading the user becomes Result.failure and is
        // logged once by onFailure.
        runCatching {
            val current = firebaseAuth.currentUser
            // A signed-in user who is not anonymous is not linked; the credential signs in
            // directly and replaces that session.
            val authResult = if (current != null && current.isAnonymous) {
                try {
                    current.linkWithCredential(credential).await()
                } catch (e: FirebaseAuthUserCollisionException) {
                    authRemoteLogger.log("${provider.name} account belongs to another user, signing in")
                    firebaseAuth.signInWithCredential(credential).await()
                }
            } else {
                firebaseAuth.signInWithCredential(credential).await()
            }
            val user = authResult.user
            // Every field except provider may be null; photoUrl is converted from Uri to String.
            AuthUserData(provider, user?.displayName, user?.email, user?.photoUrl?.toString())
        }.onFailure { authRemoteLogger.logError(it) }
    }

    /**
     * Runs on the caller's context rather than withContext(io), unlike the other methods.
     */
    override suspend fun signOut() {
        firebaseAuth.signOut()
    }

    override suspend fun deleteUser(): Result<Unit> = withContext(dispatchersProvider.io) {
        // With no signed-in user, the call succeeds without doing anything, so a second call also
        // succeeds.
        val user = firebaseAuth.currentUser ?: return@withContext Result.success(Unit)
        // FirebaseAuthRecentLoginRequiredException is still returned as a failure but is not sent
        // to authRemoteLogger; every other error is logged.
        runCatching { user.delete().await(); Unit }
            .onFailure { e ->
                if (e !is FirebaseAuthRecentLoginRequiredException) authRemoteLogger.logError(e)
            }
    }
}
