package org.belrelix.wtplant.api.request

import kotlinx.serialization.Serializable

/**
 * Not a data class, so equality compares references, not bytes.
 */
@Serializable
class CompressedImageRequest(
    val data: ByteArray,
    val name: String,
    val mediaType: String,
)
