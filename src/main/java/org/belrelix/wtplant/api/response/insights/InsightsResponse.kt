/*
 * Holds one insight with nested link, range and shop records; description, likeCount and isLiked
 * are var so they can be updated in place, and isLocal defaults to false when omitted.
 */
package org.belrelix.wtplant.api.response.insights

import org.belrelix.wtplant.api.response.ObjectType

data class InsightsResponse(
    val id: String?,
    val date: Long,
    val title: String?,
    var description: String?,
    val imageUrl: String?,
    var likeCount: Int,
    var isLiked: Boolean,
    val type: ObjectType?,
    val isLocal: Boolean = false,
    val shops: List<Shop>?,
    val shopsFooter : String?,
    val descriptionLinks: List<DescriptionLinks>?
) {
    data class DescriptionLinks(
        val link: String?,
        val range: Range?
    ) {
        data class Range(
            val length: Int,
            val location: Int
        )
    }

    /**
     * All shop fields, including price and discount, are nullable strings, so no numeric format is
     * enforced.
     */
    data class Shop(
        val title: String?,
        val description: String?,
        val price: String?,
        val discount: String?,
        val linkDesc: Link?
    ) {
        data class Link(
            val title: String?,
            val link: String?
        )
    }
}
