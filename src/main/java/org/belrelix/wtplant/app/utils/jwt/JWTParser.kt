/*
 * Parses a dot-separated token. splitToken checks that it has three parts, the first two parts are
 * Base64URL-decoded and parsed as JSON objects, and decode wraps any failure in
 * JWTDecodeException.
 */
package org.belrelix.wtplant.app.utils.jwt

import android.util.Base64
import org.json.JSONObject
import java.nio.charset.Charset

internal object JWTParser {

    /**
     * Accepts URL-safe Base64 without padding or line breaks.
     */
    private fun base64Decode(string: String): String =
        Base64.decode(string, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            .toString(Charset.defaultCharset())

    private fun splitToken(token: String): Array<String> {
        var parts = token.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // For "a.b." the split gives a, b and an empty part, which dropLastWhile removes, so the
        // empty third part is put back here.
        if (parts.size == 2 && token.endsWith(".")) {
            // token with a empty Signature.
            parts = arrayOf(parts[0], parts[1], "")
        }

        if (parts.size != 3) {
            throw IllegalArgumentException(
                "The token was expected to have 3 parts, but got ${parts.size}."
            )
        }

        return parts
    }

    @Throws(JWTDecodeException::class)
    fun decode(token: String): JWT = try {
        val parts = splitToken(token)
        JWT(
            token,
            JSONObject(base64Decode(parts[0])),
            JSONObject(base64Decode(parts[1])),
            parts[2]
        )
    } catch (e: Exception) {
        throw JWTDecodeException(e)
    }
}
