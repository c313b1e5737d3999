/*
 * Gets a Firebase AuthCredential from a Google ID token fetched through Android's Credential
 * Manager, and clears the stored credential state on sign-out. getAuthCredential runs the Sign in
 * with Google flow, while getLastAuthCredential asks only for accounts already authorized and
 * turns every failure into null. Both take an activity from activityProvider and pass the response
 * to toAuthCredentialResult.
 */
package org.belrelix.wtplant.app.managers.auth

import android.content.Context
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.GoogleAuthProvider
import org.belrelix.wtplant.app.data.model.error.UserCancelAuthException
import org.belrelix.wtplant.app.providers.IActivityProvider
import timber.log.Timber

class GoogleAuthManager(
    context: Context,
    private val activityProvider: IActivityProvider
) {
    private val credentialManager: CredentialManager = CredentialManager.create(context)

    /**
     * Only a CustomCredential of the Google ID token type is parsed; its idToken goes to
     * GoogleAuthProvider with a null access token. Any other credential gives an
     * IllegalStateException failure.
     */
    private fun toAuthCredentialResult(result: GetCredentialResponse): Result<AuthCredential> {
        val credential = result.credential
        // Timber.tag applies only to the next log call, so it is set again before each Timber.d.
        Timber.tag(TAG)
        Timber.d("getAuthCredentialResult: $credential")
        if (
            credential is CustomCredential
            && credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        ) {
            // A failing parse is returned as a failure instead of being thrown.
            return runCatching {
                val credentials = GoogleIdTokenCredential.createFrom(credential.data)
                Timber.tag(TAG)
                Timber.d("getAuthCredentialResult: ${credentials.id}")
                GoogleAuthProvider.getCredential(credentials.idToken, null)
            }
        }
        return Result.failure(IllegalStateException("Unexpected type of credential"))
    }

    suspend fun getAuthCredential(): Result<AuthCredential> {
        Timber.tag(TAG)
        Timber.d("getCredentials")
        // The request holds a single Sign in with Google option built from WEB_CLIENT_ID.
        val getCredentialRequest = GetCredentialRequest(
            listOf(
                GetSignInWithGoogleOption.Builder(WEB_CLIENT_ID).build(),
            )
        )

        // Only NoCredentialException and GetCredentialException are caught; any other exception
        // reaches the caller.
        return try {
            // If the provider has no activity, the method returns a NullPointerException failure
            // before any prompt is shown.
            val activity = activityProvider.provideActivity() ?: return Result.failure(NullPointerException("No activity to provide"))
            val result = credentialManager.getCredential(activity, getCredentialRequest)
            toAuthCredentialResult(result)
        } catch (e: NoCredentialException) {
            // No credential available: treated as the user cancelling the sign-in
            Result.failure(UserCancelAuthException())
        } catch (e: GetCredentialException) {
            // Other Credential Manager errors are passed on unchanged, so callers can check their
            // type.
            Result.failure(e)
        }
    }

    suspend fun getLastAuthCredential(): AuthCredential? {
        Timber.tag(TAG)
        Timber.d("getLastAuthCredential")
        val getCredentialRequest = GetCredentialRequest(
            listOf(
                GetGoogleIdOption.Builder().setFilterByAuthorizedAccounts(true).setServerClientId(WEB_CLIENT_ID).build()
            )
        )

        // The outer getOrNull drops any exception from getCredential, and the inner one drops a
        // failed conversion. Because runCatching is inline, the return null on the next line exits
        // the whole function.
        return runCatching {
            val activity = activityProvider.provideActivity() ?: return null
            val result = credentialManager.getCredential(activity, getCredentialRequest)
            toAuthCredentialResult(result)
        }.getOrNull()?.getOrNull()
    }

    /**
     * Any exception thrown while clearing the credential state is returned as a failure.
     */
    suspend fun signOut(): Result<Unit> {
        Timber.tag(TAG)
        Timber.d("signOut")
        return runCatching {
            credentialManager.clearCredentialState(ClearCredentialStateRequest())
        }
    }

    companion object {
        private const val TAG = "GoogleAuthManager"
        private const val WEB_CLIENT_ID = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
    }
}
