/*
 * Lets Moshi read and write PlantArticle.MonthContent as a string, where a null or the "not
 * needed" marker becomes NoContent and any other text becomes Content.
 */
package org.belrelix.wtplant.app.view.util.moshi

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

import org.belrelix.wtplant.app.data.model.PlantArticle

class PlantArticleWateringMonthValueAdapter {
    @FromJson
    fun fromJson(value: String?): PlantArticle.MonthContent {
        // A missing value and the "not needed" marker both mean there is no content
        return if (value == null || value == NOT_NEEDED) {
            PlantArticle.MonthContent.NoContent
        } else {
            PlantArticle.MonthContent.Content(value)
        }
    }

    @ToJson
    fun toJson(value: PlantArticle.MonthContent): String? {
        return when (value) {
            is PlantArticle.MonthContent.Content -> value.value
            // NoContent writes null rather than the marker, so "not needed" read in is not written
            // back out.
            PlantArticle.MonthContent.NoContent -> null
        }
    }

    private companion object {
        const val NOT_NEEDED = "not needed"
    }
}
