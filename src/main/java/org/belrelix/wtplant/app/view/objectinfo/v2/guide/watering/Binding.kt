/*
 * Fills seven watering-guide layout bindings from their matching model objects, with one
 * bindWatering extension per binding type, so the caller's binding type picks the overload. Each
 * function copies model fields into the views with matching names, one to one and in a fixed
 * order, through the setText extension. Some also show a guide image through load. Only the Shrubs
 * and Vegetables variants take a cornerRadius, which they pass to load along with the image. The
 * functions keep no state and return nothing, so calling one again with a new item rebinds the
 * same views.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.watering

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
 * Binds a Flowering model: intro and sectionHeader go to their own views, then text1 to text14 go
 * to the views with the same numbers. No image is loaded. A field added to Flowering stays unshown
 * until it has a matching view and a line here.
 */
fun IncludeWateringFloweringBinding.bindWatering(
    item: Flowering,
) {
    guideWateringFlowersIntro.setText(item.intro)
    guideWateringFlowersSectionHeader.setText(item.sectionHeader)
    guideWateringFlowersText1.setText(item.text1)
    guideWateringFlowersText2.setText(item.text2)
    guideWateringFlowersText3.setText(item.text3)
    guideWateringFlowersText4.setText(item.text4)
    guideWateringFlowersText5.setText(item.text5)
    guideWateringFlowersText6.setText(item.text6)
    guideWateringFlowersText7.setText(item.text7)
    guideWateringFlowersText8.setText(item.text8)
    guideWateringFlowersText9.setText(item.text9)
    guideWateringFlowersText10.setText(item.text10)
    guideWateringFlowersText11.setText(item.text11)
    guideWateringFlowersText12.setText(item.text12)
    guideWateringFlowersText13.setText(item.text13)
    guideWateringFlowersText14.setText(item.text14)
}

/**
 * Binds a Foliage model: intro, sectionHeader and text1 to text15, then the guide image. Unlike
 * the Shrubs and Vegetables variants, it takes no corner radius and binds no image description.
 */
fun IncludeWateringFoliageBinding.bindWatering(
    item: Foliage,
) {
    guideWateringFoliageIntro.setText(item.intro)
    guideWateringFoliageSectionHeader.setText(item.sectionHeader)
    guideWateringFoliageText1.setText(item.text1)
    guideWateringFoliageText2.setText(item.text2)
    guideWateringFoliageText3.setText(item.text3)
    guideWateringFoliageText4.setText(item.text4)
    guideWateringFoliageText5.setText(item.text5)
    guideWateringFoliageText6.setText(item.text6)
    guideWateringFoliageText7.setText(item.text7)
    guideWateringFoliageText8.setText(item.text8)
    guideWateringFoliageText9.setText(item.text9)
    guideWateringFoliageText10.setText(item.text10)
    guideWateringFoliageText11.setText(item.text11)
    guideWateringFoliageText12.setText(item.text12)
    guideWateringFoliageText13.setText(item.text13)
    guideWateringFoliageText14.setText(item.text14)
    guideWateringFoliageText15.setText(item.text15)
    // Uses the one-argument form of load, so no corner radius from the caller reaches this image.
    guideWateringFoliageImage.load(item.guideImage.image)
}

/**
 * Binds a Herbs model, which has two intro fields instead of one. intro1 and intro2 are set before
 * the section header and text1 to text13, and no image view is touched.
 */
fun IncludeWateringHerbsBinding.bindWatering(
    item: Herbs,
) {
    guideWateringHerbsIntro1.setText(item.intro1)
    guideWateringHerbsIntro2.setText(item.intro2)
    guideWateringHerbsSectionHeader.setText(item.sectionHeader)
    guideWateringHerbsText1.setText(item.text1)
    guideWateringHerbsText2.setText(item.text2)
    guideWateringHerbsText3.setText(item.text3)
    guideWateringHerbsText4.setText(item.text4)
    guideWateringHerbsText5.setText(item.text5)
    guideWateringHerbsText6.setText(item.text6)
    guideWateringHerbsText7.setText(item.text7)
    guideWateringHerbsText8.setText(item.text8)
    guideWateringHerbsText9.setText(item.text9)
    guideWateringHerbsText10.setText(item.text10)
    guideWateringHerbsText11.setText(item.text11)
    guideWateringHerbsText12.setText(item.text12)
    guideWateringHerbsText13.setText(item.text13)
}


/**
 * Binds a Shrubs model: two intros, the section header and text1 to text11, then the guide image
 * and its caption. cornerRadius is only passed on to load, unconverted, so its unit is whatever
 * load takes.
 */
fun IncludeWateringShrubsBinding.bindWatering(
    item: Shrubs,
    cornerRadius: Float,
) {
    guideWateringShrubsIntro1.setText(item.intro1)
    guideWateringShrubsIntro2.setText(item.intro2)
    guideWateringShrubsSectionHeader.setText(item.sectionHeader)
    guideWateringShrubsText1.setText(item.text1)
    guideWateringShrubsText2.setText(item.text2)
    guideWateringShrubsText3.setText(item.text3)
    guideWateringShrubsText4.setText(item.text4)
    guideWateringShrubsText5.setText(item.text5)
    guideWateringShrubsText6.setText(item.text6)
    guideWateringShrubsText7.setText(item.text7)
    guideWateringShrubsText8.setText(item.text8)
    guideWateringShrubsText9.setText(item.text9)
    guideWateringShrubsText10.setText(item.text10)
    guideWateringShrubsText11.setText(item.text11)
    guideWateringShrubsImage.load(item.guideImage.image, cornerRadius)
    // The caption comes from the same guideImage object as the image, so both views show one
    // image's data.
    guideWateringShrubsImageDescription.setText(item.guideImage.description)
}

/**
 * Binds a Succulents model, which has two section headers: wateringSectionHeader fills the plain
 * SectionHeader view and doNotWaterSectionHeader fills the DoNotWater one. After them come text1
 * to text23, the longest run here, and no image is loaded.
 */
fun IncludeWateringSucculentsBinding.bindWatering(
    item: Succulents,
) {
    guideWateringSucculentsIntro.setText(item.intro)
    // The model field is named wateringSectionHeader but the view is plain SectionHeader, so
    // renaming one does not follow from the other.
    guideWateringSucculentsSectionHeader.setText(item.wateringSectionHeader)
    guideWateringSucculentsDoNotWaterSectionHeader.setText(item.doNotWaterSectionHeader)
    guideWateringSucculentsText1.setText(item.text1)
    guideWateringSucculentsText2.setText(item.text2)
    guideWateringSucculentsText3.setText(item.text3)
    guideWateringSucculentsText4.setText(item.text4)
    guideWateringSucculentsText5.setText(item.text5)
    guideWateringSucculentsText6.setText(item.text6)
    guideWateringSucculentsText7.setText(item.text7)
    guideWateringSucculentsText8.setText(item.text8)
    guideWateringSucculentsText9.setText(item.text9)
    guideWateringSucculentsText10.setText(item.text10)
    guideWateringSucculentsText11.setText(item.text11)
    guideWateringSucculentsText12.setText(item.text12)
    guideWateringSucculentsText13.setText(item.text13)
    guideWateringSucculentsText14.setText(item.text14)
    guideWateringSucculentsText15.setText(item.text15)
    guideWateringSucculentsText16.setText(item.text16)
    guideWateringSucculentsText17.setText(item.text17)
    guideWateringSucculentsText18.setText(item.text18)
    guideWateringSucculentsText19.setText(item.text19)
    guideWateringSucculentsText20.setText(item.text20)
    guideWateringSucculentsText21.setText(item.text21)
    guideWateringSucculentsText22.setText(item.text22)
    guideWateringSucculentsText23.setText(item.text23)
}

/**
 * Binds a Trees model: intro, section header, text1 to text15 with the ninth entry split in two,
 * then four card texts. No image is loaded.
 */
fun IncludeWateringTreesBinding.bindWatering(
    item: Trees,
) {
    guideWateringTreesIntro.setText(item.intro)
    guideWateringTreesSectionHeader.setText(item.sectionHeader)
    guideWateringTreesText1.setText(item.text1)
    guideWateringTreesText2.setText(item.text2)
    guideWateringTreesText3.setText(item.text3)
    guideWateringTreesText4.setText(item.text4)
    guideWateringTreesText5.setText(item.text5)
    guideWateringTreesText6.setText(item.text6)
    guideWateringTreesText7.setText(item.text7)
    guideWateringTreesText8.setText(item.text8)
    // Fields text9_1 and text9_2 feed views Text91 and Text92. There is no single text9 field, so
    // both lines are needed to fill the ninth slot.
    guideWateringTreesText91.setText(item.text9_1)
    guideWateringTreesText92.setText(item.text9_2)
    guideWateringTreesText10.setText(item.text10)
    guideWateringTreesText11.setText(item.text11)
    guideWateringTreesText12.setText(item.text12)
    guideWateringTreesText13.setText(item.text13)
    guideWateringTreesText14.setText(item.text14)
    guideWateringTreesText15.setText(item.text15)
    // The four card texts are bound last, each cardN into the matching CardNText view.
    guideWateringTreesCard1Text.setText(item.card1)
    guideWateringTreesCard2Text.setText(item.card2)
    guideWateringTreesCard3Text.setText(item.card3)
    guideWateringTreesCard4Text.setText(item.card4)
}


/**
 * Binds a Vegetables model: two intros, the section header and text1 to text9. It then loads the
 * guide image with the caller's cornerRadius and sets its description, in the same pattern as the
 * Shrubs variant.
 */
fun IncludeWateringVegetablesBinding.bindWatering(
    item: Vegetables,
    cornerRadius: Float,
) {
    guideWateringVegetablesIntro1.setText(item.intro1)
    guideWateringVegetablesIntro2.setText(item.intro2)
    guideWateringVegetablesSectionHeader.setText(item.sectionHeader)
    guideWateringVegetablesText1.setText(item.text1)
    guideWateringVegetablesText2.setText(item.text2)
    guideWateringVegetablesText3.setText(item.text3)
    guideWateringVegetablesText4.setText(item.text4)
    guideWateringVegetablesText5.setText(item.text5)
    guideWateringVegetablesText6.setText(item.text6)
    guideWateringVegetablesText7.setText(item.text7)
    guideWateringVegetablesText8.setText(item.text8)
    guideWateringVegetablesText9.setText(item.text9)
    guideWateringVegetablesImage.load(item.guideImage.image, cornerRadius)
    guideWateringVegetablesImageDescription.setText(item.guideImage.description)
}
