/*
 * Holds one plant's care article as independent nullable sections, so any part can be missing. The
 * nested enums turn lowercase string keys into constants and fall back to UNKNOWN when nothing
 * matches. MonthContent tells a month that has text apart from one that has none.
 */
package org.belrelix.wtplant.app.data.model

/**
 * The waterGuide default applies only when the argument is left out. An explicit null is still
 * allowed.
 */
data class PlantArticle(
    override val photos: List<String>?,
    val description: Article.Description?,
    val diseasesDesc: Article.DiseaseList?,
    val pestsDesc: Article.DiseaseList?,
    val soilDesc: Article.Description?,
    val temperatureDesc: Article.Description?,
    val waterDesc: Article.Description?,
    val sunlightDesc: Article.Description?,
    val temperature: Article.IntervalContainer?,
    val height: Article.IntervalContainer?,
    val sunlight: String?,
    val waterPeriod: String?,
    val specifications: Article.SpecificationList?,
    val soil: Article.IntervalContainer?,
    val soilItemsDesc: Article.SoilItemsDescription?,
    val fertilizingShortDesc: Article.DescriptionWithAttention?,
    val fertilizingDesc: Article.Description?,
    val repottingShortDesc: Article.Description?,
    val repottingDesc: Article.Description?,
    val humidityShortDesc: Article.DescriptionWithAttention?,
    val humidityDesc: Article.Description?,
    val waterGuide: WaterGuideType? = WaterGuideType.UNKNOWN,
    val waterFrequency: Map<Month, MonthContent>?
) : Article() {

    enum class WaterGuideType(val value: String) {
        SUCCULENTS("succulents"),
        TREES("trees"),
        HERBS("herbs"),
        FOLIAGE("foliage"),
        FLOWERING("flowering"),
        VEGETABLES("vegetables"),
        SHRUBS("shrubs"),
        UNKNOWN("");

        companion object {
            /**
             * Rebuilds the value-to-constant map on every call. Matching is exact and
             * case-sensitive: "trees" gives TREES, while "Trees" gives UNKNOWN.
             */
            fun fromString(type: String): WaterGuideType {
                val types = WaterGuideType.values().associateBy(WaterGuideType::value)
                return types[type] ?: UNKNOWN
            }
        }
    }

    /**
     * Content can still carry a null value, which is a different case from NoContent.
     */
    sealed class MonthContent {
        data class Content(val value: String?) : MonthContent()
        object NoContent : MonthContent()
    }

    enum class Month(val value: String) {
        JAN("jan"),
        FEB("feb"),
        MAR("mar"),
        APR("apr"),
        MAY("may"),
        JUN("jun"),
        JUL("jul"),
        AUG("aug"),
        SEP("sep"),
        OCT("oct"),
        NOV("nov"),
        DEC("dec"),
        UNKNOWN("");

        companion object {
            /**
             * Matches the same way as WaterGuideType: "jan" gives JAN, while "January" or "JAN"
             * gives UNKNOWN.
             */
            fun fromString(type: String): Month {
                val months = Month.values().associateBy(Month::value)
                return months[type] ?: UNKNOWN
            }
        }
    }
}
