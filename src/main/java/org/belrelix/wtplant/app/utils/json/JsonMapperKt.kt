/*
 * Wraps Json encoding and decoding in Result. runCatching turns a null input, which each nullable
 * variant rejects with NullPointerException, and any serialization error into a failure.
 */
package org.belrelix.wtplant.app.utils.json

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * A null obj fails rather than being encoded as JSON null.
 */
inline fun <reified T> Json.objectToJson(obj: T?): Result<String> = runCatching {
    if (obj == null) throw NullPointerException("obj is null")
    encodeToString<T>(obj)
}

inline fun <reified T> Json.objectsListToJson(list: List<T>): Result<String> = runCatching {
    encodeToString(list)
}

inline fun <reified T> Json.jsonToObject(json: String?): Result<T> = runCatching {
    if (json == null) throw NullPointerException("json is null")
    decodeFromString(json)
}

inline fun <reified T> Json.jsonToObjectsList(json: String?): Result<List<T>> = runCatching {
    if (json == null) throw NullPointerException("json is null")
    decodeFromString(json)
}
