/*
 * Maps the soil guide data model into the SoilGuideUi screen model. Guide-wide texts come from
 * string resources through toTextUi, and the list of Soil entries is mapped one by one. The pH
 * meter picture and the two links are wrapped in GuideImageUi and GuideLinkUi.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.soil

import org.belrelix.wtplant.app.data.datasources.model.GuideEmbedded
import org.belrelix.wtplant.app.data.datasources.model.Soil
import org.belrelix.wtplant.app.view.objectinfo.guide.soil.model.SoilGuideUi
import org.belrelix.wtplant.app.view.objectinfo.guide.soil.model.SoilUi
import org.belrelix.wtplant.app.view.objectinfo.model.GuideImageUi
import org.belrelix.wtplant.app.view.objectinfo.model.GuideLinkUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * These keys are the second arguments of the two GuideLinkUi values below, one distinct key per
 * link.
 */
private const val ANNOTATION_TESTING_ARTICLE = "article_link"
private const val ANNOTATION_TESTING_PH_LEVEL = "test_kit_link"

/**
 * Keeps the input order, and an empty list maps to an empty list.
 */
private fun List<Soil>.toModelUi() = map { it.toModelUi() }

/**
 * Arguments are positional and must follow SoilGuideUi's field order. Most are TextUi?, so
 * swapping two still compiles but puts texts in the wrong sections. Only soils and phMeter come
 * from the receiver's data; the rest are fixed resources.
 */
fun GuideEmbedded.SoilGuide.toModelUi(): SoilGuideUi = SoilGuideUi(
    toTextUi(R.string.guide_soil_title),
    toTextUi(R.string.guide_soil_first_problem_text),
    toTextUi(R.string.guide_soil_types_soil),
    soils.toModelUi(),
    toTextUi(R.string.guide_soil_improving_title),
    toTextUi(R.string.guide_soil_improving_text),
    toTextUi(R.string.guide_soil_testing_ph_title),
    toTextUi(R.string.guide_soil_testing_ph_text),
    GuideImageUi(
        phMeter.toImageUi(),
        toTextUi(R.string.guide_soil_testing_ph_meter)
    ),
    GuideLinkUi(
        toTextUi(R.string.guide_soil_testing_article),
        ANNOTATION_TESTING_ARTICLE
    ),
    GuideLinkUi(
        toTextUi(R.string.guide_soil_testing_soil_test_kit),
        ANNOTATION_TESTING_PH_LEVEL
    ),
    toTextUi(R.string.guide_soil_we_hope)
)

/**
 * The when has no else branch, so a new Soil subtype will not compile until it gets its own name,
 * text and icon here. Every branch takes its picture from imageUrl.
 */
private fun Soil.toModelUi(): SoilUi = when (this) {
    is Soil.Loam -> SoilUi(
        toTextUi(R.string.guide_soil_loam),
        toTextUi(R.string.guide_soil_loam_text),
        R.drawable.ic_soil_loam,
        imageUrl.toImageUi()
    )
    is Soil.Clay -> SoilUi(
        toTextUi(R.string.guide_soil_clay),
        toTextUi(R.string.guide_soil_clay_text),
        R.drawable.ic_soil_clay,
        imageUrl.toImageUi()
    )
    is Soil.Sandy -> SoilUi(
        toTextUi(R.string.guide_soil_sandy),
        toTextUi(R.string.guide_soil_sandy_text),
        R.drawable.ic_soil_sandy,
        imageUrl.toImageUi()
    )
    is Soil.Silt -> SoilUi(
        toTextUi(R.string.guide_soil_silt),
        toTextUi(R.string.guide_soil_silt_text),
        R.drawable.ic_soil_silt,
        imageUrl.toImageUi()
    )
    is Soil.Peat -> SoilUi(
        toTextUi(R.string.guide_soil_peat),
        toTextUi(R.string.guide_soil_peat_text),
        R.drawable.ic_soil_peat,
        imageUrl.toImageUi()
    )
}
