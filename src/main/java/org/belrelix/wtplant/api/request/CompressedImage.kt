/*
 * Image bytes with file name and media type; every field is nullable.
 */
package org.belrelix.wtplant.api.request

data class CompressedImage(
    val data: ByteArray?,
    val name: String?,
    val mediaType: String?
)
