// Stand-in for Google ID's GetGoogleIdOption (see GetSignInWithGoogleOption.kt): a request for a
// Google ID token, optionally only from accounts that already signed in to the app.
package com.google.android.libraries.identity.googleid

import android.os.Bundle
import androidx.credentials.CredentialOption

class GetGoogleIdOption private constructor(val serverClientId: String, val filterByAuthorizedAccounts: Boolean) :
    CredentialOption(
        GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL,
        Bundle().apply {
            putString("serverClientId", serverClientId)
            putBoolean("filterByAuthorizedAccounts", filterByAuthorizedAccounts)
        }
    ) {

    class Builder {
        private var serverClientId = ""
        private var filterByAuthorizedAccounts = true

        fun setFilterByAuthorizedAccounts(filterByAuthorizedAccounts: Boolean): Builder =
            apply { this.filterByAuthorizedAccounts = filterByAuthorizedAccounts }

        fun setServerClientId(serverClientId: String): Builder = apply { this.serverClientId = serverClientId }

        fun build(): GetGoogleIdOption {
            require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
            return GetGoogleIdOption(serverClientId, filterByAuthorizedAccounts)
        }
    }
}
