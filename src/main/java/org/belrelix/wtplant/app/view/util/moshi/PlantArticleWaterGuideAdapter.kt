package org.belrelix.wtplant.app.view.util.moshi

import hb.g0_2
import hb.p_2

import org.belrelix.wtplant.app.data.model.PlantArticle

/**
 * Written as the enum's value string and read back through fromString.
 */
class PlantArticleWaterGuideAdapter {
    @p_2
    fun fromJson(value: String): PlantArticle.WaterGuideType {
        return PlantArticle.WaterGuideType.fromString(value)
    }

    @g0_2
    fun toJson(value: PlantArticle.WaterGuideType): String {
        return value.value
    }
}
