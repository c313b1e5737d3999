/*
 * Runs Google and Facebook sign-in through Firebase Auth and reports each outcome on a shared
 * flow. Each entry point launches a coroutine on the main dispatcher, gets a provider credential,
 * then either links it to the current Firebase user or signs in with it. If that credential
 * already belongs to another account, the code falls back to a plain sign-in. A successful auth
 * refreshes the ID token, saves the user through the repository on the IO dispatcher, syncs
 * content and weather, and then emits SignedIn. Failures are emitted as Error.
 */
package org.belrelix.wtplant.app.data.interactors

import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.data.model.AuthData
import org.belrelix.wtplant.app.data.model.AuthProvider
import org.belrelix.wtplant.app.data.model.error.InternetConnectionException
import org.belrelix.wtplant.app.managers.auth.FacebookAuthManager
import org.belrelix.wtplant.app.managers.auth.GoogleAuthManager
import org.belrelix.wtplant.app.repository.IAuthRepository
import org.belrelix.wtplant.app.view.account.IAuthRemoteLogger
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await

class AuthInteractor(
    private val googleAuthManager: GoogleAuthManager,
    private val facebookAuthManager: FacebookAuthManager,
    private val authRepository: IAuthRepository,
    private val contentInteractor: IContentInteractor,
    private val weatherInteractor: IWeatherInteractor,
    private val authRemoteLogger: IAuthRemoteLogger
) {

    private var firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * SupervisorJob keeps one failed sign-in coroutine from cancelling the scope for later
     * attempts.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * With no replay or buffer, emit suspends until current collectors receive the value, and a
     * result emitted while nobody collects is lost.
     */
    private val _signInResult = MutableSharedFlow<SignInResult>()

    /**
     * The interface is sealed, so collectors can match Error and SignedIn exhaustively in a when.
     */
    sealed interface SignInResult {

        data class Error(val exception: Throwable) : SignInResult
        data class SignedIn(val provider: AuthProvider) : SignInResult
    }

    fun getActiveUser(): StateFlow<ActiveUser?> {
        return authRepository.getActiveUser()
    }

    val signInResult: SharedFlow<SignInResult> = _signInResult.asSharedFlow()

    fun provideGoogleSignInIntent(): Intent = googleAuthManager.getGoogleSignInIntent()

    /**
     * Takes the result intent returned by the Google sign-in activity.
     */
    fun onGoogleLoginResult(intent: Intent) {
        coroutineScope.launch {
            val provider = AuthProvider.GOOGLE
            val credential = try {
                googleAuthManager.getCredentials(intent)
            } catch (err: Exception) {
                // A Google network failure is wrapped in InternetConnectionException and is not
                // sent to the remote logger; every other error is logged first.
                if (err is ApiException && err.statusCode == CommonStatusCodes.NETWORK_ERROR) {
                    _signInResult.emit(SignInResult.Error(InternetConnectionException(err)))
                } else {
                    authRemoteLogger.logError(err)
                    _signInResult.emit(SignInResult.Error(err))
                }
                // A null credential makes the let below skip, so no Firebase call follows an
                // error.
                null
            }
            credential?.let { handleCredentials(it, provider) }
        }
    }

    fun facebookLogin(fragment: Fragment) {
        coroutineScope.launch {
            val provider = AuthProvider.FACEBOOK
            val credential = try {
                facebookAuthManager.getCredentials(fragment)
            } catch (exception: Exception) {
                authRemoteLogger.logError(exception)
                _signInResult.emit(SignInResult.Error(exception))
                null
            }
            credential?.let { handleCredentials(it, provider) }
        }
    }

    /**
     * When a user is already signed in, the credential is linked to that account; otherwise it
     * signs in fresh. currentUser is read once and passed on, so error handling sees the same
     * user.
     */
    private suspend fun handleCredentials(credential: AuthCredential, provider: AuthProvider) {
        val currentUser = firebaseAuth.currentUser
        val authTask = if (currentUser != null) {
            currentUser.linkWithCredential(credential)
        } else firebaseAuth.signInWithCredential(credential)
        authTask.awaitResult()
            .onSuccess { handleAuthResult(it, provider) }
            .onFailure { throwable ->
                authRemoteLogger.logError(throwable)
                handleAuthException(throwable, currentUser, credential, provider)
            }
    }

    private suspend fun handleAuthException(
        authException: Throwable,
        currentUser: FirebaseUser?,
        credential: AuthCredential,
        provider: AuthProvider
    ) {
        // A collision means the credential already belongs to another Firebase account. With a
        // current user, the code signs in with the credential directly and so switches to that
        // account; with no current user, it emits CollisionException.
        if (authException is FirebaseAuthUserCollisionException) {
            currentUser ?: return _signInResult.emit(
                SignInResult.Error(CollisionException)
            )
            firebaseAuth.signInWithCredential(credential).awaitResult()
                .onSuccess { handleAuthResult(it, provider) }
                .onFailure { _signInResult.emit(SignInResult.Error(it)) }
        } else {
            // Signs out the local session so the next attempt does not reuse the rejected user.
            if (authException is FirebaseAuthInvalidUserException) {
                firebaseAuth.signOut()
            }

            _signInResult.emit(SignInResult.Error(authException))
        }
    }

    private suspend fun handleAuthResult(authResult: AuthResult, provider: AuthProvider) {
        // A result without a user emits an error and stops before any token refresh or save.
        val firebaseUser = authResult.user ?: return _signInResult.emit(
            SignInResult.Error(IllegalStateException("Current user is null"))
        )
        firebaseUser.getIdToken(true)
        // Forces a fresh ID token and waits for it; its Result is not checked before saveUser
        // runs.
        firebaseUser.getIdToken(true).awaitResult()
        saveUser(firebaseUser, provider)
    }

    private suspend fun saveUser(firebaseUser: FirebaseUser, provider: AuthProvider) {
        withContext(Dispatchers.IO) {
            // Picks the profile entry for this provider and falls back field by field to the
            // top-level user. For example, if the Facebook entry has no email, firebaseUser.email
            // is used.
            val providerData = firebaseUser.providerData.find { userInfo ->
                userInfo.providerId == provider.firebaseProviderId
            }
            val email = providerData?.email ?: firebaseUser.email
            authRepository.authenticate(
                AuthData(
                    name = providerData?.displayName ?: firebaseUser.displayName,
                    email = email,
                    providerId = provider.firebaseProviderId,
                    profileIcon = providerData?.photoUrl ?: firebaseUser.photoUrl
                )
            ).onSuccess { authInfo ->
                contentInteractor.syncContentByCurrentUser(authInfo.isOtherUser)
                // Both syncs get isOtherUser from the repository's result, and SignedIn is emitted
                // only after both calls return.
                weatherInteractor.syncConfigForCurrentUser(authInfo.isOtherUser)
                _signInResult.emit(SignInResult.SignedIn(provider))
            }.onFailure { error ->
                _signInResult.emit(SignInResult.Error(error))
            }
        }
    }

    /**
     * As a singleton, collectors can match it by identity.
     */
    object CollisionException : Exception("Collision")
}

/**
 * Awaits the Task and turns any thrown exception into Result.failure, so callers chain onSuccess
 * and onFailure instead of try and catch.
 */
private suspend fun <T> Task<T>.awaitResult(): Result<T> {
    return try {
        Result.success(await())
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
