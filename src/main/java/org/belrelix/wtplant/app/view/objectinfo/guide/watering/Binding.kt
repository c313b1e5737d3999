/*
 * Binds a plant category's watering guide model onto the view binding generated for that
 * category's included layout. There are seven category functions, and all are named bindWatering.
 * Each one copies the model's intro, section header and numbered text fields into the views whose
 * names carry the same number. Foliage, Shrubs and Vegetables also load an image from the model's
 * guideImage. The functions keep no state and do not depend on one another, so the caller only has
 * to pair each binding with its matching model type.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering

import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Flowering
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Foliage
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Herbs
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Shrubs
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Succulents
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Trees
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Vegetables
import org.belrelix.wtplant.app.view.util.load
import org.belrelix.wtplant.app.view.util.setText

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeWateringFloweringBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeWateringFoliageBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeWateringHerbsBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeWateringShrubsBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeWateringSucculentsBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeWateringTreesBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeWateringVegetablesBinding

/**
 * Flowering has one intro, one header and fourteen texts, and no image. Fields and views are
 * paired by name and number, so a new textN in the model is shown only once a matching view exists
 * and a line for it is added here.
 */
fun IncludeWateringFloweringBinding.bindWatering(model: Flowering) {
    guideWateringFlowersIntro.setText(model.intro)
    guideWateringFlowersSectionHeader.setText(model.sectionHeader)

    guideWateringFlowersText1.setText(model.text1)
    guideWateringFlowersText2.setText(model.text2)
    guideWateringFlowersText3.setText(model.text3)
    guideWateringFlowersText4.setText(model.text4)
    guideWateringFlowersText5.setText(model.text5)
    guideWateringFlowersText6.setText(model.text6)
    guideWateringFlowersText7.setText(model.text7)
    guideWateringFlowersText8.setText(model.text8)
    guideWateringFlowersText9.setText(model.text9)
    guideWateringFlowersText10.setText(model.text10)
    guideWateringFlowersText11.setText(model.text11)
    guideWateringFlowersText12.setText(model.text12)
    guideWateringFlowersText13.setText(model.text13)
    guideWateringFlowersText14.setText(model.text14)
}

/**
 * Foliage has fifteen texts, one more than Flowering, and it is the only category whose image is
 * loaded without a radius argument.
 */
fun IncludeWateringFoliageBinding.bindWatering(model: Foliage) {
    guideWateringFoliageIntro.setText(model.intro)
    guideWateringFoliageSectionHeader.setText(model.sectionHeader)

    guideWateringFoliageText1.setText(model.text1)
    guideWateringFoliageText2.setText(model.text2)
    guideWateringFoliageText3.setText(model.text3)
    guideWateringFoliageText4.setText(model.text4)
    guideWateringFoliageText5.setText(model.text5)
    guideWateringFoliageText6.setText(model.text6)
    guideWateringFoliageText7.setText(model.text7)
    guideWateringFoliageText8.setText(model.text8)
    guideWateringFoliageText9.setText(model.text9)
    guideWateringFoliageText10.setText(model.text10)
    guideWateringFoliageText11.setText(model.text11)
    guideWateringFoliageText12.setText(model.text12)
    guideWateringFoliageText13.setText(model.text13)
    guideWateringFoliageText14.setText(model.text14)
    guideWateringFoliageText15.setText(model.text15)

    // Only the image part of guideImage is used here, because this layout has no caption view
    // being set, unlike Shrubs and Vegetables.
    guideWateringFoliageImage.load(model.guideImage.image)
}

/**
 * Herbs splits its intro into two fields, intro1 and intro2. It has thirteen texts and no image.
 */
fun IncludeWateringHerbsBinding.bindWatering(model: Herbs) {
    guideWateringHerbsIntro1.setText(model.intro1)
    guideWateringHerbsIntro2.setText(model.intro2)
    guideWateringHerbsSectionHeader.setText(model.sectionHeader)

    guideWateringHerbsText1.setText(model.text1)
    guideWateringHerbsText2.setText(model.text2)
    guideWateringHerbsText3.setText(model.text3)
    guideWateringHerbsText4.setText(model.text4)
    guideWateringHerbsText5.setText(model.text5)
    guideWateringHerbsText6.setText(model.text6)
    guideWateringHerbsText7.setText(model.text7)
    guideWateringHerbsText8.setText(model.text8)
    guideWateringHerbsText9.setText(model.text9)
    guideWateringHerbsText10.setText(model.text10)
    guideWateringHerbsText11.setText(model.text11)
    guideWateringHerbsText12.setText(model.text12)
    guideWateringHerbsText13.setText(model.text13)
}

/**
 * The radius is not used by the text bindings. It is passed unchanged to load for the image at the
 * end, so its unit and meaning are whatever the caller and load agree on.
 */
fun IncludeWateringShrubsBinding.bindWatering(model: Shrubs, radius: Float) {
    guideWateringShrubsIntro1.setText(model.intro1)
    guideWateringShrubsIntro2.setText(model.intro2)
    guideWateringShrubsSectionHeader.setText(model.sectionHeader)

    guideWateringShrubsText1.setText(model.text1)
    guideWateringShrubsText2.setText(model.text2)
    guideWateringShrubsText3.setText(model.text3)
    guideWateringShrubsText4.setText(model.text4)
    guideWateringShrubsText5.setText(model.text5)
    guideWateringShrubsText6.setText(model.text6)
    guideWateringShrubsText7.setText(model.text7)
    guideWateringShrubsText8.setText(model.text8)
    guideWateringShrubsText9.setText(model.text9)
    guideWateringShrubsText10.setText(model.text10)
    guideWateringShrubsText11.setText(model.text11)

    // The image and its description come from the same guideImage object, which keeps the picture
    // and its caption paired.
    guideWateringShrubsImage.load(model.guideImage.image, radius)
    guideWateringShrubsImageDescription.setText(model.guideImage.description)
}

/**
 * Succulents has two section headers instead of one: the model's wateringSectionHeader fills the
 * ordinary header view, and doNotWaterSectionHeader fills a separate one. It also has twenty-three
 * texts, the most of any category here.
 */
fun IncludeWateringSucculentsBinding.bindWatering(model: Succulents) {
    guideWateringSucculentsIntro.setText(model.intro)
    guideWateringSucculentsSectionHeader.setText(model.wateringSectionHeader)
    guideWateringSucculentsDoNotWaterSectionHeader.setText(model.doNotWaterSectionHeader)

    guideWateringSucculentsText1.setText(model.text1)
    guideWateringSucculentsText2.setText(model.text2)
    guideWateringSucculentsText3.setText(model.text3)
    guideWateringSucculentsText4.setText(model.text4)
    guideWateringSucculentsText5.setText(model.text5)
    guideWateringSucculentsText6.setText(model.text6)
    guideWateringSucculentsText7.setText(model.text7)
    guideWateringSucculentsText8.setText(model.text8)
    guideWateringSucculentsText9.setText(model.text9)
    guideWateringSucculentsText10.setText(model.text10)
    guideWateringSucculentsText11.setText(model.text11)
    guideWateringSucculentsText12.setText(model.text12)
    guideWateringSucculentsText13.setText(model.text13)
    guideWateringSucculentsText14.setText(model.text14)
    guideWateringSucculentsText15.setText(model.text15)
    guideWateringSucculentsText16.setText(model.text16)
    guideWateringSucculentsText17.setText(model.text17)
    guideWateringSucculentsText18.setText(model.text18)
    guideWateringSucculentsText19.setText(model.text19)
    guideWateringSucculentsText20.setText(model.text20)
    guideWateringSucculentsText21.setText(model.text21)
    guideWateringSucculentsText22.setText(model.text22)
    guideWateringSucculentsText23.setText(model.text23)
}

/**
 * The trees layout adds four card texts after its numbered texts. Its ninth text is split into two
 * parts.
 */
fun IncludeWateringTreesBinding.bindWatering(model: Trees) {
    guideWateringTreesIntro.setText(model.intro)
    guideWateringTreesSectionHeader.setText(model.sectionHeader)

    guideWateringTreesText1.setText(model.text1)
    guideWateringTreesText2.setText(model.text2)
    guideWateringTreesText3.setText(model.text3)
    guideWateringTreesText4.setText(model.text4)
    guideWateringTreesText5.setText(model.text5)
    guideWateringTreesText6.setText(model.text6)
    guideWateringTreesText7.setText(model.text7)
    guideWateringTreesText8.setText(model.text8)
    // text9_1 and text9_2 fill the views Text91 and Text92, and text10 follows them, so the
    // on-screen order still follows the model's numbering.
    guideWateringTreesText91.setText(model.text9_1)
    guideWateringTreesText92.setText(model.text9_2)
    guideWateringTreesText10.setText(model.text10)
    guideWateringTreesText11.setText(model.text11)
    guideWateringTreesText12.setText(model.text12)
    guideWateringTreesText13.setText(model.text13)
    guideWateringTreesText14.setText(model.text14)
    guideWateringTreesText15.setText(model.text15)

    // The cards are bound after all numbered texts. card1 to card4 map one-to-one onto the
    // Card1Text to Card4Text views.
    guideWateringTreesCard1Text.setText(model.card1)
    guideWateringTreesCard2Text.setText(model.card2)
    guideWateringTreesCard3Text.setText(model.card3)
    guideWateringTreesCard4Text.setText(model.card4)
}

/**
 * Vegetables follows the Shrubs pattern: two intros, a header, nine texts, and an image with a
 * caption that is rounded by the caller's radius.
 */
fun IncludeWateringVegetablesBinding.bindWatering(model: Vegetables, radius: Float) {
    guideWateringVegetablesIntro1.setText(model.intro1)
    guideWateringVegetablesIntro2.setText(model.intro2)
    guideWateringVegetablesSectionHeader.setText(model.sectionHeader)

    guideWateringVegetablesText1.setText(model.text1)
    guideWateringVegetablesText2.setText(model.text2)
    guideWateringVegetablesText3.setText(model.text3)
    guideWateringVegetablesText4.setText(model.text4)
    guideWateringVegetablesText5.setText(model.text5)
    guideWateringVegetablesText6.setText(model.text6)
    guideWateringVegetablesText7.setText(model.text7)
    guideWateringVegetablesText8.setText(model.text8)
    guideWateringVegetablesText9.setText(model.text9)

    // The radius is the same value the caller passed in, so Shrubs and Vegetables images look
    // alike when both receive the same radius.
    guideWateringVegetablesImage.load(model.guideImage.image, radius)
    guideWateringVegetablesImageDescription.setText(model.guideImage.description)
}
