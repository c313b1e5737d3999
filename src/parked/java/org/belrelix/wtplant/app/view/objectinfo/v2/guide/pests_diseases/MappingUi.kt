/*
 * Converts pest and disease guide data, and disease articles, into UI models. The guide entry
 * point builds a PestsDiseasesGuideUi from fixed string resources plus the embedded pests and
 * disease types. Pests are numbered through the supplied ResContainer, and each disease type
 * expands into a block of three diseases. Every subtype is resolved to its string resources by an
 * exhaustive when expression, while images and references pass straight through toImageUi and
 * ref.value.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.pests_diseases

import org.belrelix.wtplant.app.data.datasources.model.Disease
import org.belrelix.wtplant.app.data.datasources.model.DiseaseType
import org.belrelix.wtplant.app.data.datasources.model.GuideEmbedded
import org.belrelix.wtplant.app.data.datasources.model.Pest
import org.belrelix.wtplant.app.data.model.Article
import org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.model.DiseaseBlockUi
import org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.model.DiseaseUi
import org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.model.PestDiseaseUi
import org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.model.PestUi
import org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.model.PestsDiseasesGuideUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * A null receiver yields an empty list; otherwise each article is mapped in its original order.
 */
fun List<Article.Disease>?.toListModelPestDiseaseItemUi(): List<PestDiseaseUi.Item> =
    this?.map { it.toModelPestDiseaseItemUi() }.orEmpty()

fun Article.Disease.toModelPestDiseaseItemUi() = PestDiseaseUi.Item(
    title = title.toTextUi(),
    description = text.toTextUi(),
    imageUrl = image.toImageUi()
)

/**
 * The resources container is used only to number the pests; all header, section and link texts are
 * fixed resource ids.
 */
fun GuideEmbedded.PestsDiseasesGuide.toModelUi(resources: ResContainer): PestsDiseasesGuideUi {
    return PestsDiseasesGuideUi(
        headerTitle = R.string.guide_p_d_title.toTextUi(),
        headerDescription = R.string.guide_p_d_description.toTextUi(),

        titlePests = R.string.guide_p_d_pests_title.toTextUi(),
        pests = pests.toModelUi(resources),

        titleDiseases = R.string.guide_p_d_diseases_title.toTextUi(),
        diseases = diseases.toModelUi(),
        followLink = R.string.guide_p_d_follow_link.toTextUi()
    )
}

/**
 * Numbers are one-based: the pest at index 0 gets formatParameter(1), and the third pest gets
 * formatParameter(3).
 */
private fun List<Pest>.toModelUi(resources: ResContainer): List<PestUi> = mapIndexed { index, pest ->
    pest.toModelUi(resources.formatParameter(index + 1))
}

private fun List<DiseaseType>.toModelUi(): List<DiseaseBlockUi> = map { it.toModelUi() }

private fun Pest.toModelUi(number: String): PestUi {
    // The when has no else branch, so adding a Pest subtype will not compile until it gets its
    // name and text resources here.
    val (nameRes, descResId) = when (this) {
        is Pest.Aphids -> R.string.guide_p_d_pest_aphids to R.string.guide_p_d_pest_aphids_text
        is Pest.Weevils -> R.string.guide_p_d_pest_weevils to R.string.guide_p_d_pest_weevils_text
        is Pest.SlugsSnails ->
            R.string.guide_p_d_pest_slugs_snails to R.string.guide_p_d_pest_slugs_snails_text
        is Pest.Garden -> R.string.guide_p_d_pest_garden to R.string.guide_p_d_pest_garden_text
        is Pest.WhiteFlies ->
            R.string.guide_p_d_pest_white_flies to R.string.guide_p_d_pest_white_flies_text
    }

    // The related disease comes from ref.value, not from the resources chosen above.
    return PestUi(
        name = nameRes.toTextUi(),
        description = descResId.toTextUi(),
        numberParam = number,
        disease = ref.value,
        image = image.toImageUi()
    )
}

private fun DiseaseType.toModelUi(): DiseaseBlockUi {
    // As with pests, the when must cover every DiseaseType subtype, so a new subtype needs its own
    // title and text pair.
    val (titleRes, textRes) = when (this) {
        is DiseaseType.Fungal -> R.string.guide_p_d_disease_fungal to R.string.guide_p_d_disease_fungal_text
        is DiseaseType.Viral -> R.string.guide_p_d_disease_viral to R.string.guide_p_d_disease_viral_text
        is DiseaseType.Bacterial -> R.string.guide_p_d_disease_bacterial to R.string.guide_p_d_disease_bacterial_text
    }

    // Reads exactly the first three diseases: fewer than three fails with an index error, and any
    // beyond the third are dropped.
    return DiseaseBlockUi(
        title = titleRes.toTextUi(),
        text = textRes.toTextUi(),
        first = diseases[0].toModelUi(),
        second = diseases[1].toModelUi(),
        third = diseases[2].toModelUi()
    )
}

private fun Disease.toModelUi(): DiseaseUi {
    // The name resource depends only on the disease subtype, not on which of the three block slots
    // it fills, so the slot order comes from the data.
    val nameRes = when (this) {
        is Disease.Anthracnose -> R.string.guide_p_d_disease_fungal_1
        is Disease.PowderyMildew -> R.string.guide_p_d_disease_fungal_3
        is Disease.RootRot -> R.string.guide_p_d_disease_fungal_2
        is Disease.BacterialCanker -> R.string.guide_p_d_disease_bacterial_1
        is Disease.BacterialSpots -> R.string.guide_p_d_disease_bacterial_2
        is Disease.Burns -> R.string.guide_p_d_disease_bacterial_3
        is Disease.MosaicVirus -> R.string.guide_p_d_disease_viral_2
        is Disease.InfectiousChlorosis -> R.string.guide_p_d_disease_viral_3
        is Disease.YellowingViruses -> R.string.guide_p_d_disease_viral_1
    }
    // The disease reference and the image are passed through unchanged from the source Disease,
    // just as they are for pests.
    return DiseaseUi(
        name = nameRes.toTextUi(),
        image = image.toImageUi(),
        disease = ref.value
    )
}
