/*
 * Turns the fertilizing guide from the data layer into the UI model that the guide screen
 * displays. Almost every text is a fixed string resource wrapped with toTextUi. Only the list of
 * fertilizer types comes from the data, and each entry is mapped by its subtype to a name, a
 * description and an image.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.fertilizing

import org.belrelix.wtplant.app.data.datasources.model.Fertilizing
import org.belrelix.wtplant.app.data.datasources.model.GuideEmbedded
import org.belrelix.wtplant.app.view.objectinfo.guide.fertilizing.model.FertilizingGuideUi
import org.belrelix.wtplant.app.view.objectinfo.guide.fertilizing.model.FertilizingUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Keeps the input order and size, and an empty list gives an empty list.
 */
private fun List<Fertilizing>.toModelUi() = map { fertilizing ->
    fertilizing.toModelUi()
}

/**
 * Apart from fertilizers, no field of the guide data is read, so every guide yields the same
 * headings and texts.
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
 * The when is an expression without else, so it must cover every Fertilizing subtype. Adding a
 * subtype forces a new branch here.
 */
private fun Fertilizing.toModelUi(): FertilizingUi {
    // Each branch yields a pair of string resources: first the type name, then its description.
    val resources = when (this) {
        is Fertilizing.Liquid -> {
            R.string.guide_fertilizing_type_liquid to R.string.guide_fertilizing_type_liquid_text
        }

        is Fertilizing.SlowRelease -> {
            R.string.guide_fertilizing_type_slow_release to R.string.guide_fertilizing_type_slow_release_text
        }

        is Fertilizing.Granular -> {
            R.string.guide_fertilizing_type_granular to R.string.guide_fertilizing_type_granular_text
        }

        is Fertilizing.Sticks -> {
            R.string.guide_fertilizing_type_sticks to R.string.guide_fertilizing_type_sticks_text
        }

        is Fertilizing.Tablets -> {
            R.string.guide_fertilizing_type_tables to R.string.guide_fertilizing_type_tables_text
        }
    }
    // The name and text come from the pair, and the image comes from the item's own imageUrl, not
    // from the subtype.
    return FertilizingUi(
        name = resources.first.toTextUi(),
        text = resources.second.toTextUi(),
        image = imageUrl.toImageUi()
    )
}
