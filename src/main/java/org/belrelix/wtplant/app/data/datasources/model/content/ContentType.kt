/*
 * Lists the eight content categories, from blog video to botanical team.
 */
package org.belrelix.wtplant.app.data.datasources.model.content

enum class ContentType {
    BLOG_VIDEO,
    DAILY_INSIGHT,
    GUIDE,
    INFOGRAPHIC,
    POPULAR_PLANT,
    USEFUL_TIP,
    SURVEY,
    BOTANICAL_TEAM
}
