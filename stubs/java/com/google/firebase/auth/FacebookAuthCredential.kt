// Stand-in for Firebase Authentication's FacebookAuthCredential (see FirebaseAuth.kt): a Facebook
// access token.
package com.google.firebase.auth

class FacebookAuthCredential internal constructor(val accessToken: String) : AuthCredential(FacebookAuthProvider.PROVIDER_ID)
