/*
 * Signs users in with Google or Facebook by getting a provider credential and handing it to the
 * Firebase auth repository. It also signs out or deletes the account for a given provider. Both
 * sign-ins share one inline helper. The helper checks connectivity first, then folds the
 * credential Result into either the repository call or the original failure. Deleting the user
 * calls the repository first and runs the provider sign-out only after deletion succeeds.
 */
package org.belrelix.wtplant.app.data.interactors

import com.google.firebase.auth.AuthCredential
import org.belrelix.wtplant.app.data.model.AuthProvider
import org.belrelix.wtplant.app.data.model.AuthUserData
import org.belrelix.wtplant.app.data.model.error.InternetConnectionException
import org.belrelix.wtplant.app.managers.INetworkStateManager
import org.belrelix.wtplant.app.managers.auth.FacebookAuthManager
import org.belrelix.wtplant.app.managers.auth.GoogleAuthManager
import org.belrelix.wtplant.app.repository.IFirebaseAuthRepository

class AuthProviderInteractor(
    private val networkStateManager: INetworkStateManager,
    private val googleAuthManager: GoogleAuthManager,
    private val facebookAuthManager: FacebookAuthManager,
    private val firebaseAuthRepository: IFirebaseAuthRepository
) : IAuthProviderInteractor {

    override suspend fun signInWithGoogle(): Result<AuthUserData> =
        signIn(AuthProvider.GOOGLE) {
            googleAuthManager.getAuthCredential()
        }

    override suspend fun signInWithFacebook(): Result<AuthUserData> =
        signIn(AuthProvider.FACEBOOK) {
            facebookAuthManager.getAuthCredential()
        }

    // Inline so that the credential lambda may call suspending functions.
    private suspend inline fun signIn(
        authProvider: AuthProvider,
        getAuthCredential: () -> Result<AuthCredential?>,
    ): Result<AuthUserData> {
        // No credential is requested while offline; the caller gets InternetConnectionException
        // instead.
        if (!networkStateManager.isConnected()) {
            return Result.failure(InternetConnectionException())
        }
        // A successful credential, which may be null, is passed on together with the provider it
        // came from; a failure is returned unchanged.
        return getAuthCredential().fold(
            onSuccess = {
                firebaseAuthRepository.handleAuthCredential(it, authProvider)
            },
            onFailure = {
                Result.failure(it)
            }
        )
    }

    override suspend fun signOut(authProvider: AuthProvider) =
        when (authProvider) {
            AuthProvider.GOOGLE -> {
                // Firebase sign-out runs only when Google sign-out succeeds; a Google failure is
                // returned as is and Firebase sign-out is skipped.
                googleAuthManager.signOut()
                    .onSuccess { firebaseAuthRepository.signOut() }
            }
            AuthProvider.FACEBOOK -> {
                // The Facebook logout result is not inspected, so Firebase sign-out always follows
                // and success is returned.
                facebookAuthManager.logOut()
                firebaseAuthRepository.signOut()
                Result.success(Unit)
            }
            // UNKNOWN calls neither manager nor the repository and reports success.
            AuthProvider.UNKNOWN -> {
                Result.success(Unit)
            }
        }

    /**
     * Sign-out happens only after the Firebase account is deleted; if deletion fails, no sign-out
     * is attempted and the error is returned.
     */
    override suspend fun deleteUser(provider: AuthProvider): Result<Unit> =
        firebaseAuthRepository.deleteUser()
            .fold(
                onSuccess = {
                    signOut(provider)
                },
                onFailure = {
                    Result.failure(it)
                }
            )
}
