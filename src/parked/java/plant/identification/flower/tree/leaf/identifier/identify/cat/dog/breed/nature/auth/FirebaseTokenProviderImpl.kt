/*
 * Supplies a Firebase token to the API layer. It signs in anonymously when no user is signed in
 * and returns Firebase errors as a Failure result instead of throwing them.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.auth

import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await

import org.belrelix.wtplant.api.FirebaseTokenProvider
import org.belrelix.wtplant.api.model.FirebaseTokenResult

class FirebaseTokenProviderImpl : FirebaseTokenProvider {

    private val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()

    override suspend fun getFirebaseToken(): FirebaseTokenResult {
        return try {
            // An existing signed-in user is reused, so anonymous sign-in only runs when
            // currentUser is null.
            var user = firebaseAuth.currentUser
            if (user == null) {
                val authResult = firebaseAuth.signInAnonymously().await()
                user = authResult.user
            }
            checkNotNull(user) { "cannot get user from firebase" }
            // Uses the auth instance of the user's own app and passes false, so a token Firebase
            // already holds can be returned without forcing a refresh.
            val tokenResult = FirebaseAuth.getInstance(user.app).getAccessToken(user, false).await()
            val token = checkNotNull(tokenResult.token) { "cannot get token from user" }
            FirebaseTokenResult.Success(token)
        } catch (e: FirebaseException) {
            FirebaseTokenResult.Failure(e)
        }
    }

}
