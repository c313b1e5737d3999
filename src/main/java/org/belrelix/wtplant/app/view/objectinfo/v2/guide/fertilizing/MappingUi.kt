/*
 * Turns the fertilizing guide data into the UI model shown on the guide screen. Every heading and
 * body text is a fixed string resource wrapped with toTextUi, so only the fertilizer list and its
 * image URLs depend on the data. The public mapper hands the list to the list mapper, which calls
 * the per-item mapper once for each fertilizer.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.fertilizing

import org.belrelix.wtplant.app.data.datasources.model.Fertilizing
import org.belrelix.wtplant.app.data.datasources.model.GuideEmbedded
import org.belrelix.wtplant.app.view.objectinfo.guide.fertilizing.model.FertilizingGuideUi
import org.belrelix.wtplant.app.view.objectinfo.guide.fertilizing.model.FertilizingUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Maps element by element in order, so the UI list has the same length and order as the data list,
 * and an empty list maps to an empty list.
 */
private fun List<Fertilizing>.toModelUi() = map { it.toModelUi() }

/**
 * Only the receiver's fertilizers property is read; every other field gets the same resource
 * string whatever guide is passed in.
 */
fun GuideEmbedded.FertilizingGuide.toModelUi() = FertilizingGuideUi(
    title = R.string.guide_fertilizing_title.toTextUi(),
    somePeople = R.string.guide_fertilizing_some_people.toTextUi(),
    whatIs = R.string.guide_fertilizing_what_is.toTextUi(),
    whatIsText = R.string.guide_fertilizing_what_is_text.toTextUi(),
    nitrogen = R.string.guide_fertilizing_nitrogen.toTextUi(),
    nitrogenText = R.string.guide_fertilizing_nitrogen_text.toTextUi(),
    phosphorus = R.string.guide_fertilizing_phosphorus.toTextUi(),
    phosphorusText = R.string.guide_fertilizing_phosphorus_text.toTextUi(),
    potassium = R.string.guide_fertilizing_potassium.toTextUi(),
    potassiumText = R.string.guide_fertilizing_potassium_text.toTextUi(),
    readLabel = R.string.guide_fertilizing_read_label.toTextUi(),
    mainTypes = R.string.guide_fertilizing_main_types.toTextUi(),
    mainTypesText = R.string.guide_fertilizing_main_types_text.toTextUi(),
    fertilizers = fertilizers.toModelUi(),
    whenApply = R.string.guide_fertilizing_when_apply.toTextUi(),
    whenApplyText = R.string.guide_fertilizing_when_apply_text.toTextUi(),
    lastButNotLeast = R.string.guide_fertilizing_last_but_not_least.toTextUi()
)

/**
 * Both when expressions are used as values with no else branch, so the compiler accepts them only
 * if these five subtypes cover every Fertilizing; a new subtype must be added to both. The name
 * and text come from resources chosen by subtype, and only the image comes from the item's
 * imageUrl.
 */
private fun Fertilizing.toModelUi() = FertilizingUi(
    name = when (this) {
        is Fertilizing.Granular -> R.string.guide_fertilizing_type_granular.toTextUi()
        is Fertilizing.Liquid -> R.string.guide_fertilizing_type_liquid.toTextUi()
        is Fertilizing.SlowRelease -> R.string.guide_fertilizing_type_slow_release.toTextUi()
        is Fertilizing.Sticks -> R.string.guide_fertilizing_type_sticks.toTextUi()
        is Fertilizing.Tablets -> R.string.guide_fertilizing_type_tables.toTextUi()
    },
    text = when (this) {
        is Fertilizing.Granular -> R.string.guide_fertilizing_type_granular_text.toTextUi()
        is Fertilizing.Liquid -> R.string.guide_fertilizing_type_liquid_text.toTextUi()
        is Fertilizing.SlowRelease -> R.string.guide_fertilizing_type_slow_release_text.toTextUi()
        is Fertilizing.Sticks -> R.string.guide_fertilizing_type_sticks_text.toTextUi()
        is Fertilizing.Tablets -> R.string.guide_fertilizing_type_tables_text.toTextUi()
    },
    image = imageUrl.toImageUi()
)
