// Stands for the program server's account role: login exchanges a Firebase stand-in ID token
// (checked with its key) for a backend token, making the user of a new Firebase uid; the profile
// is kept per user and read back, an uploaded avatar (base64) kept as an image served at
// /avatar/<id>, the path the profile then answers; the push token is kept; deleting the account
// drops the user and all it sent. Also the subscription
// server (Firebase ID token as bearer), which knows no subscriptions: every user is unpaid.
package stubserver

import java.util.Base64
import kotlinx.serialization.json.JsonObject

object Accounts {

    fun login(backend: Backend, call: Call): Answer {
        val (token, exp) = backend.login(call.json().str("firebaseToken"))
            ?: return Answer.error(401, "Firebase ID token invalid or expired")
        return Answer.json(obj("token" to token, "exp" to exp))
    }

    fun profile(user: UserState): Answer = Answer.json(profileJson(user))

    /** Keys present in the body are written (null clears); absent keys stay. */
    fun updateProfile(call: Call, user: UserState): Answer {
        val body = call.json()
        if ("name" in body) user.name = body.str("name")
        if ("avatar" in body) user.avatar = body.str("avatar")?.let { base64 ->
            val image = runCatching { Base64.getDecoder().decode(base64) }.getOrElse { throw BadRequest("avatar is not base64") }
            "/avatar/${user.newId("avatar")}".also { user.uploads[it] = image }
        }
        (body["profile"] as? JsonObject)?.let { profile ->
            if ("email" in profile) user.email = profile.str("email")
            if ("bio" in profile) user.bio = profile.str("bio")
        }
        return Answer.json(profileJson(user))
    }

    fun avatar(backend: Backend, call: Call): Answer =
        backend.users.values.firstNotNullOfOrNull { it.uploads[call.path] }?.let { Answer(200, it, "image/jpeg") }
            ?: Answer.error(404, "no such avatar")

    fun deleteAccount(backend: Backend, user: UserState): Answer {
        backend.deleteUser(user)
        return Answer.empty()
    }

    fun pushToken(call: Call, user: UserState): Answer {
        user.pushToken = call.json().need("token")
        return Answer.empty()
    }

    /** No store purchase ever reaches this server, so there is nothing to list. */
    fun userSubscriptions(): Answer =
        Answer.json(obj("subscriptions" to emptyList<Any>(), "current_time" to Backend.nowSeconds()))

    fun serverTime(): Answer = Answer.text(System.currentTimeMillis().toString())

    private fun profileJson(user: UserState) = obj(
        "name" to user.name,
        "avatar" to user.avatar,
        "profile" to obj("bio" to user.bio, "email" to user.email),
    )
}
