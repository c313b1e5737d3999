/*
 * Builds strings of the given length from a 62-character pool of letters and digits, drawing each
 * character independently; zero or negative length gives an empty string.
 */
package org.belrelix.wtplant.api.utils

import kotlin.random.Random

private val charPool: List<Char> = ('0'..'9') + ('a'..'z') + ('A'..'Z')

fun randomString(length: Int): String {
    return (1..length)
        .map { Random.nextInt(0, charPool.size) }
        .map(charPool::get)
        .joinToString("")
}
