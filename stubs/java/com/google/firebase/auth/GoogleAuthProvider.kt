// Stand-in for Firebase Authentication's GoogleAuthProvider (see FirebaseAuth.kt).
package com.google.firebase.auth

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential {
        require(idToken != null || accessToken != null) { "Must specify an idToken or an accessToken." }
        return GoogleAuthCredential(idToken, accessToken)
    }
}
