// Stand-in for Firebase Authentication's FirebaseUser (see FirebaseAuth.kt): a user kept in this
// process, anonymous or signed in with Google (see FirebaseAuth.kt). getIdToken gives a JWT-shaped
// token "header.payload.signature" (base64url, no padding): header {"alg":"HS256","typ":"JWT"};
// payload {"iss":"local-firebase-auth","sub":uid,"user_id":uid,"iat":seconds,"exp":iat+3600,
// "firebase":{"sign_in_provider":"anonymous" or "google.com"}}; the signature is
// HMAC-SHA256 of "header.payload" with the key "local-firebase-auth", so a local stub server can
// check it. A token is reused until it expires unless a refresh is forced.
package com.google.firebase.auth

import android.net.Uri
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

class FirebaseUser internal constructor(
    private val auth: FirebaseAuth,
    val uid: String,
    val isAnonymous: Boolean,
    override val email: String? = null,
    override val displayName: String? = null,
    private val signInProvider: String = "anonymous",
) : UserInfo {

    override val providerId: String = "firebase"
    override val photoUrl: Uri? = null

    /** No identity provider's own profile is kept here (a Google user's e-mail and name are on the user). */
    val providerData: List<UserInfo> = emptyList()

    private var token: GetTokenResult? = null

    @Synchronized
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val now = System.currentTimeMillis() / 1000
        val cached = token
        val fresh = if (!forceRefresh && cached != null && cached.expirationTimestamp > now) {
            cached
        } else {
            GetTokenResult(signedToken(now), now + TOKEN_LIFETIME_SECONDS).also { token = it }
        }
        return Tasks.forResult(fresh)
    }

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> =
        Tasks.forException(
            if (credential is GoogleAuthCredential) {
                FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE", "This Google account already has its own user.")
            } else {
                credential.cancelled()
            }
        )

    fun reauthenticate(credential: AuthCredential): Task<Void> =
        Tasks.forException(credential.cancelled())

    fun delete(): Task<Void> {
        auth.onUserDeleted(this)
        return Tasks.forResult(null)
    }

    private fun signedToken(issuedAt: Long): String {
        val header = JSONObject().put("alg", "HS256").put("typ", "JWT")
        val payload = JSONObject()
            .put("iss", ISSUER)
            .put("sub", uid)
            .put("user_id", uid)
            .put("iat", issuedAt)
            .put("exp", issuedAt + TOKEN_LIFETIME_SECONDS)
            .put("firebase", JSONObject().put("sign_in_provider", signInProvider))
        val unsigned = base64Url(header.toString().toByteArray()) + "." + base64Url(payload.toString().toByteArray())
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(ISSUER.toByteArray(), "HmacSHA256"))
        return unsigned + "." + base64Url(mac.doFinal(unsigned.toByteArray()))
    }

    internal companion object {
        private const val ISSUER = "local-firebase-auth"
        private const val TOKEN_LIFETIME_SECONDS = 3600L
        private const val UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        private val random = SecureRandom()

        fun newUid(): String = (1..28).map { UID_CHARS[random.nextInt(UID_CHARS.length)] }.joinToString("")

        /** The uid of a Google account's user: made from its e-mail, the same each time. */
        fun uidOf(email: String): String = MessageDigest.getInstance("SHA-256").digest(email.toByteArray())
            .take(28).map { UID_CHARS[(it.toInt() and 0xff) % UID_CHARS.length] }.joinToString("")

        private fun base64Url(bytes: ByteArray): String =
            Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }
}
