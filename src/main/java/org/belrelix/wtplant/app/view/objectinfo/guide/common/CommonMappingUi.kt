/*
 * Converts guide content from the data layer into the list of UI item models that the plant guide
 * screen shows. The public dynamicGuideDataToGuideItemUi walks a DynamicGuideData tree
 * depth-first. It turns each node into at most one IGuideItemUi, picked by its cell identifier,
 * records the node's nesting depth and appends it to a list the caller owns, so items come out
 * parent first, then children. Private helpers turn image path strings and UiIdentifier values
 * into drawable, color and string resources. Header cells are built by a callback that the caller
 * supplies.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import org.belrelix.wtplant.app.data.datasources.model.Video
import org.belrelix.wtplant.app.data.datasources.model.guides.DynamicGuideData
import org.belrelix.wtplant.app.data.datasources.model.guides.DynamicGuideData.CellIdentifier
import org.belrelix.wtplant.app.data.datasources.model.guides.DynamicGuideData.UiIdentifier
import org.belrelix.wtplant.app.data.model.object_info.PlantArticle
import org.belrelix.wtplant.app.view.objectinfo.guide.model.BaseArticle
import org.belrelix.wtplant.app.view.objectinfo.guide.model.ColoredBaseArticle
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Description
import org.belrelix.wtplant.app.view.objectinfo.guide.model.DiseaseType
import org.belrelix.wtplant.app.view.objectinfo.guide.model.DotEnumerated
import org.belrelix.wtplant.app.view.objectinfo.guide.model.FertilizingType
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Guide
import org.belrelix.wtplant.app.view.objectinfo.guide.model.GuideWarningCell
import org.belrelix.wtplant.app.view.objectinfo.guide.model.GuideWarningHeaderCell
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Header
import org.belrelix.wtplant.app.view.objectinfo.guide.model.IGuideItemUi
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Image
import org.belrelix.wtplant.app.view.objectinfo.guide.model.InfoRow
import org.belrelix.wtplant.app.view.objectinfo.guide.model.LightMeter
import org.belrelix.wtplant.app.view.objectinfo.guide.model.PestType
import org.belrelix.wtplant.app.view.objectinfo.guide.model.PlantLink
import org.belrelix.wtplant.app.view.objectinfo.guide.model.RepottingSign
import org.belrelix.wtplant.app.view.objectinfo.guide.model.RepottingStep
import org.belrelix.wtplant.app.view.objectinfo.guide.model.SoilType
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Title
import org.belrelix.wtplant.app.view.objectinfo.guide.model.TitleItalic
import org.belrelix.wtplant.app.view.objectinfo.guide.model.TreesRedirectCell
import org.belrelix.wtplant.app.view.objectinfo.guide.model.VideoUi
import org.belrelix.wtplant.app.view.objectinfo.guide.model.WateringHeaderCell
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Returns null if the receiver is null, is not a GuideWithPlant, or the selector returns null for
 * the plant's article. Otherwise the selected text is wrapped in a Description.
 */
fun Guide?.extractDescriptionModelUi(description: (PlantArticle) -> String?): Description? {
    return when (this) {
        is Guide.GuideWithPlant -> {
            description.invoke(objectInfo.article)?.let { Description(toTextUi(it)) }
        }
        else -> null
    }
}

/**
 * The title comes from the caller and is not read from the Video itself. Only imagePreview is
 * taken from it.
 */
fun Video.toModelUi(title: TextUi) = VideoUi(
    title = title,
    image = imagePreview.toImageUi()
)

/**
 * Starts the recursion at depth 0. itemsUi is changed in place, and new items go after anything
 * already in it. If onHeaderCustomize returns null, the header is dropped, but that node's
 * children are still converted.
 */
fun dynamicGuideDataToGuideItemUi(
    guideItem: DynamicGuideData,
    itemsUi: MutableList<IGuideItemUi>,
    onHeaderCustomize: (title: String) -> Header?
) {
    dynamicGuideDataToGuideItemUi(guideItem, itemsUi, 0, onHeaderCustomize)
}

/**
 * Adds the node's item before recursing, so the list is in pre-order. For example, a Title with
 * two article children gives [Title depth 0, BaseArticle depth 1, BaseArticle depth 1]. A node
 * that maps to no item still has its children walked. Recursion depth follows the tree depth and
 * has no limit.
 */
private fun dynamicGuideDataToGuideItemUi(
    guideItem: DynamicGuideData,
    itemsUi: MutableList<IGuideItemUi>,
    nestingPadding: Int,
    onHeaderCustomize: (title: String) -> Header?
) {
    val iGuideItem: IGuideItemUi? = when (guideItem.cellIdentifier) {
        CellIdentifier.BASE_ARTICLE_CELL -> {
            // Links that lack a key or a URL are dropped, so this list can be empty even when the
            // source list is not.
            val links = guideItem.links?.mapNotNull { it.toModelUi() }
            // The fourth argument carries the raw text only when at least one usable link is left,
            // and null otherwise.
            BaseArticle(
                toTextUi(guideItem.title),
                toTextUi(guideItem.text),
                guideItem.image.toGuideImageUi(),
                if (!links.isNullOrEmpty()) guideItem.text else null,
                links,
            )
        }
        CellIdentifier.GUIDE_TITLE_CELL -> {
            Title(
                toTextUi(guideItem.title),
                guideItem.image.toGuideImageUi(),
            )
        }
        CellIdentifier.GUIDE_ITALIC_TITLE_CELL -> {
            TitleItalic(
                toTextUi(guideItem.title),
                guideItem.image.toGuideImageUi(),
            )
        }
        CellIdentifier.GUIDE_IMAGE_CELL -> {
            Image(
                title = toTextUi(guideItem.title),
                description = toTextUi(guideItem.description),
                image = guideItem.image.toImageUi(),
            )
        }
        CellIdentifier.DOT_ENUMERATED_CELL -> {
            DotEnumerated(
                title = toTextUi(guideItem.title),
                description = toTextUi(guideItem.description),
                text = toTextUi(guideItem.text),
            )
        }
        CellIdentifier.GUIDE_VIDEO_CELL -> {
            // A video cell with null text produces no item. Its children are still processed
            // below.
            guideItem.text?.let {
                org.belrelix.wtplant.app.view.objectinfo.guide.model.Video(
                    title = toTextUi(guideItem.title),
                    image = guideItem.image.toImageUi(),
                    videoId = it
                )
            }
        }
        // A null title is passed to the callback as an empty string.
        CellIdentifier.GUIDE_HEADER_CELL -> onHeaderCustomize.invoke(guideItem.title.orEmpty())
        CellIdentifier.WATER_HEADER_CELL -> {
            WateringHeaderCell(
                title = toTextUi(guideItem.title),
                image = guideItem.image.toGuideImageUi()?.toImageUi() ?: ImageUi.NoImage
            )
        }
        CellIdentifier.GUIDE_WARNING_HEADER_CELL -> {
            GuideWarningHeaderCell(
                title = toTextUi(guideItem.title)
            )
        }
        CellIdentifier.GUIDE_WARNING_CELL -> GuideWarningCell(
            text = toTextUi(guideItem.text)
        )
        CellIdentifier.COLORED_BASE_ARTICLE_CELL -> {
            // For identifiers outside the sunlight, soil and humidity groups, the background falls
            // back to transparent and the icon to null.
            ColoredBaseArticle(
                title = toTextUi(guideItem.title),
                description = toTextUi(guideItem.description),
                text = toTextUi(guideItem.text),
                bgColor = guideItem.uiIdentifier.toBgColor(),
                imageRes = guideItem.uiIdentifier.toIcon()
            )
        }
        CellIdentifier.PESTS_GUIDE_CELL -> {
            PestType(
                title = toTextUi(guideItem.title),
                description = toTextUi(guideItem.description),
                text = toTextUi(guideItem.text),
                image = guideItem.image.toImageUi(),
                contentId = guideItem.insightIdentifier ?: "unknown"
            )
        }
        CellIdentifier.DISEASE_GUIDE_CELL -> {
            // The same items list is also walked by the recursion at the end of this function.
            // Each entry is therefore converted again as its own cell, based on its own cell
            // identifier.
            DiseaseType(
                title = toTextUi(guideItem.title),
                text = toTextUi(guideItem.text),
                diseases = guideItem.items?.map { diseaseGuideItem ->
                    DiseaseType.Disease(
                        description = toTextUi(diseaseGuideItem.description),
                        image = diseaseGuideItem.image.toImageUi(),
                        contentId = diseaseGuideItem.insightIdentifier ?: "unknown"
                    )
                } ?: emptyList()
            )
        }
        CellIdentifier.GUIDE_REPOTTING_SIGN_CELL -> {
            RepottingSign(
                text = toTextUi(guideItem.text),
                image = guideItem.image.toImageUi()
            )
        }
        CellIdentifier.GUIDE_REPOTTING_STEP_CELL -> {
            RepottingStep(
                title = toTextUi(guideItem.title),
                text = toTextUi(guideItem.text),
                imageRes = guideItem.image.toGuideImageUi() ?: R.drawable.ic_guide_repotting_process
            )
        }
        CellIdentifier.FERTILIZING_TYPE_GUIDE_CELL -> {
            FertilizingType(
                title = toTextUi(guideItem.title),
                text = toTextUi(guideItem.text),
                image = guideItem.image.toImageUi()
            )
        }
        CellIdentifier.SOIL_TYPE_GUIDE_CELL -> {
            SoilType(
                title = toTextUi(guideItem.title),
                text = toTextUi(guideItem.text),
                image = guideItem.image.toImageUi(),
                imageRes = guideItem.uiIdentifier.toIcon()
            )
        }
        CellIdentifier.LIGHT_METER_BUTTON_CELL -> {
            // Title and button text come from fixed string resources. Nothing in guideItem is
            // read.
            LightMeter(
                title = toTextUi(R.string.light_meter_block_title),
                btn = toTextUi(R.string.light_meter_block_button),
            )
        }
        CellIdentifier.GUIDE_PLANT_LINK_CELL -> {
            PlantLink(
                title = toTextUi(guideItem.title),
                description = toTextUi(guideItem.description),
                image = guideItem.image.toImageUi(),
                objectId = guideItem.objectId ?: ""
            )
        }
        // A uiIdentifier that is not a temperature zone resolves to the empty_string resource.
        CellIdentifier.GUIDE_INFO_ROW_CELL -> InfoRow(toTextUi(guideItem.uiIdentifier.toTemperatureZoneTextUi()))
        CellIdentifier.TREES_REDIRECT_CELL -> TreesRedirectCell
        // A node without a cell identifier adds nothing, but its children are still visited.
        null -> null
    }
    iGuideItem?.let {
        // The depth is set after the item is built, because the constructors do not take it.
        it.nestingPadding = nestingPadding
        itemsUi.add(it)
    }
    // Children of an italic title stay on the same nesting level
    if (iGuideItem !is TitleItalic) {
        // The check is on the produced item, not on the cell identifier. A node that produced no
        // item, or any other item type, pushes its children one level deeper.
        guideItem.items?.forEach { dynamicGuideDataToGuideItemUi(it, itemsUi, nestingPadding + 1, onHeaderCustomize) }
    } else {
        // For example, an italic title at depth 1 keeps its children at depth 1, while a plain
        // Title at depth 1 puts them at depth 2.
        guideItem.items?.forEach { dynamicGuideDataToGuideItemUi(it, itemsUi, nestingPadding, onHeaderCustomize) }
    }
}

/**
 * Matches the whole path string exactly. Any other string, or null, gives null so that each caller
 * can choose its own fallback.
 */
@DrawableRes
private fun String?.toGuideImageUi(): Int? = when (this) {
    "RecognitionArticle/Guide/watering-do-background" -> R.drawable.watering_title_background_green
    "RecognitionArticle/Guide/watering-dont-background" -> R.drawable.watering_title_background_red
    "RecognitionArticle/Guide/pestes-icon" -> R.drawable.ic_guide_pests_diseases_pest
    "RecognitionArticle/Guide/diseases-icon" -> R.drawable.ic_guide_pests_diseases_disease
    "RecognitionArticle/Guide/important-icon" -> R.drawable.ic_repotting_important
    "RecognitionArticle/Guide/repotting-step1" -> R.drawable.ic_guide_repotting_step_1
    "RecognitionArticle/Guide/repotting-step2" -> R.drawable.ic_guide_repotting_step_2
    "RecognitionArticle/Guide/repotting-step3" -> R.drawable.ic_guide_repotting_step_3
    "RecognitionArticle/Guide/repotting-step4" -> R.drawable.ic_guide_repotting_step_4
    "RecognitionArticle/Guide/repotting-step5" -> R.drawable.ic_guide_repotting_step_5
    "RecognitionArticle/Guide/repotting-step6" -> R.drawable.ic_guide_repotting_step_6
    "RecognitionArticle/Guide/repotting-step7" -> R.drawable.ic_guide_repotting_step_7
    "RecognitionArticle/Guide/repotting-step8" -> R.drawable.ic_guide_repotting_step_8
    else -> null
}

@ColorRes
private fun UiIdentifier?.toBgColor(): Int = when (this) {
    UiIdentifier.SUNLIGHT_FULL_SUN -> R.color.sunlight_full_sun
    UiIdentifier.SUNLIGHT_MEDIUM_LIGHT -> R.color.sunlight_medium_light
    UiIdentifier.SUNLIGHT_LOW_LIGHT -> R.color.sunlight_low_light
    UiIdentifier.SUNLIGHT_PARTIAL_SHADE -> R.color.sunlight_partial_shade
    UiIdentifier.SUNLIGHT_FULL_SHADE -> R.color.sunlight_full_shade
    UiIdentifier.SOIL_LOAM,
    UiIdentifier.SOIL_CLAY,
    UiIdentifier.SOIL_SANDY,
    UiIdentifier.SOIL_SILT,
    UiIdentifier.SOIL_PEAT -> R.color.guide_bg_soil
    UiIdentifier.HUMIDITY_LOW -> R.color.humidity_low
    UiIdentifier.HUMIDITY_MEDIUM -> R.color.humidity_medium
    UiIdentifier.HUMIDITY_HIGH -> R.color.humidity_high
    else -> R.color.transparent
}

@DrawableRes
private fun UiIdentifier?.toIcon(): Int? = when (this) {
    // Sunlight identifiers are listed on purpose to get no icon, just like identifiers that are
    // not handled.
    UiIdentifier.SUNLIGHT_FULL_SUN,
    UiIdentifier.SUNLIGHT_MEDIUM_LIGHT,
    UiIdentifier.SUNLIGHT_LOW_LIGHT,
    UiIdentifier.SUNLIGHT_PARTIAL_SHADE,
    UiIdentifier.SUNLIGHT_FULL_SHADE -> null
    // Each soil and humidity value has its own icon, unlike the background color, where all soil
    // values share one.
    UiIdentifier.SOIL_LOAM -> R.drawable.ic_soil_loam
    UiIdentifier.SOIL_CLAY -> R.drawable.ic_soil_clay
    UiIdentifier.SOIL_SANDY -> R.drawable.ic_soil_sandy
    UiIdentifier.SOIL_SILT -> R.drawable.ic_soil_silt
    UiIdentifier.SOIL_PEAT -> R.drawable.ic_soil_peat
    UiIdentifier.HUMIDITY_LOW -> R.drawable.ic_humidity_low
    UiIdentifier.HUMIDITY_MEDIUM -> R.drawable.ic_humidity_medium
    UiIdentifier.HUMIDITY_HIGH -> R.drawable.ic_humidity_high
    else -> null
}

@StringRes
private fun UiIdentifier?.toTemperatureZoneTextUi(): Int = when (this) {
    UiIdentifier.TEMPERATURE_ZONE_HEAD -> R.string.guide_temperature_zone_head
    UiIdentifier.TEMPERATURE_ZONE_1 -> R.string.guide_temperature_zone_1
    UiIdentifier.TEMPERATURE_ZONE_2 -> R.string.guide_temperature_zone_2
    UiIdentifier.TEMPERATURE_ZONE_3 -> R.string.guide_temperature_zone_3
    UiIdentifier.TEMPERATURE_ZONE_4 -> R.string.guide_temperature_zone_4
    UiIdentifier.TEMPERATURE_ZONE_5 -> R.string.guide_temperature_zone_5
    UiIdentifier.TEMPERATURE_ZONE_6 -> R.string.guide_temperature_zone_6
    UiIdentifier.TEMPERATURE_ZONE_7 -> R.string.guide_temperature_zone_7
    UiIdentifier.TEMPERATURE_ZONE_8 -> R.string.guide_temperature_zone_8
    UiIdentifier.TEMPERATURE_ZONE_9 -> R.string.guide_temperature_zone_9
    UiIdentifier.TEMPERATURE_ZONE_10 -> R.string.guide_temperature_zone_10
    UiIdentifier.TEMPERATURE_ZONE_11 -> R.string.guide_temperature_zone_11
    UiIdentifier.TEMPERATURE_ZONE_12 -> R.string.guide_temperature_zone_12
    else -> R.string.empty_string
}

private fun DynamicGuideData.Link.toModelUi(): BaseArticle.Link? {
    // Returns null as soon as key or stringUrl is null. The return inside the argument list exits
    // before any Link is built.
    return BaseArticle.Link(key ?: return null, stringUrl ?: return null)
}
