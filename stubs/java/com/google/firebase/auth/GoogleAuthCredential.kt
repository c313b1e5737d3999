// Stand-in for Firebase Authentication's GoogleAuthCredential (see FirebaseAuth.kt): a Google ID
// token and/or access token.
package com.google.firebase.auth

import android.util.Base64
import org.json.JSONObject

class GoogleAuthCredential(val idToken: String?, val accessToken: String? = null) : AuthCredential(GoogleAuthProvider.PROVIDER_ID) {

    /** The ID token's payload (a JWT's middle part), or null when there is none or it is unreadable. */
    internal fun claims(): JSONObject? = runCatching {
        JSONObject(String(Base64.decode(idToken!!.split(".")[1], Base64.URL_SAFE)))
    }.getOrNull()
}
