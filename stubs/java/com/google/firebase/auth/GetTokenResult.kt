// Stand-in for Firebase Authentication's GetTokenResult (see FirebaseUser.kt): an ID token and its
// expiry (seconds since the epoch).
package com.google.firebase.auth

class GetTokenResult internal constructor(
    val token: String?,
    val expirationTimestamp: Long,
)
