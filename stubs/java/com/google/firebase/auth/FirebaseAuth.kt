// Stand-in for Firebase Authentication's FirebaseAuth (com.google.firebase:firebase-auth, not
// served); written from the program's callers. Users are local to this process:
// - signInAnonymously gives the current user when it is anonymous, else a new anonymous user
//   (random uid) that becomes the current user;
// - signInWithCredential with a Google or Facebook credential ends as cancelled (a
//   FirebaseAuthException with code ERROR_WEB_CONTEXT_CANCELED), as no identity provider can be
//   reached here;
// - signOut forgets the current user.
// ID tokens are JWT-shaped (see FirebaseUser.getIdToken).
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    @Synchronized
    fun signInAnonymously(): Task<AuthResult> {
        val user = currentUser?.takeIf { it.isAnonymous } ?: FirebaseUser(this, FirebaseUser.newUid(), isAnonymous = true)
        currentUser = user
        return Tasks.forResult(AuthResultImpl(user))
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> =
        Tasks.forException(credential.cancelled())

    fun signOut() {
        currentUser = null
    }

    internal fun onUserDeleted(user: FirebaseUser) {
        if (currentUser === user) {
            currentUser = null
        }
    }

    private class AuthResultImpl(override val user: FirebaseUser?) : AuthResult

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
