// Stands for the program's server (every role: main API, "Cloudflare" recognition host, CDN, CAPI
// relay, HTML banners, user subscriptions, support, Iterable): an in-process MockWebServer on
// loopback, on the port of the server setting (R.string.server_url), with one dispatcher for all
// roles. Every answer carries a `date` header. It keeps what the program sends per user (Backend)
// and computes its answers from that and from the catalogue (data/stubserver/catalogue.json).
// Requests that need the backend token get 401 without a valid one; methods the program signs
// (x-signature) get 403 when the signature does not check out.
package stubserver

import java.net.BindException
import java.net.InetAddress
import java.net.URI
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

object StubServer {

    /** One answered request, as the tests read it back. */
    data class Exchange(val method: String, val path: String, val code: Int, val headers: Map<String, String>)

    private var server: MockWebServer? = null
    private val log = mutableListOf<Exchange>()

    /** What the server keeps; survives restart(), not start(). */
    @Volatile
    var backend = Backend(Catalogue.load())
        private set

    val exchanges: List<Exchange> get() = synchronized(log) { log.toList() }

    /** The URL the server listens on (start with port 0 for a free one). */
    val baseUrl: String get() = "http://localhost:${checkNotNull(server) { "not started" }.port}/"

    /** Starts on the port of serverUrl with empty state; also registers the key store stand-in. */
    @Synchronized
    fun start(serverUrl: String) {
        LocalAndroidKeyStoreProvider.install()
        stop()
        backend = Backend(backend.catalogue)
        synchronized(log) { log.clear() }
        listen(URI(serverUrl).port)
    }

    /** Stops and starts again on the same port, keeping the data; tokens signed before are void. */
    @Synchronized
    fun restart() {
        val port = checkNotNull(server) { "not started" }.port
        stop()
        backend.rotateSigningKey()
        listen(port)
    }

    @Synchronized
    fun stop() {
        server?.shutdown()
        server = null
    }

    /** Another test run may hold the port for a while: wait for it. */
    private fun listen(port: Int) {
        val deadline = System.currentTimeMillis() + BIND_WAIT_MS
        while (true) {
            val candidate = MockWebServer().apply { dispatcher = StubDispatcher }
            try {
                candidate.start(InetAddress.getLoopbackAddress(), port)
                server = candidate
                return
            } catch (e: BindException) {
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(200)
            }
        }
    }

    private object StubDispatcher : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val call = Call(request)
            val answer = try {
                route(call)
            } catch (e: BadRequest) {
                Answer.error(400, e.message ?: "bad request")
            }
            synchronized(log) {
                log += Exchange(call.method, call.path, answer.code, request.headers.associate { it.first.lowercase() to it.second })
            }
            return MockResponse()
                .setResponseCode(answer.code)
                .addHeader("date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)))
                .addHeader("Content-Type", answer.contentType)
                .setBody(Buffer().write(answer.body))
        }
    }

    private fun route(call: Call): Answer {
        val backend = backend
        val route = Routes.all.firstOrNull { it.method == call.method && it.path.matches(call.path) }
            ?: return Answer.error(404, "no such endpoint: ${call.method} ${call.path}")
        call.pathParams = route.path.matchEntire(call.path)!!.groupValues.drop(1)
        if (route.signed && !Signatures.verify(call)) return Answer.error(403, "bad or missing x-signature")
        return synchronized(backend) {
            when (route.auth) {
                Auth.NONE -> route.handler(backend, call, null)
                Auth.BACKEND -> backend.userByBackendToken(call.bearer())
                    ?.let { route.handler(backend, call, it) }
                    ?: Answer.error(401, "backend token missing, invalid or expired")
                Auth.FIREBASE -> backend.firebaseUid(call.bearer())
                    ?.let { route.handler(backend, call, null) }
                    ?: Answer.error(401, "Firebase ID token missing or invalid")
            }
        }
    }

    private const val BIND_WAIT_MS = 120_000L
}

enum class Auth { NONE, BACKEND, FIREBASE }

class Route(
    val method: String,
    path: String,
    val auth: Auth,
    val signed: Boolean = false,
    val handler: (Backend, Call, UserState?) -> Answer,
) {
    /** "{x}" in a path matches one segment. */
    val path = Regex(path.replace(Regex("\\{[a-z]+\\}"), "([^/]+)"))
}

class BadRequest(message: String) : Exception(message)

/** A request as the handlers read it: the path with repeated slashes folded, query, body. */
class Call(val request: RecordedRequest) {
    val method: String = request.method ?: "GET"
    val url = request.requestUrl!!
    val path: String = url.encodedPath.replace(Regex("/{2,}"), "/")
    val body: ByteArray = request.body.readByteArray()
    var pathParams: List<String> = emptyList()

    fun header(name: String): String? = request.getHeader(name)
    fun query(name: String): String? = url.queryParameter(name)
    fun bearer(): String? = header("authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")
    fun json(): JsonObject = try {
        Json.parseToJsonElement(body.decodeToString()).jsonObject
    } catch (e: Exception) {
        throw BadRequest("body is not a JSON object")
    }
    fun recognitionTs(): Long = header("x-recognition-ts")?.toLongOrNull() ?: throw BadRequest("x-recognition-ts missing")

    /** Parts of a multipart/form-data body: name, file name, bytes. */
    fun parts(): List<Part> {
        val boundary = header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
            ?.takeIf { it.isNotEmpty() } ?: throw BadRequest("not multipart")
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.map { chunk ->
            val headerEnd = chunk.indexOf("\r\n\r\n")
            val headers = chunk.substring(0, headerEnd)
            val content = chunk.substring(headerEnd + 4).removeSuffix("\r\n")
            val disposition = headers.lines().first { it.startsWith("Content-Disposition", ignoreCase = true) }
            Part(
                name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: "",
                fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                bytes = content.toByteArray(Charsets.ISO_8859_1),
            )
        }
    }

    /** The server's own base URL as the client reached it (banner pages point back here). */
    fun ownBaseUrl(): String = "http://${header("Host") ?: "localhost"}"

    class Part(val name: String, val fileName: String?, val bytes: ByteArray)
}

class Answer(val code: Int, val body: ByteArray, val contentType: String) {
    companion object {
        fun json(element: JsonElement, code: Int = 200) = Answer(code, element.toString().toByteArray(), "application/json; charset=utf-8")
        fun empty(code: Int = 200) = Answer(code, ByteArray(0), "text/plain; charset=utf-8")
        fun text(text: String, code: Int = 200) = Answer(code, text.toByteArray(), "text/plain; charset=utf-8")
        fun error(code: Int, message: String) = json(kotlinx.serialization.json.buildJsonObject {
            put("error", kotlinx.serialization.json.JsonPrimitive(message))
        }, code)
    }
}

/**
 * The request signature the program's XSignatureInterceptor makes, checked with the secret of the
 * key pair named in x-signature ("<public key>:<base64 signature>").
 */
object Signatures {
    private val secrets = mapOf("local" to "local-signature-secret")
    private const val MAX_BODY_BYTES = 12 * 1024

    fun verify(call: Call): Boolean {
        val (publicKey, signature) = call.header("x-signature")?.split(":", limit = 2)?.takeIf { it.size == 2 } ?: return false
        val secret = secrets[publicKey] ?: return false
        val userTs = call.header("x-usr-ts") ?: return false
        val pathWithQuery = call.url.encodedPath + (call.url.query?.takeIf { it.isNotEmpty() }?.let { "?$it" } ?: "")
        var key = hmac(userTs.toByteArray(), secret.toByteArray())
        key = hmac(call.method.toByteArray(), key)
        key = hmac(pathWithQuery.toByteArray(), key)
        call.header("x-recognition-ts")?.takeIf { it.isNotEmpty() }?.let { key = hmac(it.toByteArray(), key) }
        call.header("authorization")?.takeIf { it.isNotEmpty() }?.let { key = hmac(it.toByteArray(), key) }
        if (call.method in setOf("POST", "PUT", "PATCH") || call.body.isNotEmpty()) {
            val digest = java.security.MessageDigest.getInstance("SHA-256").digest(call.body.copyOf(minOf(call.body.size, MAX_BODY_BYTES)))
            key = hmac(digest, key)
        }
        return Base64.getEncoder().encodeToString(key) == signature
    }

    fun hmac(message: ByteArray, key: ByteArray): ByteArray =
        Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(key, "HmacSHA256"))
            doFinal(message)
        }
}
