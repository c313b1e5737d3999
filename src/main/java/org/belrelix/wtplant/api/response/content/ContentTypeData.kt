/*
 * Lists the kinds of content and maps each one to the snake_case name used in serialized data.
 */
package org.belrelix.wtplant.api.response.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ContentTypeData {

    @SerialName("blog_video")
    BLOG_VIDEO,

    @SerialName("daily_insight")
    DAILY_INSIGHT,

    @SerialName("guide")
    GUIDE,

    @SerialName("infographic")
    INFOGRAPHIC,

    @SerialName("popular_plant")
    POPULAR_PLANT,

    @SerialName("useful_tip")
    USEFUL_TIP,

    @SerialName("survey")
    SURVEY,

    @SerialName("botanical_team")
    BOTANICAL_TEAM,

    /**
     * UNKNOWN has no SerialName, so it is encoded and decoded under its own name.
     */
    UNKNOWN
}
