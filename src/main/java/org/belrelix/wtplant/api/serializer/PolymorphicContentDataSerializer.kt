/*
 * Chooses the concrete content class for each JSON object by reading its contentType string before
 * any decoding. The chosen class's serializer then decodes the whole object, including that field.
 * Unmatched values map to UnknownContentData, so types not listed here still decode.
 */
package org.belrelix.wtplant.api.serializer

import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.belrelix.wtplant.api.response.content.BlogVideoContentData
import org.belrelix.wtplant.api.response.content.DailyInsightContentData
import org.belrelix.wtplant.api.response.content.GuideContentData
import org.belrelix.wtplant.api.response.content.IPolymorphicContentData
import org.belrelix.wtplant.api.response.content.InfographicContentData
import org.belrelix.wtplant.api.response.content.PopularPlantContentData
import org.belrelix.wtplant.api.response.content.SurveyContentData
import org.belrelix.wtplant.api.response.content.UnknownContentData
import org.belrelix.wtplant.api.response.content.UsefulTipContentData

class PolymorphicContentDataSerializer :
    JsonContentPolymorphicSerializer<IPolymorphicContentData>(IPolymorphicContentData::class) {

    /**
     * element.jsonObject throws if the element is not a JSON object, and jsonPrimitive throws if
     * contentType holds an object or array. A missing key gives null, and a JSON null gives the
     * text "null"; both fall to the else branch. For example, {"contentType":"guide"} selects
     * GuideContentData.
     */
    override fun selectDeserializer(element: JsonElement) = when (
        element.jsonObject[POLYMORPHIC_CONTENT_TYPE]
            ?.jsonPrimitive
            ?.content
    ) {
        "popular_plant" -> PopularPlantContentData.serializer()
        "survey" -> SurveyContentData.serializer()
        "guide" -> GuideContentData.serializer()
        "blog_video" -> BlogVideoContentData.serializer()
        "useful_tip" -> UsefulTipContentData.serializer()
        "infographic" -> InfographicContentData.serializer()
        "daily_insight" -> DailyInsightContentData.serializer()
        else -> UnknownContentData.serializer()
    }

    companion object {
        private const val POLYMORPHIC_CONTENT_TYPE = "contentType"
    }

}
