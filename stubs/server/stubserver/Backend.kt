// Stands for the program server's storage: accounts (a user per Firebase uid, a numeric userId),
// the backend tokens it signs (JWT-shaped, HS256 with a key made at each start, claims userId, iat,
// exp), everything a user sends (profile, plants, reminders, bookmarks, history, uploads,
// consultations, diagnosis photos, weather config, feedback, push token, purchase reports) and what arrives without
// a user (CAPI events, support e-mails, Iterable calls, poll votes, search counts). Also the
// catalogue loader and the JSON helpers the handlers share.
package stubserver

import java.security.SecureRandom
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull

class Backend(val catalogue: Catalogue) {

    private var signingKey = newKey()
    private val usersByFirebaseUid = mutableMapOf<String, UserState>()
    val users = mutableMapOf<Int, UserState>()
    private var nextUserId = 1

    val capiEvents = mutableListOf<Pair<String, JsonObject>>()
    val supportEmails = mutableListOf<String>()
    val iterableCalls = mutableListOf<Pair<String, String>>()
    /** survey id -> user id -> answer id */
    val surveyVotes = mutableMapOf<String, MutableMap<Int, String>>()
    /** catalogue object id -> times it was in a search answer */
    val searchHits = mutableMapOf<String, Int>()
    var searchCount = 0

    fun rotateSigningKey() {
        signingKey = newKey()
    }

    /** A Firebase stand-in ID token in (a new uid becomes a new user), a backend token with its expiry (epoch s) out. */
    fun login(firebaseToken: String?): Pair<String, Long>? {
        val uid = firebaseUid(firebaseToken) ?: return null
        val user = usersByFirebaseUid.getOrPut(uid) { UserState(nextUserId++, uid).also { users[it.id] = it } }
        val now = nowSeconds()
        val exp = now + TOKEN_LIFETIME_S
        val token = Jwt.sign(obj("userId" to user.id, "iat" to now, "exp" to exp), signingKey)
        user.tokensIssued++
        return token to exp
    }

    fun userByBackendToken(token: String?): UserState? {
        val claims = Jwt.verify(token ?: return null, signingKey) ?: return null
        if ((claims.long("exp") ?: 0) <= nowSeconds()) return null
        return users[claims.long("userId")?.toInt()]
    }

    /** The uid of a Firebase stand-in ID token whose signature and expiry check out. */
    fun firebaseUid(token: String?): String? {
        val claims = Jwt.verify(token ?: return null, FIREBASE_KEY) ?: return null
        if ((claims.long("exp") ?: 0) <= nowSeconds()) return null
        return claims.str("sub")
    }

    fun deleteUser(user: UserState) {
        users.remove(user.id)
        usersByFirebaseUid.remove(user.firebaseUid)
        surveyVotes.values.forEach { it.remove(user.id) }
    }

    private fun newKey() = ByteArray(32).also { SecureRandom().nextBytes(it) }

    companion object {
        const val TOKEN_LIFETIME_S = 24 * 3600L
        private val FIREBASE_KEY = "local-firebase-auth".toByteArray()
        fun nowSeconds() = System.currentTimeMillis() / 1000
    }
}

class UserState(val id: Int, val firebaseUid: String) {
    var tokensIssued = 0
    var name: String? = null
    var avatar: String? = null
    var bio: String? = null
    var email: String? = null
    var pushToken: String? = null
    var weatherConfig: JsonObject? = null
    val cards = linkedMapOf<String, JsonObject>()
    val reminders = linkedMapOf<String, Pair<Long, JsonObject>>()
    val bookmarks = linkedMapOf<String, Pair<Long, JsonObject>>()
    val history = mutableListOf<JsonObject>()
    val sessions = mutableMapOf<Long, RecognitionSession>()
    val uploads = mutableMapOf<String, ByteArray>()
    val metrics = mutableListOf<JsonObject>()
    val bigImages = mutableListOf<ByteArray>()
    val badImages = mutableListOf<Pair<String, ByteArray>>()
    val consultations = mutableListOf<Consultation>()
    val diagnosingImages = mutableListOf<DiagnosingImages>()
    val feedback = mutableListOf<JsonObject>()
    val purchaseReports = mutableListOf<JsonObject>()
    var warmUps = 0
    var nextId = 1

    fun newId(prefix: String) = "$prefix-$id-${nextId++}"

    class RecognitionSession(val trackingTs: Long, val config: JsonObject) {
        val fragments = sortedMapOf<Int, ByteArray>()
        fun image(): ByteArray = fragments.values.fold(ByteArray(0)) { all, part -> all + part }
    }

    class Consultation(val email: String, val text: String, val images: List<ByteArray>)

    class DiagnosingImages(val diseaseIds: String, val images: List<ByteArray>)
}

/** The catalogue file: objects by kind, explore items, weather stations. */
class Catalogue(root: JsonObject) {
    val plants = root.arr("plants")
    val mushrooms = root.arr("mushrooms")
    val stones = root.arr("stones")
    val insects = root.arr("insects")
    val explore = root.arr("explore")
    val weather = root.arr("weather")
    val objects = plants + mushrooms + stones + insects

    fun byId(id: String?): JsonObject? = objects.firstOrNull { it.str("id") == id }

    companion object {
        fun load(): Catalogue = Catalogue(
            Json.parseToJsonElement(
                checkNotNull(Catalogue::class.java.getResourceAsStream("/stubserver/catalogue.json")) { "catalogue missing" }
                    .use { it.readBytes().decodeToString() }
            ).jsonObject
        )
    }
}

object Jwt {
    private val encoder = Base64.getUrlEncoder().withoutPadding()
    private val decoder = Base64.getUrlDecoder()

    fun sign(claims: JsonObject, key: ByteArray): String {
        val unsigned = encoder.encodeToString(obj("alg" to "HS256", "typ" to "JWT").toString().toByteArray()) + "." +
            encoder.encodeToString(claims.toString().toByteArray())
        return unsigned + "." + encoder.encodeToString(Signatures.hmac(unsigned.toByteArray(), key))
    }

    /** The claims, or null when the token is not three parts or its HS256 signature is wrong. */
    fun verify(token: String, key: ByteArray): JsonObject? {
        val parts = token.split(".").takeIf { it.size == 3 } ?: return null
        val expected = encoder.encodeToString(Signatures.hmac("${parts[0]}.${parts[1]}".toByteArray(), key))
        if (expected != parts[2]) return null
        return runCatching { Json.parseToJsonElement(decoder.decode(parts[1]).decodeToString()).jsonObject }.getOrNull()
    }
}

fun jsonOf(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to jsonOf(it.value) })
    is Iterable<*> -> JsonArray(value.map(::jsonOf))
    else -> throw IllegalArgumentException("no JSON for ${value::class}")
}

fun obj(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.associate { it.first to jsonOf(it.second) })

fun JsonObject.with(vararg pairs: Pair<String, Any?>) = JsonObject(this + pairs.associate { it.first to jsonOf(it.second) })

fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
fun JsonObject.long(key: String): Long? = (this[key] as? JsonPrimitive)?.longOrNull
fun JsonObject.double(key: String): Double? = (this[key] as? JsonPrimitive)?.doubleOrNull
fun JsonObject.bool(key: String): Boolean? = (this[key] as? JsonPrimitive)?.booleanOrNull
fun JsonObject.obj(key: String): JsonObject? = this[key] as? JsonObject
fun JsonObject.arr(key: String): List<JsonObject> = (this[key] as? JsonArray)?.map { it.jsonObject } ?: emptyList()
fun JsonObject.strings(key: String): List<String> =
    (this[key] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull } ?: emptyList()
fun JsonObject.need(key: String): String = str(key) ?: throw BadRequest("$key missing")
