/*
 * Holds nested value types for article content: text blocks, soil notes, float intervals, and
 * lists of specifications and diseases. The nested classes do not extend Article, whose only
 * member is an abstract nullable photo list.
 */
package org.belrelix.wtplant.app.data.model

sealed class Article {
    abstract val photos: List<String>?

    data class Description(
        val text: String?
    )

    data class DescriptionWithAttention(
        val text: String?,
        val attentionText: String?
    )

    /**
     * Each gender wraps an optional interval, so a reading passes two nullable steps per side.
     */
    data class GenderIntervals(
        val female: IntervalContainer?,
        val male: IntervalContainer?
    )

    data class SoilItemsDescription(
        val type: String?,
        val drainage: String?
    )

    data class Interval(
        val from: Float,
        val to: Float
    )

    data class SpecificationList(
        val items: List<Specification>?
    )

    data class Specification(
        val type: String?
    )

    data class IntervalContainer(
        val interval: Interval?
    )

    data class DiseaseList(
        val items: List<Disease>?
    )

    data class Disease(
        val title: String?,
        val text: String?,
        val image: String?
    )
}
