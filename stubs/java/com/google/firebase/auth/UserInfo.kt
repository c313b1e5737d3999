// Stand-in for Firebase Authentication's UserInfo (see FirebaseAuth.kt): a user's profile at one
// identity provider.
package com.google.firebase.auth

import android.net.Uri

interface UserInfo {
    val providerId: String
    val displayName: String?
    val photoUrl: Uri?
    val email: String?
}
