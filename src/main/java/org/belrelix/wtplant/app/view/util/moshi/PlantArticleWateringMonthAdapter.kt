/*
 * Lets Moshi read and write PlantArticle.Month as a JSON string, parsing with its fromString and
 * writing its value property.
 */
package org.belrelix.wtplant.app.view.util.moshi

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

import org.belrelix.wtplant.app.data.model.PlantArticle

class PlantArticleWateringMonthAdapter {
    @FromJson
    fun fromJson(value: String): PlantArticle.Month {
        return PlantArticle.Month.fromString(value)
    }

    @ToJson
    fun toJson(value: PlantArticle.Month): String {
        return value.value
    }
}
