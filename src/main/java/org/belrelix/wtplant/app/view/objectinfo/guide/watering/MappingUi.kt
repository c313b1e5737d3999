/*
 * Converts a Watering value from the data layer into the WateringUi model that a watering guide
 * screen shows. toModelUi is the only public entry point for the whole conversion. It picks one
 * private builder per Watering subtype, then wraps the result under a shared title. Each builder
 * fills its model with fixed string resource ids passed through toTextUi. Only the Foliage, Shrubs
 * and Vegetables builders read anything from the receiver: its image, passed through toImageUi.
 * Nothing is cached or shared between calls, so every call builds a fresh tree of UI values.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering

import org.belrelix.wtplant.app.data.datasources.model.Watering
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Flowering
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Foliage
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Herbs
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Shrubs
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Succulents
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Trees
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Unknown
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Vegetables
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringTypeUi
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringUi
import org.belrelix.wtplant.app.view.objectinfo.model.GuideImageUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Maps any Watering to a WateringUi whose first field is always guide_watering_type_title and
 * whose second field is the type-specific model. For example, a Watering.Trees input goes to
 * trees() and comes back as WateringUi(title, Trees(...)).
 */
fun Watering.toModelUi(): WateringUi {
    // The when is used as an expression with no else branch, so Kotlin requires it to cover every
    // Watering subtype. Adding a new subtype stops compilation here until it gets its own branch
    // and builder.
    val wateringType: WateringTypeUi = when (this) {
        is Watering.Flowering -> flowering()
        is Watering.Foliage -> foliage()
        is Watering.Herbs -> herbs()
        is Watering.Shrubs -> shrubs()
        is Watering.Succulents -> succulents()
        is Watering.Trees -> trees()
        is Watering.Vegetables -> vegetables()
        is Watering.Unknown -> unknown()
    }
    // The title is the same for every branch. Only wateringType differs between plant groups.
    return WateringUi(
        R.string.guide_watering_type_title.toTextUi(),
        wateringType
    )
}

/**
 * Builds Flowering from 17 positional text values: type label, intro, section header, then texts 1
 * to 14 in order. The receiver is not read, so every Flowering input gives the same content. Every
 * argument has the same type, so swapping two ids would still compile but show text in the wrong
 * slot. The order must follow the constructor.
 */
private fun Watering.Flowering.flowering() = Flowering(
    R.string.guide_watering_type_flowers.toTextUi(),
    R.string.guide_watering_flowers_intro.toTextUi(),
    R.string.guide_watering_flowers_section_header.toTextUi(),
    R.string.guide_watering_flowers_text_1.toTextUi(),
    R.string.guide_watering_flowers_text_2.toTextUi(),
    R.string.guide_watering_flowers_text_3.toTextUi(),
    R.string.guide_watering_flowers_text_4.toTextUi(),
    R.string.guide_watering_flowers_text_5.toTextUi(),
    R.string.guide_watering_flowers_text_6.toTextUi(),
    R.string.guide_watering_flowers_text_7.toTextUi(),
    R.string.guide_watering_flowers_text_8.toTextUi(),
    R.string.guide_watering_flowers_text_9.toTextUi(),
    R.string.guide_watering_flowers_text_10.toTextUi(),
    R.string.guide_watering_flowers_text_11.toTextUi(),
    R.string.guide_watering_flowers_text_12.toTextUi(),
    R.string.guide_watering_flowers_text_13.toTextUi(),
    R.string.guide_watering_flowers_text_14.toTextUi()
)

/**
 * Builds Foliage from 19 values: type label, intro, section header, texts 1 to 15, and then an
 * image. The image comes from the receiver's image, and GuideImageUi here gets no description
 * argument, unlike the ones for Shrubs and Vegetables.
 */
private fun Watering.Foliage.foliage() = Foliage(
    R.string.guide_watering_type_foliage.toTextUi(),
    R.string.guide_watering_foliage_intro.toTextUi(),
    R.string.guide_watering_foliage_section_header.toTextUi(),
    R.string.guide_watering_foliage_text_1.toTextUi(),
    R.string.guide_watering_foliage_text_2.toTextUi(),
    R.string.guide_watering_foliage_text_3.toTextUi(),
    R.string.guide_watering_foliage_text_4.toTextUi(),
    R.string.guide_watering_foliage_text_5.toTextUi(),
    R.string.guide_watering_foliage_text_6.toTextUi(),
    R.string.guide_watering_foliage_text_7.toTextUi(),
    R.string.guide_watering_foliage_text_8.toTextUi(),
    R.string.guide_watering_foliage_text_9.toTextUi(),
    R.string.guide_watering_foliage_text_10.toTextUi(),
    R.string.guide_watering_foliage_text_11.toTextUi(),
    R.string.guide_watering_foliage_text_12.toTextUi(),
    R.string.guide_watering_foliage_text_13.toTextUi(),
    R.string.guide_watering_foliage_text_14.toTextUi(),
    R.string.guide_watering_foliage_text_15.toTextUi(),
    GuideImageUi(image.toImageUi())
)

/**
 * Builds Herbs from 17 values. There are two intro paragraphs before the section header, then
 * texts 1 to 13. There is no image, and the receiver's data is ignored.
 */
private fun Watering.Herbs.herbs() = Herbs(
    R.string.guide_watering_type_herbs.toTextUi(),
    R.string.guide_watering_herbs_intro_1.toTextUi(),
    R.string.guide_watering_herbs_intro_2.toTextUi(),
    R.string.guide_watering_herbs_section_header.toTextUi(),
    R.string.guide_watering_herbs_text_1.toTextUi(),
    R.string.guide_watering_herbs_text_2.toTextUi(),
    R.string.guide_watering_herbs_text_3.toTextUi(),
    R.string.guide_watering_herbs_text_4.toTextUi(),
    R.string.guide_watering_herbs_text_5.toTextUi(),
    R.string.guide_watering_herbs_text_6.toTextUi(),
    R.string.guide_watering_herbs_text_7.toTextUi(),
    R.string.guide_watering_herbs_text_8.toTextUi(),
    R.string.guide_watering_herbs_text_9.toTextUi(),
    R.string.guide_watering_herbs_text_10.toTextUi(),
    R.string.guide_watering_herbs_text_11.toTextUi(),
    R.string.guide_watering_herbs_text_12.toTextUi(),
    R.string.guide_watering_herbs_text_13.toTextUi()
)

/**
 * Builds Shrubs from 16 values: type label, two intros, section header, texts 1 to 11, and then a
 * GuideImageUi. That image pairs the receiver's image with a fixed description string.
 */
private fun Watering.Shrubs.shrubs() = Shrubs(
    R.string.guide_watering_type_shrubs.toTextUi(),
    R.string.guide_watering_shrubs_intro_1.toTextUi(),
    R.string.guide_watering_shrubs_intro_2.toTextUi(),
    R.string.guide_watering_shrubs_section_header.toTextUi(),
    R.string.guide_watering_shrubs_text_1.toTextUi(),
    R.string.guide_watering_shrubs_text_2.toTextUi(),
    R.string.guide_watering_shrubs_text_3.toTextUi(),
    R.string.guide_watering_shrubs_text_4.toTextUi(),
    R.string.guide_watering_shrubs_text_5.toTextUi(),
    R.string.guide_watering_shrubs_text_6.toTextUi(),
    R.string.guide_watering_shrubs_text_7.toTextUi(),
    R.string.guide_watering_shrubs_text_8.toTextUi(),
    R.string.guide_watering_shrubs_text_9.toTextUi(),
    R.string.guide_watering_shrubs_text_10.toTextUi(),
    R.string.guide_watering_shrubs_text_11.toTextUi(),
    GuideImageUi(image.toImageUi(), R.string.guide_watering_shrubs_image_description.toTextUi())
)

/**
 * Builds Trees from 23 values. Text 9 is split into the two ids 9_1 and 9_2, so 16 texts sit
 * between the header and the four card strings at the end. This function is public, unlike most
 * builders here, so code outside this file can call it on a Watering.Trees directly. The receiver
 * is not read.
 */
fun Watering.Trees.trees() = Trees(
    R.string.guide_watering_type_trees.toTextUi(),
    R.string.guide_watering_trees_intro.toTextUi(),
    R.string.guide_watering_trees_section_header.toTextUi(),
    R.string.guide_watering_trees_text_1.toTextUi(),
    R.string.guide_watering_trees_text_2.toTextUi(),
    R.string.guide_watering_trees_text_3.toTextUi(),
    R.string.guide_watering_trees_text_4.toTextUi(),
    R.string.guide_watering_trees_text_5.toTextUi(),
    R.string.guide_watering_trees_text_6.toTextUi(),
    R.string.guide_watering_trees_text_7.toTextUi(),
    R.string.guide_watering_trees_text_8.toTextUi(),
    R.string.guide_watering_trees_text_9_1.toTextUi(),
    R.string.guide_watering_trees_text_9_2.toTextUi(),
    R.string.guide_watering_trees_text_10.toTextUi(),
    R.string.guide_watering_trees_text_11.toTextUi(),
    R.string.guide_watering_trees_text_12.toTextUi(),
    R.string.guide_watering_trees_text_13.toTextUi(),
    R.string.guide_watering_trees_text_14.toTextUi(),
    R.string.guide_watering_trees_text_15.toTextUi(),
    R.string.guide_watering_trees_card_1.toTextUi(),
    R.string.guide_watering_trees_card_2.toTextUi(),
    R.string.guide_watering_trees_card_3.toTextUi(),
    R.string.guide_watering_trees_card_4.toTextUi()
)

/**
 * Builds Succulents from 27 values. It is the only type with two section headers: one for watering
 * and one for when not to water. These are followed by texts 1 to 23. It is public, and it ignores
 * the receiver.
 */
fun Watering.Succulents.succulents() = Succulents(
    R.string.guide_watering_type_succulents.toTextUi(),
    R.string.guide_watering_succulents_intro.toTextUi(),
    R.string.guide_watering_succulents_watering_section_header.toTextUi(),
    R.string.guide_watering_succulents_do_not_water_section_header.toTextUi(),
    R.string.guide_watering_succulents_text_1.toTextUi(),
    R.string.guide_watering_succulents_text_2.toTextUi(),
    R.string.guide_watering_succulents_text_3.toTextUi(),
    R.string.guide_watering_succulents_text_4.toTextUi(),
    R.string.guide_watering_succulents_text_5.toTextUi(),
    R.string.guide_watering_succulents_text_6.toTextUi(),
    R.string.guide_watering_succulents_text_7.toTextUi(),
    R.string.guide_watering_succulents_text_8.toTextUi(),
    R.string.guide_watering_succulents_text_9.toTextUi(),
    R.string.guide_watering_succulents_text_10.toTextUi(),
    R.string.guide_watering_succulents_text_11.toTextUi(),
    R.string.guide_watering_succulents_text_12.toTextUi(),
    R.string.guide_watering_succulents_text_13.toTextUi(),
    R.string.guide_watering_succulents_text_14.toTextUi(),
    R.string.guide_watering_succulents_text_15.toTextUi(),
    R.string.guide_watering_succulents_text_16.toTextUi(),
    R.string.guide_watering_succulents_text_17.toTextUi(),
    R.string.guide_watering_succulents_text_18.toTextUi(),
    R.string.guide_watering_succulents_text_19.toTextUi(),
    R.string.guide_watering_succulents_text_20.toTextUi(),
    R.string.guide_watering_succulents_text_21.toTextUi(),
    R.string.guide_watering_succulents_text_22.toTextUi(),
    R.string.guide_watering_succulents_text_23.toTextUi()
)

/**
 * Builds Vegetables from 14 values: type label, two intros, section header, texts 1 to 9, and then
 * a GuideImageUi. That image uses the receiver's image together with a fixed description string.
 */
private fun Watering.Vegetables.vegetables() = Vegetables(
    R.string.guide_watering_type_vegetables.toTextUi(),
    R.string.guide_watering_vegetables_intro_1.toTextUi(),
    R.string.guide_watering_vegetables_intro_2.toTextUi(),
    R.string.guide_watering_vegetables_section_header.toTextUi(),
    R.string.guide_watering_vegetables_text_1.toTextUi(),
    R.string.guide_watering_vegetables_text_2.toTextUi(),
    R.string.guide_watering_vegetables_text_3.toTextUi(),
    R.string.guide_watering_vegetables_text_4.toTextUi(),
    R.string.guide_watering_vegetables_text_5.toTextUi(),
    R.string.guide_watering_vegetables_text_6.toTextUi(),
    R.string.guide_watering_vegetables_text_7.toTextUi(),
    R.string.guide_watering_vegetables_text_8.toTextUi(),
    R.string.guide_watering_vegetables_text_9.toTextUi(),
    GuideImageUi(image.toImageUi(), R.string.guide_watering_vegetables_image_description.toTextUi())
)

/**
 * Not an extension and takes no arguments, because Unknown carries no text or image. It returns
 * Unknown as a value instead of calling a constructor, so this branch always yields the same
 * value.
 */
private fun unknown() = Unknown
