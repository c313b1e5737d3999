// Stand-in for Google ID's (com.google.android.libraries.identity.googleid:googleid)
// GetSignInWithGoogleOption, the request option of the stand-in Credential Manager (see
// androidx/credentials/CredentialManager.kt): the "Sign in with Google" button's request for a
// given server client id.
package com.google.android.libraries.identity.googleid

import android.os.Bundle
import androidx.credentials.CredentialOption

class GetSignInWithGoogleOption private constructor(val serverClientId: String) :
    CredentialOption(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, Bundle().apply { putString("serverClientId", serverClientId) }) {

    class Builder(private val serverClientId: String) {
        fun build(): GetSignInWithGoogleOption {
            require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
            return GetSignInWithGoogleOption(serverClientId)
        }
    }
}
