/*
 * Turns insect article data into the values the insect profile screen shows. Collections, habitats
 * and stage names become string resources wrapped as TextUi, impact tags become TagUi entries, and
 * seasons map to a UI enum. A life stage's size range is formatted for the chosen unit system,
 * then inserted into its stage-name format. All of these functions are independent except the life
 * stage mapping, which calls the stage tag mapping.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.insect

import kotlin.collections.getOrNull
import org.belrelix.wtplant.app.data.model.object_info.InsectArticle
import org.belrelix.wtplant.app.data.model.object_info.InsectArticle.Habitat.*
import org.belrelix.wtplant.app.data.model.object_info.InsectArticle.ImpactTag.*
import org.belrelix.wtplant.app.data.model.object_info.InsectArticle.InsectCollection.*
import org.belrelix.wtplant.app.data.model.object_info.InsectArticle.LifeStageTag.*
import org.belrelix.wtplant.app.data.model.object_info.InsectArticle.Season.*
import org.belrelix.wtplant.app.view.objectinfo.model.InsectActiveSeasonUi
import org.belrelix.wtplant.app.view.objectinfo.model.InsectImpactUi
import org.belrelix.wtplant.app.view.objectinfo.model.InsectLifeStageUi
import org.belrelix.wtplant.app.view.objectinfo.model.InsectResistantObjectsUi
import org.belrelix.wtplant.app.view.objectinfo.model.RelativeObject
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.formatNicelyWithLocale
import org.belrelix.wtplant.app.view.util.mmToCm
import org.belrelix.wtplant.app.view.util.mmToIn
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Passes objectId and type through unchanged and converts only the image and the name for display.
 */
fun RelativeObject.toInsectModelUi() = InsectResistantObjectsUi.ResistantObjectUi(
    objectId,
    image.toImageUi(),
    name.toTextUi(),
    type,
)

/**
 * The when covers every collection value, so a new enum value will not compile until it is given a
 * string here.
 */
fun InsectArticle.InsectCollection.toModelUi() = when (this) {
    BEETlES -> R.string.insect_profile_collection_beetles
    FLIES -> R.string.insect_profile_collection_flies
    BUTTERFLIES_AND_MOTHS -> R.string.insect_profile_collection_butterflies_and_moths
    GRASSHOPPERS_AND_CRICKETS -> R.string.insect_profile_collection_grasshoppers_and_crickets
    THRIPS -> R.string.insect_profile_collection_thrips
    SPIDERS_AND_MITES -> R.string.insect_profile_collection_spiders_and_mites
    TRUE_BUGS -> R.string.insect_profile_collection_true_bugs
}.toTextUi()

/**
 * Allergy-inducing, toxic, defensive and herbivore pass false as the second argument. Every other
 * tag relies on TagUi's default for that argument.
 */
fun InsectArticle.ImpactTag.toModelUi() = when (this) {
    ALLERGY_INDUCING -> InsectImpactUi.TagUi(R.string.insect_profile_impact_tag_allergy_inducing.toTextUi(), false)
    TOXIC -> InsectImpactUi.TagUi(R.string.insect_profile_impact_tag_toxic.toTextUi(), false)
    SAFE -> InsectImpactUi.TagUi(R.string.insect_profile_impact_tag_safe.toTextUi())
    DEFENSIVE -> InsectImpactUi.TagUi(R.string.insect_profile_impact_tag_defensive.toTextUi(), false)
    NON_DEFENCIVE -> InsectImpactUi.TagUi(R.string.insect_profile_impact_tag_non_defensive.toTextUi())
    HERBIVORE -> InsectImpactUi.TagUi(R.string.insect_profile_impact_tag_herbivore.toTextUi(), false)
    POLLINATOR -> InsectImpactUi.TagUi(R.string.insect_profile_impact_tag_pollinator.toTextUi())
    PARASITOID -> InsectImpactUi.TagUi(R.string.insect_profile_impact_tag_parasitoid.toTextUi())
    PREDATOR -> InsectImpactUi.TagUi(R.string.insect_profile_impact_tag_predator.toTextUi())
}

/**
 * Picks the format string for the stage and fills it with the already formatted size. LAVRA is
 * mapped to the larva format.
 */
fun InsectArticle.LifeStageTag.toModelUi(sizeText: TextUi): TextUi = when (this) {
    EGGS -> R.string.insect_profile_life_stage_eggs_format
    LAVRA -> R.string.insect_profile_life_stage_larva_format
    PUPA -> R.string.insect_profile_life_stage_pupa_format
    ADULT -> R.string.insect_profile_life_stage_adult_format
    NYMPH -> R.string.insect_profile_life_stage_nymph_format
}.toFormattedTextUi(sizeText)

fun InsectArticle.LifeStage.toModelUi(
    isMetric: Boolean
): InsectLifeStageUi {
    // Missing entries fall back to 0f. An empty list gives a range of 0 to 0, and a one-entry list
    // of [4] gives 4 to 0.
    val min = sizeRange.getOrNull(0) ?: 0f
    val max = sizeRange.getOrNull(1) ?: 0f

    val formattedRange = if (isMetric) {
        // Only min decides between mm and cm, and both ends always use the same unit. For example,
        // 8 to 15 uses the mm template with 8 and 15. Likewise, 12 to 30 passes both values
        // through mmToCm into the cm template.
        if (min < 10) {
            R.string.unit_size_range_mm_template.toFormattedTextUi(
                min.formatNicelyWithLocale(),
                max.formatNicelyWithLocale()
            )
        } else {
            R.string.unit_size_range_cm_template.toFormattedTextUi(
                min.mmToCm().formatNicelyWithLocale(),
                max.mmToCm().formatNicelyWithLocale()
            )
        }
    } else {
        // The non-metric branch always uses inches and passes 2 to the formatter, whereas the
        // metric branches use the formatter's default.
        R.string.unit_size_range_in_template.toFormattedTextUi(
            min.mmToIn().formatNicelyWithLocale(2),
            max.mmToIn().formatNicelyWithLocale(2)
        )
    }

    // Only the stage tag and image are taken from the stage; the size is carried through the
    // formatted stage name.
    return InsectLifeStageUi(
        stageNameWithSize = tag.toModelUi(formattedRange),
        image = image.toImageUi(),
    )
}

/**
 * Maps each data season to the UI season of the same name, one to one.
 */
fun InsectArticle.Season.toModelUi() = when (this) {
    WINTER -> InsectActiveSeasonUi.WINTER
    SUMMER -> InsectActiveSeasonUi.SUMMER
    SPRING -> InsectActiveSeasonUi.SPRING
    FALL -> InsectActiveSeasonUi.FALL
}

/**
 * Each habitat maps to its own string resource, wrapped as TextUi. The when is exhaustive, so a
 * new habitat value will not compile until it is mapped here.
 */
fun InsectArticle.Habitat.toModelUi() = when (this) {
    COOL_AND_DAMP_PLACES -> R.string.insect_profile_habitat_cool_and_damp_places
    HOUSES -> R.string.insect_profile_habitat_houses
    FORESTS -> R.string.insect_profile_habitat_forests
    FIELDS -> R.string.insect_profile_habitat_fields
    PARKS -> R.string.insect_profile_habitat_parks
    URBAN_AREAS -> R.string.insect_profile_habitat_urban_areas
    AGRICULTURAL_AREAS -> R.string.insect_profile_habitat_agricultural_areas
    COASTAL_AREAS -> R.string.insect_profile_habitat_coastal_areas
}.toTextUi()
