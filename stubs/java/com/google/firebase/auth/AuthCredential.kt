// Stand-in for Firebase Authentication's AuthCredential (see FirebaseAuth.kt): what an identity
// provider gave for a sign-in. A provider that cannot be reached here makes the sign-in cancelled.
package com.google.firebase.auth

abstract class AuthCredential internal constructor(val provider: String) {
    internal fun cancelled(): FirebaseAuthException =
        FirebaseAuthException("ERROR_WEB_CONTEXT_CANCELED", "The sign-in with $provider was cancelled: the provider cannot be reached.")
}
