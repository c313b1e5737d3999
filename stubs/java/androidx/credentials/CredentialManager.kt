// Stand-in for Jetpack Credential Manager's CredentialManager (androidx.credentials:credentials).
// The served library runs, but under Robolectric the platform credential service it calls never
// answers, so a sign-in would wait forever; written from the program's caller
// (app/managers/auth/GoogleAuthManager.kt). No credential provider and no account exist here:
// getCredential ends with NoCredentialException (the caller takes it as a cancelled sign-in), and
// clearing the credential state succeeds at once.
package androidx.credentials

import android.content.Context
import androidx.credentials.exceptions.NoCredentialException

interface CredentialManager {

    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse

    suspend fun clearCredentialState(request: ClearCredentialStateRequest)

    companion object {
        @JvmStatic
        fun create(context: Context): CredentialManager = NoProviderCredentialManager
    }

    private object NoProviderCredentialManager : CredentialManager {
        override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse =
            throw NoCredentialException("No credentials available: no credential provider on this device.")

        override suspend fun clearCredentialState(request: ClearCredentialStateRequest) = Unit
    }
}
