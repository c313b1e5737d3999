/*
 * Serializable model of a plant care article, made of optional sections (disease and pest lists,
 * soil, temperature, watering, sunlight, fertilizing, repotting, humidity) built from the nested
 * types below. It extends Article and overrides its photos. The monthly watering map is read and
 * written by a custom serializer keyed by Month.
 */
package org.belrelix.wtplant.app.data.model.object_info

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.belrelix.wtplant.app.utils.json.serializers.PlantArticleWateringMonthValueMapSerializer

@Serializable
data class PlantArticle(
    override val photos: List<String>?,
    val description: Description?,
    val diseasesDesc: DiseaseList?,
    val pestsDesc: DiseaseList?,
    val soilDesc: Description?,
    val temperatureDesc: Description?,
    val waterDesc: Description?,
    val sunlightDesc: Description?,
    val temperature: IntervalContainer?,
    val sunlight: String?,
    val waterPeriod: String?,
    val soil: IntervalContainer?,
    val soilItemsDesc: SoilItemsDescription?,
    val fertilizingShortDesc: DescriptionWithAttention?,
    val fertilizingDesc: Description?,
    val repottingShortDesc: Description?,
    val repottingDesc: Description?,
    val humidityShortDesc: DescriptionWithAttention?,
    val humidityDesc: Description?,
    @EncodeDefault
    val waterGuide: WaterGuideType = WaterGuideType.UNKNOWN,
    @Serializable(with = PlantArticleWateringMonthValueMapSerializer::class)
    val waterFrequency: Map<Month, String>?
) : Article() {

    /**
     * items is non-null, so a present disease or pest section must carry a list, though it may be
     * empty.
     */
    @Serializable
    data class DiseaseList(
        val items: List<Disease>
    )

    @Serializable
    data class Disease(
        val title: String?,
        val text: String?,
        val image: String?
    )

    @Serializable
    data class SoilItemsDescription(
        val type: String?,
        val drainage: String?
    )

    /**
     * text is required and non-null, while attentionText may be null.
     */
    @Serializable
    data class DescriptionWithAttention(val text: String, val attentionText: String?)

    @Serializable
    enum class WaterGuideType {
        @SerialName("succulents")
        SUCCULENTS,

        @SerialName("trees")
        TREES,

        @SerialName("herbs")
        HERBS,

        @SerialName("foliage")
        FOLIAGE,

        @SerialName("flowering")
        FLOWERING,

        @SerialName("vegetables")
        VEGETABLES,

        @SerialName("shrubs")
        SHRUBS,

        @SerialName("")
        UNKNOWN
    }

    @Serializable
    data class IntervalContainer(val interval: Interval)

    /**
     * The class does not check that from is at most to.
     */
    @Serializable
    data class Interval(val from: Float, val to: Float)

    /**
     * value repeats each SerialName so that fromString can match raw strings.
     */
    @Serializable
    enum class Month(val value: String) {
        @SerialName("jan")
        JAN(value = "jan"),

        @SerialName("feb")
        FEB(value = "feb"),

        @SerialName("mar")
        MAR(value = "mar"),

        @SerialName("apr")
        APR(value = "apr"),

        @SerialName("may")
        MAY(value = "may"),

        @SerialName("jun")
        JUN(value = "jun"),

        @SerialName("jul")
        JUL(value = "jul"),

        @SerialName("aug")
        AUG(value = "aug"),

        @SerialName("sep")
        SEP(value = "sep"),

        @SerialName("oct")
        OCT(value = "oct"),

        @SerialName("nov")
        NOV(value = "nov"),

        @SerialName("dec")
        DEC(value = "dec"),

        @SerialName("")
        UNKNOWN(value = "")

        /**
         * The semicolon ends the entry list so the companion object can follow.
         */
        ;

        companion object {
            /**
             * The match is exact and case-sensitive: "jan" gives JAN, while "Jan", null or any
             * unlisted string falls back to UNKNOWN.
             */
            fun fromString(type: String?): Month {
                return entries.firstOrNull { it.value == type } ?: UNKNOWN
            }
        }
    }
}
