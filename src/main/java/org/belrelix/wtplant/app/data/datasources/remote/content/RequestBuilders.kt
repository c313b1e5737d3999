/*
 * Builds request objects for content calls: a list request that carries only the language, and
 * per-item path data that pairs the language, content id, ref and a fixed sub-type. Each public
 * per-type builder delegates to the private helper and differs only in the sub-type it passes.
 */
package org.belrelix.wtplant.app.data.datasources.remote.content

import org.belrelix.wtplant.api.model.ContentSubPathData
import org.belrelix.wtplant.api.request.ContentListRequest
import org.belrelix.wtplant.app.data.datasources.remote.toData
import org.belrelix.wtplant.app.data.model.Lang

/**
 * The arguments are passed by position, so their order must match the ContentSubPathData
 * constructor: language, sub-type, content id, then ref.
 */
private fun buildRequestModel(
    lang: Lang,
    contentId: String,
    ref: String,
    subType: ContentSubPathData.SubType
) = ContentSubPathData(
    lang.toData(),
    subType,
    contentId,
    ref
)

fun buildRequestModel(lang: Lang) = ContentListRequest(lang.toData())

fun buildRequestDailyInsightModel(lang: Lang, contentId: String, ref: String) = buildRequestModel(
    lang = lang,
    contentId = contentId,
    ref = ref,
    subType = ContentSubPathData.SubType.DAILY_INSIGHT
)

fun buildRequestPopularPlantModel(lang: Lang, contentId: String, ref: String) = buildRequestModel(
    lang = lang,
    contentId = contentId,
    ref = ref,
    subType = ContentSubPathData.SubType.POPULAR_PLANT
)

fun buildRequestSurveyModel(lang: Lang, contentId: String, ref: String) = buildRequestModel(
    lang = lang,
    contentId = contentId,
    ref = ref,
    subType = ContentSubPathData.SubType.SURVEY
)

fun buildRequestUsefulTipsModel(lang: Lang, contentId: String, ref: String) = buildRequestModel(
    lang = lang,
    contentId = contentId,
    ref = ref,
    subType = ContentSubPathData.SubType.USEFUL_TIP
)
