/*
 * Immutable record of one recognition result; id defaults to 0 and every other field may be null.
 */
package org.belrelix.wtplant.database.model

data class RecognitionResult(
    val id: Long = 0,
    val trackingId: String?,
    val serverImageId: String?,
    val serverId: String?,
    val name: String?,
    val commonNames: List<String>?,
    val type: FilterType?,
    val image: String?,
    val ref: String?,
    val ref2: String?
)
