package org.belrelix.wtplant.app.data.model

import java.util.Objects

data class CompressedImage(
    val name: String,
    val data: ByteArray,
    val mediaType: String,
) {
    // Image bytes are compared by content, not by array identity.
    override fun equals(other: Any?): Boolean =
        other is CompressedImage &&
            name == other.name &&
            data.contentEquals(other.data) &&
            other.mediaType == mediaType

    /**
     * Hashes the content of data, so images that are equal under equals also share a hash code.
     */
    override fun hashCode(): Int = Objects.hash(name, data.contentHashCode(), mediaType)
}
