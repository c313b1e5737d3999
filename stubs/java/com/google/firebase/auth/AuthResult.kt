// Stand-in for Firebase Authentication's AuthResult (see FirebaseAuth.kt).
package com.google.firebase.auth

interface AuthResult {
    val user: FirebaseUser?
}
