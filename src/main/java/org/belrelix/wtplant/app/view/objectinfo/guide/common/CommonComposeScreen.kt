/*
 * Turns a guide's item list into stacked Compose blocks. PopulateGuideScreen only loops and adds
 * the spacing; GuideItem picks each item's block by its runtime type. Each block receives only the
 * callbacks it uses: links get the URL callback, the footer the explore one, diseases and pests
 * the insight one, plant links the plant one, videos the video one and the light meter its button
 * callback. Every callback defaults to a no-op, so a caller that omits one gets blocks whose taps
 * do nothing.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.belrelix.wtplant.app.view.objectinfo.guide.model.BaseArticle
import org.belrelix.wtplant.app.view.objectinfo.guide.model.ColoredBaseArticle
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Description
import org.belrelix.wtplant.app.view.objectinfo.guide.model.DiseaseType
import org.belrelix.wtplant.app.view.objectinfo.guide.model.DotEnumerated
import org.belrelix.wtplant.app.view.objectinfo.guide.model.FertilizingType
import org.belrelix.wtplant.app.view.objectinfo.guide.model.GuideFooterUi
import org.belrelix.wtplant.app.view.objectinfo.guide.model.GuideWarningCell
import org.belrelix.wtplant.app.view.objectinfo.guide.model.GuideWarningHeaderCell
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Header
import org.belrelix.wtplant.app.view.objectinfo.guide.model.IGuideItemUi
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Image
import org.belrelix.wtplant.app.view.objectinfo.guide.model.InfoRow
import org.belrelix.wtplant.app.view.objectinfo.guide.model.LightMeter
import org.belrelix.wtplant.app.view.objectinfo.guide.model.PestDiseaseHeaderUi
import org.belrelix.wtplant.app.view.objectinfo.guide.model.PestType
import org.belrelix.wtplant.app.view.objectinfo.guide.model.PlantLink
import org.belrelix.wtplant.app.view.objectinfo.guide.model.RepottingSign
import org.belrelix.wtplant.app.view.objectinfo.guide.model.RepottingStep
import org.belrelix.wtplant.app.view.objectinfo.guide.model.SoilType
import org.belrelix.wtplant.app.view.objectinfo.guide.model.TemperatureZoneUi
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Title
import org.belrelix.wtplant.app.view.objectinfo.guide.model.TitleItalic
import org.belrelix.wtplant.app.view.objectinfo.guide.model.TreesRedirectCell
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Video
import org.belrelix.wtplant.app.view.objectinfo.guide.model.WateringHeader
import org.belrelix.wtplant.app.view.objectinfo.guide.model.WateringHeaderCell
import org.belrelix.wtplant.app.view.widget.compose.DefaultDp
import org.belrelix.wtplant.app.view.widget.compose.GuideText

/**
 * Draws a guide's items in order, one block per item type (plant links indent themselves by their
 * nesting level).
 * Taps go to the given callbacks: videos, links, the footer (explore), the light meter, plant
 * links and the pest / disease insights.
 */
@Composable
fun PopulateGuideScreen(
    items: List<IGuideItemUi>,
    onVideoClick: (Video) -> Unit = {},
    onExploreClick: () -> Unit = {},
    onOpenUrlClick: (String) -> Unit = {},
    onLightMeterClick: () -> Unit = {},
    onPlantClick: (String) -> Unit = {},
    onDailyInsightClick: (String) -> Unit = {},
) {
    // The column has no scroll modifier, so a guide longer than the screen scrolls only if the
    // caller provides scrolling.
    Column(modifier = Modifier.fillMaxWidth()) {
        // Items are emitted in list order with no keys, so Compose matches them by position when
        // the list changes.
        items.forEach { item ->
            GuideItem(
                item, onVideoClick, onExploreClick, onOpenUrlClick, onLightMeterClick, onPlantClick,
                onDailyInsightClick
            )
            // A spacer follows every item, the last one included. For example, 3 items give 3
            // gaps, or 48dp of spacing in total.
            Spacer(modifier = Modifier.height(DefaultDp.dp16))
        }
    }
}

/**
 * GuideItem draws one item and emits nothing else.
 */
@Composable
private fun GuideItem(
    item: IGuideItemUi,
    onVideoClick: (Video) -> Unit,
    onExploreClick: () -> Unit,
    onOpenUrlClick: (String) -> Unit,
    onLightMeterClick: () -> Unit,
    onPlantClick: (String) -> Unit,
    onDailyInsightClick: (String) -> Unit,
) {
    // Branches are tried top to bottom, so if one item type extended another, the earlier branch
    // would win. InfoRow has no block of its own and is drawn inline as padded GuideText.
    when (item) {
        is WateringHeader -> GuideUiWateringHeaderBlockCompose(item)
        is Header -> GuideUiHeaderBlockCompose(item)
        is BaseArticle -> GuideUiBaseArticleCompose(item, onOpenUrlClick)
        is ColoredBaseArticle -> GuideUiColoredArticleCompose(item)
        is Description -> GuideUiDescriptionBlockCompose(item)
        is DiseaseType -> GuideUiDiseaseTypeBlockCompose(item, onDailyInsightClick)
        is DotEnumerated -> GuideUiDotEnumeratedBlockCompose(item)
        is FertilizingType -> GuideUiFertilizingTypeBlockCompose(item)
        is GuideFooterUi -> GuideUiFooterBlockCompose(item, onExploreClick)
        is GuideWarningCell -> GuideUiWarningCell(item)
        is GuideWarningHeaderCell -> GuideUiWarningHeaderCell(item)
        is Image -> GuideUiImageBlockCompose(item)
        is InfoRow -> GuideText(textUi = item.title, modifier = Modifier.padding(horizontal = DefaultDp.dp16))
        is LightMeter -> GuideUiLightMeterBlockCompose(item, onLightMeterClick)
        is PestDiseaseHeaderUi -> GuideUiPestDiseaseHeaderBlockCompose(item)
        is PestType -> GuideUiPestTypeBlockCompose(item, onDailyInsightClick)
        is PlantLink -> GuideUiPlantLinkBlockCompose(item, onPlantClick)
        is RepottingSign -> GuideUiRepottingSignBlockCompose(item)
        is RepottingStep -> GuideUiRepottingStepBlockCompose(item)
        is SoilType -> GuideUiSoilTypeBlockCompose(item)
        is TemperatureZoneUi -> GuideUiTemperatureZoneBlockCompose(item)
        is Title -> GuideUiTitleBlockCompose(item)
        is TitleItalic -> GuideUiTitleItalicBlockCompose(item)
        // This branch compares by equality against the single TreesRedirectCell value, so the cell
        // carries no data and its block takes no argument.
        TreesRedirectCell -> GuideUiTreesRedirectCell()
        is Video -> GuideUiVideoBlockCompose(item, onVideoClick)
        is WateringHeaderCell -> GuideUiWateringCell(item)
    }
}
