/*
 * Turns a popular plant's content into the model its screen shows. This covers the header fields
 * plus an ordered list of info blocks, and puts the care values into the form used for display.
 * The caller supplies the bookmark state, whether the plant is already among the user's plants and
 * the unit system, so the same content can be mapped again whenever any of these change.
 */
package org.belrelix.wtplant.app.view.explore.popularplant

import org.belrelix.wtplant.app.data.datasources.model.content.PopularPlantContent
import org.belrelix.wtplant.app.view.explore.model.TagsUi
import org.belrelix.wtplant.app.view.explore.model.toModelUi
import org.belrelix.wtplant.app.view.util.extensions.fullCdnUrl
import org.belrelix.wtplant.app.view.util.formatNicely
import org.belrelix.wtplant.app.view.util.ph
import org.belrelix.wtplant.app.view.util.prepareTemperatureByUnitSystem
import org.belrelix.wtplant.app.view.util.toImageRemoteUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi

/**
 * The screen model of a popular plant. isBookmarked marks the article as bookmarked; inFavorite
 * (the plant is among the user's plants) drops the "add to my plants" block.
 */
fun PopularPlantContent.toModelUi(
    isBookmarked: Boolean,
    inFavorite: Boolean,
    isImperialUnit: Boolean,
): PopularPlantContentUi = PopularPlantContentUi(
    contentId = contentId,
    ref = ref,
    plantId = plantObjectId,
    commonName = commonName.toTextUi(),
    botanicalName = botanicalName.toTextUi(),
    tag = tag.toModelUi(),
    image = fullArticleImageId.fullCdnUrl().toImageRemoteUi(),
    isInFavorite = isBookmarked,
    content = buildList {
        // The blocks keep a fixed order: description, care, facts, then the actions. For example,
        // with no facts and inFavorite true, the list is description, care and set reminder.
        add(
            PlantInfoUi.DescriptionInfoUi(
                tags = TagsUi(characteristicsTypeIdentifiers.mapNotNull { it.toModelUi() }),
                text = description.toTextUi(),
                galleryImages = galleryPhotosIdentifiers.map { it.fullCdnUrl().toImageUi() },
            )
        )
        // Passes the caller's unit choice down to the care mapping, which formats the temperatures
        // with it.
        add(careInfo.toModelUi(isImperialUnit))
        if (facts.isNotEmpty()) {
            add(PlantInfoUi.FactsInfoUi(facts.map { PlantInfoUi.FactsInfoUi.FactUi(it.toTextUi()) }))
        }
        // The set reminder block below is always added, so the list always has at least
        // description, care and reminder.
        if (!inFavorite) add(PlantInfoUi.RecommendInfoUi.AddPlant)
        add(PlantInfoUi.RecommendInfoUi.SetReminder)
    }
)

/**
 * Soil is a pH range, temperature a range in degrees Celsius shown in the user's unit system.
 */
private fun PopularPlantContent.CareInfo.toModelUi(isImperialUnit: Boolean) = PlantInfoUi.CareInfoUi(
    soil = soil.joinToString(RANGE_SEPARATOR) { it.formatNicely().ph() }.toTextUi(),
    sunlight = sunlight.toTextUi(),
    temperature = temperature.joinToString(RANGE_SEPARATOR) {
        // Each value is widened to Double and handed the negation of isImperialUnit. One value
        // gives no separator, and an empty list gives an empty text.
        it.toDouble().prepareTemperatureByUnitSystem(!isImperialUnit)
    }.toTextUi(),
    watering = watering.toTextUi(),
)

/**
 * An em dash with a space on each side, placed between the two ends of a range.
 */
private const val RANGE_SEPARATOR = " \u2014 "
