/*
 * Turns a data-layer Watering value into the WateringUi model for the watering guide screen.
 * toModelUi sets the shared title and picks one builder per Watering subtype; each builder fills
 * its type's UI model with fixed string resource IDs passed through toTextUi. Only the shrubs,
 * foliage and vegetables builders read anything from the receiver, namely its image. Nothing here
 * holds state, so the builders can be called in any order.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.watering

import org.belrelix.wtplant.app.data.datasources.model.Watering
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Flowering
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Foliage
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Herbs
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Shrubs
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Succulents
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Trees
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Unknown
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Vegetables
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringUi
import org.belrelix.wtplant.app.view.objectinfo.v2.model.GuideImageUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The when is an expression without an else branch, so it compiles only while it has a branch for
 * every Watering subtype; a new subtype needs its own builder here. Binding val watering
 * smart-casts it so each branch can call the subtype's extension.
 */
fun Watering.toModelUi(): WateringUi =
    WateringUi(
        title = R.string.guide_watering_type_title.toTextUi(),
        wateringData = when (val watering = this) {
            is Watering.Unknown -> unknown()
            is Watering.Flowering -> watering.flowering()
            is Watering.Foliage -> watering.foliage()
            is Watering.Herbs -> watering.herbs()
            is Watering.Shrubs -> watering.shrubs()
            is Watering.Succulents -> watering.succulents()
            is Watering.Trees -> watering.trees()
            is Watering.Vegetables -> watering.vegetables()
        },
    )

/**
 * Takes no receiver, so any data carried by Watering.Unknown is dropped and the shared Unknown
 * object is returned.
 */
private fun unknown(): Unknown = Unknown

/**
 * Reads nothing from the receiver, so every Flowering value maps to the same result: a name,
 * intro, section title and fourteen texts whose field numbers match their resource numbers.
 */
private fun Watering.Flowering.flowering(
) = Flowering(
    nameWateringType = R.string.guide_watering_type_flowers.toTextUi(),
    intro = R.string.guide_watering_flowers_intro.toTextUi(),
    wateringSectionTitle = R.string.guide_watering_flowers_section_header.toTextUi(),
    text1 = R.string.guide_watering_flowers_text_1.toTextUi(),
    text2 = R.string.guide_watering_flowers_text_2.toTextUi(),
    text3 = R.string.guide_watering_flowers_text_3.toTextUi(),
    text4 = R.string.guide_watering_flowers_text_4.toTextUi(),
    text5 = R.string.guide_watering_flowers_text_5.toTextUi(),
    text6 = R.string.guide_watering_flowers_text_6.toTextUi(),
    text7 = R.string.guide_watering_flowers_text_7.toTextUi(),
    text8 = R.string.guide_watering_flowers_text_8.toTextUi(),
    text9 = R.string.guide_watering_flowers_text_9.toTextUi(),
    text10 = R.string.guide_watering_flowers_text_10.toTextUi(),
    text11 = R.string.guide_watering_flowers_text_11.toTextUi(),
    text12 = R.string.guide_watering_flowers_text_12.toTextUi(),
    text13 = R.string.guide_watering_flowers_text_13.toTextUi(),
    text14 = R.string.guide_watering_flowers_text_14.toTextUi(),
)

/**
 * Two intros and eleven body texts; the image comes from the receiver's image via toImageUi and is
 * paired with a fixed description string.
 */
private fun Watering.Shrubs.shrubs(
) = Shrubs(
    nameWateringType = R.string.guide_watering_type_shrubs.toTextUi(),
    intro1 = R.string.guide_watering_shrubs_intro_1.toTextUi(),
    intro2 = R.string.guide_watering_shrubs_intro_2.toTextUi(),
    wateringSectionTitle = R.string.guide_watering_shrubs_section_header.toTextUi(),
    text1 = R.string.guide_watering_shrubs_text_1.toTextUi(),
    text2 = R.string.guide_watering_shrubs_text_2.toTextUi(),
    text3 = R.string.guide_watering_shrubs_text_3.toTextUi(),
    text4 = R.string.guide_watering_shrubs_text_4.toTextUi(),
    text5 = R.string.guide_watering_shrubs_text_5.toTextUi(),
    text6 = R.string.guide_watering_shrubs_text_6.toTextUi(),
    text7 = R.string.guide_watering_shrubs_text_7.toTextUi(),
    text8 = R.string.guide_watering_shrubs_text_8.toTextUi(),
    text9 = R.string.guide_watering_shrubs_text_9.toTextUi(),
    text10 = R.string.guide_watering_shrubs_text_10.toTextUi(),
    text11 = R.string.guide_watering_shrubs_text_11.toTextUi(),
    plantImage = GuideImageUi(
        image = image.toImageUi(),
        description = R.string.guide_watering_shrubs_image_description.toTextUi(),
    ),
)

/**
 * One intro and fifteen texts; unlike shrubs and vegetables, the GuideImageUi gets the receiver's
 * image but no description argument.
 */
private fun Watering.Foliage.foliage(
) = Foliage(
    nameWateringType = R.string.guide_watering_type_foliage.toTextUi(),
    intro = R.string.guide_watering_foliage_intro.toTextUi(),
    wateringSectionTitle = R.string.guide_watering_foliage_section_header.toTextUi(),
    text1 = R.string.guide_watering_foliage_text_1.toTextUi(),
    text2 = R.string.guide_watering_foliage_text_2.toTextUi(),
    text3 = R.string.guide_watering_foliage_text_3.toTextUi(),
    text4 = R.string.guide_watering_foliage_text_4.toTextUi(),
    text5 = R.string.guide_watering_foliage_text_5.toTextUi(),
    text6 = R.string.guide_watering_foliage_text_6.toTextUi(),
    text7 = R.string.guide_watering_foliage_text_7.toTextUi(),
    text8 = R.string.guide_watering_foliage_text_8.toTextUi(),
    text9 = R.string.guide_watering_foliage_text_9.toTextUi(),
    text10 = R.string.guide_watering_foliage_text_10.toTextUi(),
    text11 = R.string.guide_watering_foliage_text_11.toTextUi(),
    text12 = R.string.guide_watering_foliage_text_12.toTextUi(),
    text13 = R.string.guide_watering_foliage_text_13.toTextUi(),
    text14 = R.string.guide_watering_foliage_text_14.toTextUi(),
    text15 = R.string.guide_watering_foliage_text_15.toTextUi(),
    image = GuideImageUi(
        image = image.toImageUi(),
    ),
)

/**
 * Field numbers are shifted from resource names: text1 and text2 hold the two intros and text3 to
 * text15 hold text_1 to text_13, so a field's resource is its number minus two. The title field is
 * sectionTitle here rather than wateringSectionTitle.
 */
private fun Watering.Herbs.herbs(
) = Herbs(
    nameWateringType = R.string.guide_watering_type_herbs.toTextUi(),
    text1 = R.string.guide_watering_herbs_intro_1.toTextUi(),
    text2 = R.string.guide_watering_herbs_intro_2.toTextUi(),
    sectionTitle = R.string.guide_watering_herbs_section_header.toTextUi(),
    text3 = R.string.guide_watering_herbs_text_1.toTextUi(),
    text4 = R.string.guide_watering_herbs_text_2.toTextUi(),
    text5 = R.string.guide_watering_herbs_text_3.toTextUi(),
    text6 = R.string.guide_watering_herbs_text_4.toTextUi(),
    text7 = R.string.guide_watering_herbs_text_5.toTextUi(),
    text8 = R.string.guide_watering_herbs_text_6.toTextUi(),
    text9 = R.string.guide_watering_herbs_text_7.toTextUi(),
    text10 = R.string.guide_watering_herbs_text_8.toTextUi(),
    text11 = R.string.guide_watering_herbs_text_9.toTextUi(),
    text12 = R.string.guide_watering_herbs_text_10.toTextUi(),
    text13 = R.string.guide_watering_herbs_text_11.toTextUi(),
    text14 = R.string.guide_watering_herbs_text_12.toTextUi(),
    text15 = R.string.guide_watering_herbs_text_13.toTextUi(),
)

/**
 * Same shape as shrubs but with nine body texts: two intros, a section title, and an image from
 * the receiver with its description string.
 */
private fun Watering.Vegetables.vegetables(
) = Vegetables(
    nameWateringType = R.string.guide_watering_type_vegetables.toTextUi(),
    intro1 = R.string.guide_watering_vegetables_intro_1.toTextUi(),
    intro2 = R.string.guide_watering_vegetables_intro_2.toTextUi(),
    wateringSectionTitle = R.string.guide_watering_vegetables_section_header.toTextUi(),
    text1 = R.string.guide_watering_vegetables_text_1.toTextUi(),
    text2 = R.string.guide_watering_vegetables_text_2.toTextUi(),
    text3 = R.string.guide_watering_vegetables_text_3.toTextUi(),
    text4 = R.string.guide_watering_vegetables_text_4.toTextUi(),
    text5 = R.string.guide_watering_vegetables_text_5.toTextUi(),
    text6 = R.string.guide_watering_vegetables_text_6.toTextUi(),
    text7 = R.string.guide_watering_vegetables_text_7.toTextUi(),
    text8 = R.string.guide_watering_vegetables_text_8.toTextUi(),
    text9 = R.string.guide_watering_vegetables_text_9.toTextUi(),
    plantImage = GuideImageUi(
        image = image.toImageUi(),
        description = R.string.guide_watering_vegetables_image_description.toTextUi(),
    ),
)

/**
 * Public, unlike the other builders, so it can be called outside this file. It reads nothing from
 * the receiver and fills two section titles, one for watering and one for not watering, plus texts
 * 1 to 23 whose numbers match their resources.
 */
fun Watering.Succulents.succulents() = Succulents(
    nameWateringType = R.string.guide_watering_type_succulents.toTextUi(),
    intro = R.string.guide_watering_succulents_intro.toTextUi(),
    wateringSectionTitle = R.string.guide_watering_succulents_watering_section_header.toTextUi(),
    doNotWateringSectionTitle = R.string.guide_watering_succulents_do_not_water_section_header.toTextUi(),
    text1 = R.string.guide_watering_succulents_text_1.toTextUi(),
    text2 = R.string.guide_watering_succulents_text_2.toTextUi(),
    text3 = R.string.guide_watering_succulents_text_3.toTextUi(),
    text4 = R.string.guide_watering_succulents_text_4.toTextUi(),
    text5 = R.string.guide_watering_succulents_text_5.toTextUi(),
    text6 = R.string.guide_watering_succulents_text_6.toTextUi(),
    text7 = R.string.guide_watering_succulents_text_7.toTextUi(),
    text8 = R.string.guide_watering_succulents_text_8.toTextUi(),
    text9 = R.string.guide_watering_succulents_text_9.toTextUi(),
    text10 = R.string.guide_watering_succulents_text_10.toTextUi(),
    text11 = R.string.guide_watering_succulents_text_11.toTextUi(),
    text12 = R.string.guide_watering_succulents_text_12.toTextUi(),
    text13 = R.string.guide_watering_succulents_text_13.toTextUi(),
    text14 = R.string.guide_watering_succulents_text_14.toTextUi(),
    text15 = R.string.guide_watering_succulents_text_15.toTextUi(),
    text16 = R.string.guide_watering_succulents_text_16.toTextUi(),
    text17 = R.string.guide_watering_succulents_text_17.toTextUi(),
    text18 = R.string.guide_watering_succulents_text_18.toTextUi(),
    text19 = R.string.guide_watering_succulents_text_19.toTextUi(),
    text20 = R.string.guide_watering_succulents_text_20.toTextUi(),
    text21 = R.string.guide_watering_succulents_text_21.toTextUi(),
    text22 = R.string.guide_watering_succulents_text_22.toTextUi(),
    text23 = R.string.guide_watering_succulents_text_23.toTextUi(),
)

/**
 * Also public and reads nothing from the receiver. From field seven on, names and resources
 * diverge: textWinter7 and textWinter8 take text_7 and text_8, textWinter9 and textWinter10 take
 * text_9_1 and text_9_2, and text11 to text16 take text_10 to text_15, one lower than the field
 * number. The four card fields take card_1 to card_4.
 */
fun Watering.Trees.trees() =
    Trees(
        nameWateringType = R.string.guide_watering_type_trees.toTextUi(),
        intro = R.string.guide_watering_trees_intro.toTextUi(),
        wateringSectionTitle = R.string.guide_watering_trees_section_header.toTextUi(),
        text1 = R.string.guide_watering_trees_text_1.toTextUi(),
        text2 = R.string.guide_watering_trees_text_2.toTextUi(),
        text3 = R.string.guide_watering_trees_text_3.toTextUi(),
        text4 = R.string.guide_watering_trees_text_4.toTextUi(),
        text5 = R.string.guide_watering_trees_text_5.toTextUi(),
        text6 = R.string.guide_watering_trees_text_6.toTextUi(),
        textWinter7 = R.string.guide_watering_trees_text_7.toTextUi(),
        textWinter8 = R.string.guide_watering_trees_text_8.toTextUi(),
        textWinter9 = R.string.guide_watering_trees_text_9_1.toTextUi(),
        textWinter10 = R.string.guide_watering_trees_text_9_2.toTextUi(),
        text11 = R.string.guide_watering_trees_text_10.toTextUi(),
        text12 = R.string.guide_watering_trees_text_11.toTextUi(),
        text13 = R.string.guide_watering_trees_text_12.toTextUi(),
        text14 = R.string.guide_watering_trees_text_13.toTextUi(),
        text15 = R.string.guide_watering_trees_text_14.toTextUi(),
        text16 = R.string.guide_watering_trees_text_15.toTextUi(),
        card1 = R.string.guide_watering_trees_card_1.toTextUi(),
        card2 = R.string.guide_watering_trees_card_2.toTextUi(),
        card3 = R.string.guide_watering_trees_card_3.toTextUi(),
        card4 = R.string.guide_watering_trees_card_4.toTextUi(),
    )
