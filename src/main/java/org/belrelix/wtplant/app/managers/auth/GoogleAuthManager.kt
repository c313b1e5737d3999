package org.belrelix.wtplant.app.managers.auth

import a5.d_2
import android.content.Context
import android.os.Bundle
import auth.AuthCredential
import auth.GoogleAuthCredential
import h5.f_2
import h5.h_2
import h5.m_2
import h5.o_2
import h5.p_2
import i5.b_2
import org.belrelix.wtplant.app.data.model.error.UserCancelAuthException
import org.belrelix.wtplant.app.providers.IActivityProvider
import timber.log.Timber

class GoogleAuthManager(
    context: Context,
    private val activityProvider: IActivityProvider
) {
    private val credentialManager: f_2 = h_2(context, 0)

    private fun toAuthCredentialResult(result: p_2): Result<AuthCredential> {
        val credential = result.a
        Timber.tag(TAG)
        Timber.d("getAuthCredentialResult: $credential")
        // Only credentials carrying the Google ID token type string are accepted; any other
        // credential becomes a failure rather than an exception.
        if (
            credential is m_2
            && credential.a == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        ) {
            // A failing Bundle cast or parse is returned as a failure instead of being thrown.
            return runCatching {
                val credentials = d_2.a(credential.b as Bundle)
                Timber.tag(TAG)
                Timber.d("getAuthCredentialResult: ${credentials.d}")
                GoogleAuthCredential(idToken = credentials.c)
            }
        }
        return Result.failure(IllegalStateException("Unexpected type of credential"))
    }

    suspend fun getAuthCredential(): Result<AuthCredential> {
        Timber.tag(TAG)
        Timber.d("getCredentials")
        val getCredentialRequest = o_2(
            listOf(
                ic.b_2(),
            )
        )

        // Only b_2 and i5.d_2 are caught; any other exception reaches the caller.
        return try {
            val activity = activityProvider.provideActivity() ?: return Result.failure(NullPointerException("No activity to provide"))
            val result = credentialManager.b(activity, getCredentialRequest)
            toAuthCredentialResult(result)
        } catch (e: b_2) {
            // No credential available: treated as the user cancelling the sign-in
            Result.failure(UserCancelAuthException())
        } catch (e: i5.d_2) {
            Result.failure(e)
        }
    }

    suspend fun getLastAuthCredential(): AuthCredential? {
        Timber.tag(TAG)
        Timber.d("getLastAuthCredential")
        val getCredentialRequest = o_2(
            listOf(
                ic.a_2()
            )
        )

        // Both a thrown exception and a failed conversion end up as null, so callers cannot tell
        // why no credential came back.
        return runCatching {
            // The return inside runCatching leaves getLastAuthCredential itself, so a missing
            // activity yields null directly.
            val activity = activityProvider.provideActivity() ?: return null
            val result = credentialManager.b(activity, getCredentialRequest)
            toAuthCredentialResult(result)
        }.getOrNull()?.getOrNull()
    }

    suspend fun signOut(): Result<Unit> {
        Timber.tag(TAG)
        Timber.d("signOut")
        return runCatching {
            credentialManager.a(h5.a_2())
        }
    }

    companion object {
        private const val TAG = "GoogleAuthManager"
    }
}
