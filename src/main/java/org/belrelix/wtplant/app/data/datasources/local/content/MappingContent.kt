/*
 * Converts the five content types between domain objects and database rows. When writing,
 * contentId and ref are copied into their own columns, and the whole object is encoded as JSON
 * into dataContent. When reading, only dataContent is decoded, so the result's contentId and ref
 * come from the JSON and not from the columns. Survey is the only type with an extra column,
 * selectedAnswerId. The same Json configuration should be passed in both directions so that stored
 * strings decode back into the same objects.
 */
package org.belrelix.wtplant.app.data.datasources.local.content

import kotlinx.serialization.json.Json
import org.belrelix.wtplant.app.data.datasources.model.content.BotanicalTeamContent
import org.belrelix.wtplant.app.data.datasources.model.content.DailyInsightContent
import org.belrelix.wtplant.app.data.datasources.model.content.PopularPlantContent
import org.belrelix.wtplant.app.data.datasources.model.content.SurveyContent
import org.belrelix.wtplant.app.data.datasources.model.content.UsefulTipsContent
import org.belrelix.wtplant.database.model.content.BotanicalTeamContentDb
import org.belrelix.wtplant.database.model.content.DailyInsightContentDb
import org.belrelix.wtplant.database.model.content.PopularPlantContentDb
import org.belrelix.wtplant.database.model.content.SurveyContentDb
import org.belrelix.wtplant.database.model.content.UsefulTipsContentDb

/**
 * A row with null dataContent throws NullPointerException, and malformed JSON makes
 * decodeFromString throw. Both errors reach the caller.
 */
internal fun DailyInsightContentDb.toDomain(jsonMapper: Json) : DailyInsightContent {
    return jsonMapper.decodeFromString(
        DailyInsightContent.serializer(),
        dataContent ?: throw NullPointerException("json is null")
    )
}

/**
 * The entire object, including contentId and ref, is also encoded inside dataContent.
 */
internal fun DailyInsightContent.toData(jsonMapper: Json) : DailyInsightContentDb {
    return DailyInsightContentDb(
        contentId = contentId,
        ref = ref,
        dataContent = jsonMapper.encodeToString(DailyInsightContent.serializer(), this),
    )
}

internal fun PopularPlantContentDb.toDomain(jsonMapper: Json) : PopularPlantContent {
    return jsonMapper.decodeFromString(
        PopularPlantContent.serializer(),
        dataContent ?: throw NullPointerException("json is null")
    )
}

internal fun PopularPlantContent.toData(jsonMapper: Json) : PopularPlantContentDb {
    return PopularPlantContentDb(
        contentId = contentId,
        ref = ref,
        dataContent = jsonMapper.encodeToString(PopularPlantContent.serializer(), this),
    )
}

internal fun UsefulTipsContentDb.toDomain(jsonMapper: Json) : UsefulTipsContent {
    return jsonMapper.decodeFromString(
        UsefulTipsContent.serializer(),
        dataContent ?: throw NullPointerException("json is null")
    )
}

internal fun UsefulTipsContent.toData(jsonMapper: Json) : UsefulTipsContentDb {
    return UsefulTipsContentDb(
        contentId = contentId,
        ref = ref,
        dataContent = jsonMapper.encodeToString(UsefulTipsContent.serializer(), this),
    )
}

/**
 * The survey is decoded from JSON first, and then the stored answer is applied on top of it.
 */
internal fun SurveyContentDb.toDomain(jsonMapper: Json) : SurveyContent {
    val content = jsonMapper.decodeFromString<SurveyContent>(
        SurveyContent.serializer(),
        dataContent ?: throw NullPointerException("json is null")
    )
    // The selectedAnswerId column wins over any value inside the JSON. For example, if the JSON
    // holds null but the column holds "a2", the result carries "a2".
    return content.copy(
        selectedAnswerId = selectedAnswerId
    )
}

/**
 * selectedAnswerId is written twice: once inside the JSON and once in its own column. On read, the
 * column value is the one that counts.
 */
internal fun SurveyContent.toData(jsonMapper: Json) : SurveyContentDb {
    return SurveyContentDb(
        contentId = contentId,
        ref = ref,
        dataContent = jsonMapper.encodeToString(SurveyContent.serializer(), this),
        selectedAnswerId = selectedAnswerId
    )
}

internal fun BotanicalTeamContentDb.toDomain(jsonMapper: Json) : BotanicalTeamContent {
    return jsonMapper.decodeFromString(
        BotanicalTeamContent.serializer(),
        dataContent ?: throw NullPointerException("json is null")
    )
}

internal fun BotanicalTeamContent.toData(jsonMapper: Json) : BotanicalTeamContentDb {
    return BotanicalTeamContentDb(
        contentId = contentId,
        ref = ref,
        dataContent = jsonMapper.encodeToString(BotanicalTeamContent.serializer(), this)
    )
}
