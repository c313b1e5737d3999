/*
 * Converts the domain BotanicalTeamContent into the UI model the screen renders, and maps
 * consultant types to the analytics enum. toModelUi builds the header fields, turns image ids into
 * full CDN URLs, and uses toContent to build the ordered body list. The favourite flag is not
 * taken from the content; the caller passes it in.
 */
package org.belrelix.wtplant.app.view.explore.botanicalteam

import org.belrelix.wtplant.app.analytics.trackers.IConsultationActionBtnTracker
import org.belrelix.wtplant.app.data.datasources.model.content.BotanicalTeamContent
import org.belrelix.wtplant.app.data.datasources.model.content.ConsultantType
import org.belrelix.wtplant.app.view.explore.model.toModelUi
import org.belrelix.wtplant.app.view.util.extensions.fullCdnUrl
import org.belrelix.wtplant.app.view.util.toImageRemoteUi
import org.belrelix.wtplant.app.view.util.toTextUi

/**
 * Order is fixed: description, then one ArticleUi per additional item in source order, then
 * conclusion; with no additional content the list has two items.
 */
private fun toContent(botanicalTeamContent: BotanicalTeamContent): List<BotanicalItemUi> {
    val result = mutableListOf<BotanicalItemUi>()
    result.add(BotanicalItemUi.DescriptionUi(botanicalTeamContent.mainText.toTextUi()))
    result.addAll(botanicalTeamContent.additionalContent.map { it.toModelUi() })
    result.add(BotanicalItemUi.ConclusionUi(botanicalTeamContent.finalText.toTextUi()))
    return result
}

/**
 * As an exhaustive when over the enum, any new ConsultantType value fails to compile until a
 * branch is added here.
 */
fun ConsultantType.toEventData(): IConsultationActionBtnTracker.Consultant = when (this) {
    ConsultantType.OLIVIA -> IConsultationActionBtnTracker.Consultant.OLIVIA
    ConsultantType.MIKE -> IConsultationActionBtnTracker.Consultant.MIKE
    ConsultantType.MARIA -> IConsultationActionBtnTracker.Consultant.MARIA
    ConsultantType.ALYSSA -> IConsultationActionBtnTracker.Consultant.ALYSSA
    ConsultantType.MIA -> IConsultationActionBtnTracker.Consultant.MIA
}

/**
 * isInFavorite comes from the caller, so the same content can be re-mapped whenever only the
 * bookmark state changes.
 */
fun BotanicalTeamContent.toModelUi(isInFavorite: Boolean) = BotanicalTeamContentUi(
    contentId = contentId,
    ref = ref,
    title = title.toTextUi(),
    tag = tag.toModelUi(),
    image = fullArticleImageId.fullCdnUrl().toImageRemoteUi(),
    isInFavorite = isInFavorite,
    content = toContent(this)
)

/**
 * The consultant stays a domain ConsultantType here and is converted with toEventData only when
 * the article is clicked.
 */
private fun BotanicalTeamContent.AdditionalContent.toModelUi(): BotanicalItemUi {
    return BotanicalItemUi.ArticleUi(
        image = imageId.fullCdnUrl().toImageRemoteUi(),
        botanicName = botanicName,
        consultant = consultantType,
        noteFirst = subtitleFirst,
        noteSecond = subtitleSecond,
        button = buttonText.toTextUi(),
        leftAddition = additionalFirst,
        rightAddition = additionalSecond,
        quote = introductionQuote.toTextUi(),
        descriptionTitle = descriptionTitle.toTextUi(),
        description = description.toTextUi()
    )
}
