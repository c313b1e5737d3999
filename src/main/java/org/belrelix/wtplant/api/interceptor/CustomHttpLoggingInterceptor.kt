package org.belrelix.wtplant.api.interceptor

import ff.c0_2
import ff.i0_2
import ff.l0_2

import java.io.EOFException

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

import tf.f_2

private const val JSON_INDENT_SPACES = 4

private val EXCLUDED_CONTENT_TYPES = listOf(
    "multipart/form-data",
    "application/octet-stream"
)

private fun isExcludedContentType(request: i0_2): Boolean {
    for (type in EXCLUDED_CONTENT_TYPES) {
        // Prefix match ignoring case, so a trailing charset or boundary parameter still matches;
        // null never excludes.
        if (request.b()?.a?.startsWith(type, ignoreCase = true) == true) {
            return true
        }
    }
    return false
}

private fun isExcludedContentType(response: l0_2): Boolean {
    for (type in EXCLUDED_CONTENT_TYPES) {
        if (response.c()?.a?.startsWith(type, ignoreCase = true) == true) {
            return true
        }
    }
    return false
}

internal fun isJson(mediaType: c0_2?): Boolean {
    return mediaType?.c == "json"
}

internal fun isProbablyUtf8(buffer: f_2): Boolean {
    try {
        val prefix = f_2()
        // Only a short prefix is sampled
        val byteCount = buffer.h_4.coerceAtMost(64L)
        buffer.n(prefix, /* fromIndex = */ 0L, /* toIndex = */ byteCount)
        for (i in 0 until 16) {
            if (prefix.y()) break
            val codePoint = prefix.t0()
            // Non-whitespace control characters in the sample mean binary content.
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
    // Only objects and arrays are reindented; other values come back as the original text.
    return when (val jToken = JSONTokener(json).nextValue()) {
        is JSONObject -> jToken.toString(JSON_INDENT_SPACES)
        is JSONArray -> jToken.toString(JSON_INDENT_SPACES)
        else -> json
    }
}
