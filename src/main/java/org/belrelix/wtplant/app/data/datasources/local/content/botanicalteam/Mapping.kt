/*
 * Converts decoded botanical-team JSON into data-layer models. The list-item mapper drops the
 * whole item when any required field is missing. The article mapper keeps every top-level field
 * and filters only its extra blocks, by consultant type. Language and ref come from the caller,
 * not from the JSON.
 */
package org.belrelix.wtplant.app.data.datasources.local.content.botanicalteam

import java.util.Calendar

import org.belrelix.wtplant.app.data.datasources.local.toDomain
import org.belrelix.wtplant.app.data.datasources.model.content.BotanicalTeamContent
import org.belrelix.wtplant.app.data.datasources.model.content.BotanicalTeamContentResponse
import org.belrelix.wtplant.app.data.datasources.model.content.BotanicalTeamResponse
import org.belrelix.wtplant.app.data.datasources.model.content.ConsultantType
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.datasources.remote.content.toDomain
import org.belrelix.wtplant.database.model.LangDb

/**
 * Returns null when data is absent or when image, title, contentType, contentId, ref or
 * tagIdentifier is null. Only date may be null.
 */
fun BotanicalTeamResponse.toData(langData: LangDb): ContentItem? =
    data?.run {
        // Each return null here returns from toData itself, because run is inline. A missing image
        // or title therefore ends the mapping before the ContentItem is built.
        val botanicalTeamContent = ContentItem.BotanicalTeam(
            image = image ?: return null,
            title = title ?: return null
        )

        ContentItem(
            contentType = contentType.toDomain() ?: return null,
            contentId = contentId ?: return null,
            lang = langData.toDomain(),
            ref = ref ?: return null,
            date = date?.let {
                // The Date becomes a Calendar in the device's default time zone and locale.
                // dateUpdate and isRead are always null from this mapper.
                Calendar.getInstance().apply { time = it }
            },
            tagIdentifier = tagIdentifier?.toDomain() ?: return null,
            dataContent = botanicalTeamContent,
            dateUpdate = null,
            isRead = null
        )
    }

/**
 * additionalContent drops blocks whose consultantType is not recognised. For example, three blocks
 * with one unrecognised value give a result of two blocks, in their original order.
 */
fun BotanicalTeamContentResponse.toData(ref: String) =
    BotanicalTeamContent(
        contentId = id,
        ref = ref,
        tag = tag.toDomain(),
        title = title,
        fullArticleImageId = fullArticleImageId,
        mainText = mainText,
        additionalContent = additionalContent.mapNotNull { it.toData() },
        finalText = finalText

    )

/**
 * Returns null only when ConsultantType.fromValue finds no match. Every other field is copied as
 * it is.
 */
fun BotanicalTeamContentResponse.AdditionalContent.toData(): BotanicalTeamContent.AdditionalContent? {
    return BotanicalTeamContent.AdditionalContent(
        imageId = imageId,
        botanicName = botanicName,
        consultantType = ConsultantType.fromValue(consultantType) ?: return null,
        subtitleFirst = subtitleFirst,
        subtitleSecond = subtitleSecond,
        additionalFirst = additionalFirst,
        additionalSecond = additionalSecond,
        introductionQuote = introductionQuote,
        descriptionTitle = descriptionTitle,
        description = description,
        buttonText = buttonText,
    )
}
