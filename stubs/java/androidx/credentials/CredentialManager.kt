// Stand-in for Jetpack Credential Manager's CredentialManager (androidx.credentials:credentials).
// The served library runs, but under Robolectric the platform credential service it calls never
// answers, so a sign-in would wait forever; written from the program's caller
// (app/managers/auth/GoogleAuthManager.kt). The device's Google account is the only credential
// provider: getCredential answers for the first account of type "com.google" that AccountManager
// holds with a Google ID token credential (GoogleIdTokenCredential.createFrom), whose ID token is an
// unsigned JWT (header {"alg":"none","typ":"JWT"}; payload iss "https://accounts.google.com", sub
// and email the account name, name the e-mail's local part, iat, exp an hour later). With no such
// account it ends with NoCredentialException (the caller takes it as a cancelled sign-in).
// Clearing the credential state succeeds at once.
package androidx.credentials

import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import android.util.Base64
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.json.JSONObject

interface CredentialManager {

    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse

    suspend fun clearCredentialState(request: ClearCredentialStateRequest)

    companion object {
        @JvmStatic
        fun create(context: Context): CredentialManager = DeviceAccountCredentialManager
    }

    private object DeviceAccountCredentialManager : CredentialManager {
        override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
            val account = AccountManager.get(context.applicationContext).getAccountsByType("com.google").firstOrNull()
                ?: throw NoCredentialException("No credentials available: no Google account on this device.")
            val data = Bundle().apply {
                putString("id", account.name)
                putString("idToken", idToken(account.name))
            }
            return GetCredentialResponse(GoogleIdTokenCredential.createFrom(data))
        }

        override suspend fun clearCredentialState(request: ClearCredentialStateRequest) = Unit

        private fun idToken(email: String): String {
            val now = System.currentTimeMillis() / 1000
            val header = JSONObject().put("alg", "none").put("typ", "JWT")
            val payload = JSONObject()
                .put("iss", "https://accounts.google.com")
                .put("sub", email)
                .put("email", email)
                .put("name", email.substringBefore("@"))
                .put("iat", now)
                .put("exp", now + 3600)
            return base64Url(header.toString()) + "." + base64Url(payload.toString()) + "."
        }

        private fun base64Url(text: String): String =
            Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }
}
