/*
 * Splits a byte array into contiguous copies of nearly equal size.
 */
package org.belrelix.wtplant.api

import kotlin.math.ceil

fun ByteArray.splitIntoParts(numberOfParts: Int): List<ByteArray> {
    if (numberOfParts <= 0) {
        throw IllegalArgumentException("numberOfParts must > 0")
    }

    // For size 10 and 6 parts, partSize is 2 and only 5 parts result, so fewer parts than
    // requested may be returned.
    val partSize = ceil(size.toFloat() / numberOfParts).toInt()
    val partsCount = ceil(size.toFloat() / partSize).toInt()

    val result = ArrayList<ByteArray>(partsCount)

    for (i in 0 until partsCount) {
        val startIndex = i * partSize
        val endIndex = ((i + 1) * partSize).coerceAtMost(size)
        result.add(copyOfRange(startIndex, endIndex))
    }

    return result
}
