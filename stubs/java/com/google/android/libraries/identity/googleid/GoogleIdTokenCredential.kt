// Stand-in for Google ID's GoogleIdTokenCredential (see GetSignInWithGoogleOption.kt): the account
// id and Google ID token read from a credential's data ("id", "idToken").
package com.google.android.libraries.identity.googleid

import android.os.Bundle
import androidx.credentials.CustomCredential

class GoogleIdTokenCredential private constructor(val id: String, val idToken: String, data: Bundle) :
    CustomCredential(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data) {

    companion object {
        const val TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"

        @JvmStatic
        fun createFrom(data: Bundle): GoogleIdTokenCredential {
            val id = requireNotNull(data.getString("id")) { "The bundle holds no account id" }
            val idToken = requireNotNull(data.getString("idToken")) { "The bundle holds no ID token" }
            return GoogleIdTokenCredential(id, idToken, data)
        }
    }
}
