package org.belrelix.wtplant.app.view.util.moshi

import hb.g0_2
import hb.p_2

import org.belrelix.wtplant.app.data.model.PlantArticle

/**
 * Written as the month's value string and read back through fromString.
 */
class PlantArticleWateringMonthAdapter {
    @p_2
    fun fromJson(value: String): PlantArticle.Month {
        return PlantArticle.Month.fromString(value)
    }

    @g0_2
    fun toJson(value: PlantArticle.Month): String {
        return value.value
    }
}
