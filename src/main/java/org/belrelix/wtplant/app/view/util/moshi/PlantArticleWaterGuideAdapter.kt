/*
 * Lets Moshi read and write PlantArticle.WaterGuideType as a JSON string, parsing with its
 * fromString and writing its value property.
 */
package org.belrelix.wtplant.app.view.util.moshi

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

import org.belrelix.wtplant.app.data.model.PlantArticle

class PlantArticleWaterGuideAdapter {
    @FromJson
    fun fromJson(value: String): PlantArticle.WaterGuideType {
        return PlantArticle.WaterGuideType.fromString(value)
    }

    @ToJson
    fun toJson(value: PlantArticle.WaterGuideType): String {
        return value.value
    }
}
