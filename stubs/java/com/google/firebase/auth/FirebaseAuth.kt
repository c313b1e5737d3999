// Stand-in for Firebase Authentication's FirebaseAuth (com.google.firebase:firebase-auth, not
// served); written from the program's callers. Users are local to the default FirebaseApp, as
// Firebase keeps them (a new app, as on a fresh install, starts with none):
// - signInAnonymously gives the current user when it is anonymous, else a new anonymous user
//   (random uid) that becomes the current user;
// - signInWithCredential with a Google credential reads its ID token's claims (the Credential
//   Manager stand-in's unsigned JWT) and makes the Google user current: not anonymous, its uid made
//   from the e-mail (so one Google account is always one user), its e-mail and name from the token;
//   a Facebook credential ends as cancelled (a FirebaseAuthException with code
//   ERROR_WEB_CONTEXT_CANCELED), as Facebook cannot be reached here;
// - linking a Google credential to a user ends in a FirebaseAuthUserCollisionException, as that
//   Google account already has its own user;
// - signOut forgets the current user.
// ID tokens are JWT-shaped (see FirebaseUser.getIdToken).
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseAuth private constructor(private val app: FirebaseApp) {

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    @Synchronized
    fun signInAnonymously(): Task<AuthResult> {
        val user = currentUser?.takeIf { it.isAnonymous } ?: FirebaseUser(this, FirebaseUser.newUid(), isAnonymous = true)
        currentUser = user
        return Tasks.forResult(AuthResultImpl(user))
    }

    @Synchronized
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        if (credential !is GoogleAuthCredential) return Tasks.forException(credential.cancelled())
        val claims = credential.claims()
            ?: return Tasks.forException(FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The Google ID token is malformed."))
        val email = claims.getString("email")
        val user = FirebaseUser(this, FirebaseUser.uidOf(email), isAnonymous = false, email, claims.optString("name"), GoogleAuthProvider.PROVIDER_ID)
        currentUser = user
        return Tasks.forResult(AuthResultImpl(user))
    }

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
        private var instance: FirebaseAuth? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseAuth {
            val app = FirebaseApp.getInstance()
            return instance?.takeIf { it.app === app } ?: FirebaseAuth(app).also { instance = it }
        }
    }
}
