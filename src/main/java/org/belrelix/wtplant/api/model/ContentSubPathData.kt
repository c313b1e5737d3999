/*
 * Describes a JSON path for one piece of explore content, built from a language, a content kind,
 * an id and a ref. Only toString turns these into the path.
 */
package org.belrelix.wtplant.api.model

data class ContentSubPathData(
    private val lang: LangData,
    private val subType: SubType,
    private val contentId: String,
    private val ref: String,
) {

    companion object {
        private const val SUP_PATH = "/obj-info/explore"
    }

    enum class SubType(val value: String) {
        DAILY_INSIGHT("daily_insight"),
        POPULAR_PLANT("popular_plant"),
        USEFUL_TIP("useful_tip"),
        SURVEY("survey"),
    }

    /**
     * The fields are joined into one string, e.g. SURVEY, id "12", ref "a" gives
     * "/obj-info/explore/<lang.value>/survey-12-a.json".
     */
    override fun toString(): String {
        return buildString {
            append("$SUP_PATH/")
            append("${lang.value}/")
            append("${subType.value}-")
            append(contentId)
            append("-$ref.json")
        }

    }
}
