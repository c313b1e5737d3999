/*
 * Nested immutable data classes describe one object record, with a plant article holding care
 * text, intervals and disease lists. Every property is nullable and has no default, so callers
 * must handle null for any missing part, and nothing here validates or transforms values. Because
 * they are data classes, the language gives them value equality and copy.
 */
package org.belrelix.wtplant.api.response

data class ObjectInfoResponse(
    val id: String?,
    val ref: String?,
    val ref2: String?,
    val type: ObjectType?,
    val name: String?,
    val urlInfo: String?,
    val urlImage: String?,
    val commonNames: List<String>?,
    val genus: String?,
    val content: List<ContentItem>?,
    val article: PlantArticle?
) {
    /**
     * A header and text pair, and content holds these in list order.
     */
    data class ContentItem(
        val header: String?,
        val text: String?
    )

    data class PlantArticle(
        val photos: List<String>?,
        val description: Description?,
        val diseasesDesc: DiseaseList?,
        val pestsDesc: DiseaseList?,
        val soilDesc: Description?,
        val temperatureDesc: Description?,
        val waterDesc: Description?,
        val sunlightDesc: Description?,
        val temperature: IntervalContainer?,
        val height: IntervalContainer?,
        val sunlight: String?,
        val waterPeriod: String?,
        val specifications: SpecificationList?,
        val soil: IntervalContainer?,
        val soilItemsDesc: SoilItemsDescription?,
        val fertilizingShortDesc: DescriptionWithAttention?,
        val fertilizingDesc: Description?,
        val repottingShortDesc: Description?,
        val repottingDesc: Description?,
        val humidityShortDesc: DescriptionWithAttention?,
        val humidityDesc: Description?,
        val waterGuide: String?,
        val waterFrequency: Map<String, String>?
    ) {
        data class Description(
            val text: String?
        )

        data class DescriptionWithAttention(
            val text: String?,
            val attentionText: String?
        )

        /**
         * Nothing here fixes how many numbers interval holds or whether they are ordered, so a
         * reader has to check its size before indexing.
         */
        data class IntervalContainer(
            val interval: List<Float>?
        )

        /**
         * Both diseasesDesc and pestsDesc use this class, so pests reuse the disease shape of
         * title, text and image.
         */
        data class DiseaseList(
            val items: List<Disease>?
        )

        data class Disease(
            val title: String?,
            val text: String?,
            val image: String?
        )

        data class SpecificationList(
            val items: List<Specification>?
        )

        data class Specification(
            val type: String?
        )

        /**
         * Both fields are free strings, with no set of allowed values here.
         */
        data class SoilItemsDescription(
            val type: String?,
            val drainage: String?
        )
    }
}
