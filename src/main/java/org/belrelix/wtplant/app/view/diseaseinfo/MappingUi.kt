/*
 * Turns each DiseaseInfo variant into the flat list of DiseaseInfoUi rows a screen shows.
 * toHeaderModelUi picks the header row by subtype, and toContentModelsUi sends the body to the
 * detailed, group or wiki mapper. Each mapper adds rows in a fixed order, which is the order they
 * appear in. Only the detailed path uses the gallery images passed in.
 */
package org.belrelix.wtplant.app.view.diseaseinfo

import org.belrelix.wtplant.app.data.datasources.model.DetailedDiseaseInfo
import org.belrelix.wtplant.app.data.datasources.model.DiseaseInfo
import org.belrelix.wtplant.app.data.datasources.model.GroupDiseaseInfo
import org.belrelix.wtplant.app.data.datasources.model.WikiDiseaseInfo
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.view.diseaseinfo.model.DiseaseInfoUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import org.belrelix.wtplant.app.view.util.extensions.toAssetsPath
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The when has no else branch, so a new DiseaseInfo subtype won't compile until it gets a content
 * mapper here. The group and wiki branches ignore galleryImages.
 */
fun DiseaseInfo.toContentModelsUi(
    galleryImages: List<ImageUi>
): List<DiseaseInfoUi> = when (this) {
    is DetailedDiseaseInfo -> detailedContent.toModelsUi(galleryImages)
    is GroupDiseaseInfo -> this.toModelsUi()
    is WikiDiseaseInfo -> wikipediaContent.toModelsUi()
}

/**
 * Detailed info gets HeaderV1, the only header that shows userImage. Wiki and group info share
 * HeaderV2, which drops userImage.
 */
fun DiseaseInfo.toHeaderModelUi(
    titleImage: ImageUi,
    userImage: ImageUi
): DiseaseInfoUi {
    // Built once and used twice per header: as symptomsTitle, and as the first argument of the
    // parameter_two format next to the symptoms text.
    val diagDiseaseSymptoms = R.string.diagnosing_disease_symptoms.toTextUi()

    return when (this) {
        is DetailedDiseaseInfo -> DiseaseInfoUi.HeaderV1(
            titleImage = titleImage,
            userImage = userImage,
            title = title.toTextUi(),
            symptomsTitle = diagDiseaseSymptoms,
            symptoms = R.string.parameter_two.toFormattedTextUi(
                diagDiseaseSymptoms,
                symptoms
            )
        )

        is WikiDiseaseInfo,
        is GroupDiseaseInfo -> DiseaseInfoUi.HeaderV2(
            titleImage = titleImage,
            title = title.toTextUi(),
            symptomsTitle = diagDiseaseSymptoms,
            symptoms = R.string.parameter_two.toFormattedTextUi(
                diagDiseaseSymptoms,
                symptoms
            )
        )
    }
}

//region Mapping to detailed models
fun DetailedDiseaseInfo.DetailedContent.toModelsUi(
    galleryImages: List<ImageUi>
): List<DiseaseInfoUi> = buildList<DiseaseInfoUi> {
    // The heading is added only when there is at least one recommendation, so an empty list leaves
    // no title without items.
    if (careRecommendations.isNotEmpty()) {
        add(
            DiseaseInfoUi.SectionTitle(
                text = R.string.diagnosing_disease_title_recommendations.toTextUi(),
                R.color.transparent
            )
        )
        // Positions are 1-based: recommendations [a, b, c] become items numbered 1, 2 and 3.
        careRecommendations.forEachIndexed { index, recommendation ->
            add(
                DiseaseInfoUi.RecommendationItem(
                    text = recommendation.toTextUi(),
                    position = index + 1
                )
            )
        }
    }
    // Start text is always added, even when empty, and sits between the recommendations and the
    // gallery.
    add(
        DiseaseInfoUi.CommonText(
            text = startText.toTextUi()
        )
    )
    // An empty gallery adds no row, rather than an empty Gallery.
    if (galleryImages.isNotEmpty()) {
        add(DiseaseInfoUi.Gallery(images = galleryImages))
    }
    if (diseaseCauses.isNotEmpty()) {
        add(
            DiseaseInfoUi.SectionTitle(
                text = R.string.diagnosing_disease_title_causes.toTextUi(),
                R.color.transparent
            )
        )
        // Each cause becomes its own SectionText row under the one causes heading.
        diseaseCauses.forEach { desc ->
            add(DiseaseInfoUi.SectionText(text = desc.toTextUi(), R.color.transparent))
        }
    }
    if (externalSignsOfDamage.isNotEmpty()) {
        add(
            DiseaseInfoUi.SectionTitle(
                text = R.string.diagnosing_disease_title_signs_of_damage.toTextUi(),
                R.color.transparent
            )
        )
        // Unlike the causes, all signs of damage go into a single row, led by the bundled
        // detailed-info image from assets.
        add(
            DiseaseInfoUi.SectionLeadingImageText(
                image = ImageUi.ImageComplex(
                    ImageSource.Local(IMAGE_DISEASE_INFO_DETAILED_PATH.toAssetsPath())
                ),
                textEntries = externalSignsOfDamage.map { it.toTextUi() }
            )
        )
    }
    // Final text is always the last row of the detailed list, and is added even when empty.
    add(
        DiseaseInfoUi.CommonText(
            text = finalText.toTextUi()
        )
    )
}
//endregion

//region Mapping to group models
fun GroupDiseaseInfo.toModelsUi(): List<DiseaseInfoUi> = buildList<DiseaseInfoUi> {
    // Group text always comes first. An empty article list yields only this row.
    add(
        DiseaseInfoUi.CommonText(
            text = text.toTextUi()
        )
    )
    // Adds one GroupSection per article, in list order. Each keeps its own id and image and shares
    // the read-more label.
    articleDescriptions.forEach { section ->
        add(
            DiseaseInfoUi.GroupSection(
                articleId = section.id,
                title = section.title.toTextUi(),
                image = section.image.toImageUi(),
                text = section.text.toTextUi(),
                btn = R.string.diagnosing_disease_read_more.toTextUi()
            )
        )
    }
}
//endregion

//region Mapping to wiki models
fun WikiDiseaseInfo.WikipediaContent.toModelsUi(): List<DiseaseInfoUi> = listOf(
    DiseaseInfoUi.CommonText(
        text = text.toTextUi()
    ),
    DiseaseInfoUi.BtnWiki(
        text = R.string.diagnosing_disease_read_more.toTextUi(),
        url = wikipediaURL
    )
)
//endregion

private const val IMAGE_DISEASE_INFO_DETAILED_PATH = "images/image_disease_info_detailed.webp"
