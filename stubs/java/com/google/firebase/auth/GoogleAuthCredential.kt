// Stand-in for Firebase Authentication's GoogleAuthCredential (see FirebaseAuth.kt): a Google ID
// token and/or access token.
package com.google.firebase.auth

class GoogleAuthCredential(val idToken: String?, val accessToken: String? = null) : AuthCredential(GoogleAuthProvider.PROVIDER_ID)
