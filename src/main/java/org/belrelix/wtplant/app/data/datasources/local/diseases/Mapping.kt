/*
 * Maps decoded disease and symptom articles to data-layer info models, copying fields one to one.
 * Three public list mappers cover the detailed, group and wiki article kinds. Each of them hands
 * its nested content to a private mapper. SymptomArticle is mapped one item at a time.
 */
package org.belrelix.wtplant.app.data.datasources.local.diseases

import org.belrelix.wtplant.app.data.datasources.model.DetailedDiseaseInfo
import org.belrelix.wtplant.app.data.datasources.model.GroupDiseaseInfo
import org.belrelix.wtplant.app.data.datasources.model.SymptomInfo
import org.belrelix.wtplant.app.data.datasources.model.WikiDiseaseInfo
import org.belrelix.wtplant.app.data.datasources.model.diagnose.DetailedDiseaseArticle
import org.belrelix.wtplant.app.data.datasources.model.diagnose.GroupDiseaseArticle
import org.belrelix.wtplant.app.data.datasources.model.diagnose.SymptomArticle
import org.belrelix.wtplant.app.data.datasources.model.diagnose.WikiDiseaseArticle

@JvmName("toDomainDetailed")
fun List<DetailedDiseaseArticle>.toDomain() = map {
    DetailedDiseaseInfo(
        id = it.id,
        title = it.title,
        symptoms = it.symptoms,
        imageId = it.imageId,
        detailedContent = it.detailedContent.toDomain()
    )
}

@JvmName("toDomainGroup")
fun List<GroupDiseaseArticle>.toDomain() = map {
    GroupDiseaseInfo(
        id = it.id,
        title = it.title,
        symptoms = it.symptoms,
        imageId = it.imageId,
        articleDescriptions = it.articleDescriptions.toDomain(),
        text = it.text
    )
}

@JvmName("toDomainWiki")
fun List<WikiDiseaseArticle>.toDomain() = map {
    WikiDiseaseInfo(
        id = it.id,
        title = it.title,
        symptoms = it.symptoms,
        imageId = it.imageId,
        wikipediaContent = it.wikipediaContent.toDomain()
    )
}

/**
 * The text and the URL are copied unchanged, with no check on the URL.
 */
private fun WikiDiseaseArticle.WikipediaContent.toDomain() = WikiDiseaseInfo.WikipediaContent(
    text = text,
    wikipediaURL = wikipediaURL
)

/**
 * The source imageId is stored as image, and the order of the descriptions is kept.
 */
private fun List<GroupDiseaseArticle.ArticleDescriptions>.toDomain() = map {
    GroupDiseaseInfo.ArticleDescriptions(
        id = it.id,
        image = it.imageId,
        title = it.title,
        text = it.text
    )
}

/**
 * The symptom identifier becomes id and the remaining fields go into Details. Each disease
 * identifier is wrapped in SymptomInfo.Disease in the same order, so two identifiers give two
 * Disease entries.
 */
fun SymptomArticle.toDomain() = SymptomInfo(
    id = sympthomIdentifier,
    details = SymptomInfo.Details(
        name = name,
        description = text,
        mainImageId = mainImageIdentifier,
        photoImageIds = photosImageIdentifiers,
        diseases = diseasesIdentifiers.map { SymptomInfo.Disease(it) }
    )
)

private fun DetailedDiseaseArticle.DetailedContent.toDomain() = DetailedDiseaseInfo.DetailedContent(
    startText = startText,
    externalSignsOfDamage = externalSignsOfDamage,
    diseaseCauses = diseaseCauses,
    careRecommendations = careRecommendations,
    finalText = finalText,
    imageIds = imageIds
)
