/*
 * Helpers for logging HTTP bodies: content-type checks skip listed multipart or binary types, a
 * UTF-8 check samples the start of a buffer, and JSON objects or arrays are re-indented.
 */
package org.belrelix.wtplant.api.interceptor

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import java.io.EOFException

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

import okio.Buffer

private const val JSON_INDENT_SPACES = 4

private val EXCLUDED_CONTENT_TYPES = listOf(
    "multipart/form-data",
    "application/octet-stream"
)

private fun isExcludedContentType(request: RequestBody): Boolean {
    for (type in EXCLUDED_CONTENT_TYPES) {
        // A body with no content type is never excluded, since the safe calls give null rather
        // than true.
        if (request.contentType()?.toString()?.startsWith(type, ignoreCase = true) == true) {
            return true
        }
    }
    return false
}

private fun isExcludedContentType(response: ResponseBody): Boolean {
    for (type in EXCLUDED_CONTENT_TYPES) {
        if (response.contentType()?.toString()?.startsWith(type, ignoreCase = true) == true) {
            return true
        }
    }
    return false
}

internal fun isJson(mediaType: MediaType?): Boolean {
    // Only a subtype of exactly json matches, so application/json passes but
    // application/problem+json does not.
    return mediaType?.subtype == "json"
}

internal fun isProbablyUtf8(buffer: Buffer): Boolean {
    try {
        val prefix = Buffer()
        // Only a short prefix is sampled
        val byteCount = buffer.size.coerceAtMost(64L)
        buffer.copyTo(prefix, /* offset = */ 0L, /* byteCount = */ byteCount)
        // At most 16 code points are checked; tabs and newlines pass because they count as
        // whitespace.
        for (i in 0 until 16) {
            if (prefix.exhausted()) break
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false
    }
}

internal fun prettyPrintJson(json: String): String {
    // Strings, numbers and other scalars come back unchanged, and malformed input throws from
    // nextValue.
    return when (val jToken = JSONTokener(json).nextValue()) {
        is JSONObject -> jToken.toString(JSON_INDENT_SPACES)
        is JSONArray -> jToken.toString(JSON_INDENT_SPACES)
        else -> json
    }
}
