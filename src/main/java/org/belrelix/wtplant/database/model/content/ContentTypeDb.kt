package org.belrelix.wtplant.database.model.content

/**
 * Stored as its value string (ContentTypeConverter); the values are the server's content type
 * names.
 */
enum class ContentTypeDb(val value: String) {
    BLOG_VIDEO("blog_video"),
    DAILY_INSIGHT("daily_insight"),
    GUIDE("guide"),
    INFOGRAPHIC("infographic"),
    POPULAR_PLANT("popular_plant"),
    USEFUL_TIP("useful_tip"),
    SURVEY("survey"),
    BOTANICAL_TEAM("botanical_team");

    companion object {
        fun fromString(value: String): ContentTypeDb? = entries.find { it.value == value }
    }
}
