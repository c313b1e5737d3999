/*
 * Signs selected outgoing HTTP requests with a chained HMAC-SHA256 signature before they are sent.
 * The intercept method checks the Retrofit method for the XSignature annotation, builds a
 * signature from the timestamp, method, path and query, optional headers and body, and adds two
 * headers. Each hashing step uses the previous step's output as the next key, so every input is
 * bound into the final value. If signing fails, the request goes out unchanged.
 */
package org.belrelix.wtplant.api.interceptor

import okio.Buffer
import java.security.MessageDigest
import java.util.Calendar
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.belrelix.wtplant.api.utils.annotation.XSignature
import org.belrelix.wtplant.api.utils.extensions.toBase64String
import retrofit2.Invocation
import timber.log.Timber

/**
 * The secret key only seeds the HMAC chain, while the public key is sent in clear in the signature
 * header.
 */
class XSignatureInterceptor(
    private val publicKey: String,
    private val secretKey: String,
) : Interceptor {

    /**
     * Requests from methods without the annotation, or without a Retrofit Invocation tag, pass
     * through untouched.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = if (
            chain.request().tag(Invocation::class.java)?.method()?.getAnnotation(XSignature::class.java) != null
        ) {
            // The timestamp is sent in the x-usr-ts header, so the receiver can rebuild the chain
            // from the same string.
            val timestampUtc = Calendar.getInstance().timeInMillis.toString()

            val recognitionTs = chain.request().headers.get(
                "x-recognition-ts"
            )
            val authorizationToken = chain.request().headers.get(
                "authorization"
            )
            try {
                val signature = generateXSignature(
                    timestampUtc,
                    chain.request().method,
                    getEncodedPathWithQuery(chain.request().url),
                    recognitionTs,
                    authorizationToken,
                    body = chain.request().body?.bodyBytes(MAX_BODY_BYTES)
                ).toBase64String()

                val builder = chain.request().newBuilder()
                builder.addHeader(
                    HEADER_USER_TS, timestampUtc
                )
                builder.addHeader(
                    HEADER_X_SIGNATURE, "$publicKey:$signature"
                )
                builder.build()
            } catch (e: Exception) {
                Timber.e(e, "generateXSignature")
                chain.request()
            }
        } else {
            chain.request()
        }
        return chain.proceed(originalRequest)
    }

    /**
     * The chain runs in a fixed order: HMAC(userTs, secretKey), then method, then path with query.
     * Then come recognitionTs and authorization only when they are non-empty, and finally the
     * SHA-256 of the body. Changing the order or the skip rules changes every signature.
     */
    fun generateXSignature(
        userTs: String,
        method: String,
        urlPath: String,
        recognitionTs: String?,
        authorization: String?,
        body: ByteArray?
    ): ByteArray {
        val hashSecret = hmacSha256(userTs, secretKey)
        val hashMethod = hmacSha256(method, hashSecret)
        val hashPath = hmacSha256(urlPath, hashMethod)

        val hashRecognitionTs = if (!recognitionTs.isNullOrEmpty()) {
            hmacSha256(recognitionTs, hashPath)
        } else {
            hashPath
        }
        val hashToken = if (!authorization.isNullOrEmpty()) {
            hmacSha256(authorization, hashRecognitionTs)
        } else {
            hashRecognitionTs
        }

        // A null body ends the chain at the token step, with no body hash.
        body ?: return hashToken
        val bodyHash = sha256Hash(body)
        return hmacSha256(bodyHash, hashToken)
    }

    private fun getEncodedPathWithQuery(url: HttpUrl): String {
        val path = url.encodedPath
        // query string rebuilt from the url's query names and values
        val query = url.query
        // An empty or null query adds no "?", so "/a" and "/a?" sign the same.
        val encodedQuery = query?.takeIf { it.isNotEmpty() }?.let {
            "?$it"
        }
        val pathWithQuery = path + (encodedQuery ?: "")
        return pathWithQuery
    }

    private fun hmacSha256(message: String, key: String): ByteArray {
        return hmacSha256(message, key.toByteArray())
    }

    private fun hmacSha256(message: String, key: ByteArray): ByteArray {
        return hmacSha256(message.toByteArray(), key)
    }

    private fun hmacSha256(message: ByteArray, key: ByteArray): ByteArray {
        val sha256HMAC = Mac.getInstance(HMAC_SHA_256)
        sha256HMAC.init(SecretKeySpec(key, HMAC_SHA_256))
        return sha256HMAC.doFinal(message)
    }

    private fun sha256Hash(data: ByteArray): ByteArray {
        val digest = MessageDigest.getInstance(SHA_256)
        return digest.digest(data)
    }

    /**
     * This reads at most maxBytes bytes. A 20000-byte body yields its first 12288 bytes, and a
     * 500-byte body yields all 500.
     */
    private fun RequestBody.bodyBytes(maxBytes: Long): ByteArray {
        val length = contentLength()
        val buffer = Buffer()
        writeTo(buffer)
        return buffer.readByteArray(
            if (length < maxBytes) length else maxBytes
        )
    }

    companion object {

        private const val HMAC_SHA_256 = "HmacSHA256"
        private const val SHA_256 = "SHA-256"

        private const val HEADER_USER_TS = "x-usr-ts"
        private const val HEADER_X_SIGNATURE = "x-signature"

        private const val MAX_BODY_BYTES = 12 * 1024L // 12KB
    }
}
