/*
 * Draws a disease-type block: a small dot beside the title, an indented description, and, when
 * there are three diseases, a row of three equal-width tappable disease tiles. Each tile shows the
 * disease image inside a dashed circle, above an italic description. A tap on a tile reports that
 * disease's contentId through onDiseaseClick, which the block passes down unchanged.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import org.belrelix.wtplant.app.view.objectinfo.guide.model.DiseaseType
import org.belrelix.wtplant.app.view.util.compose.appThemeColors
import org.belrelix.wtplant.app.view.widget.compose.BorderStrokeCircleDashPathEffect
import org.belrelix.wtplant.app.view.widget.compose.DefaultDp
import org.belrelix.wtplant.app.view.widget.compose.DotSquare
import org.belrelix.wtplant.app.view.widget.compose.GlideImage
import org.belrelix.wtplant.app.view.widget.compose.GuideHeaderText
import org.belrelix.wtplant.app.view.widget.compose.GuideText
import org.belrelix.wtplant.app.view.widget.compose.GuideTextItalic
import org.belrelix.wtplant.app.view.widget.compose.toGlideImageModel

@Composable
fun GuideUiDiseaseTypeBlockCompose(
    diseaseType: DiseaseType,
    onDiseaseClick: (String) -> Unit = {}
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = DefaultDp.dp16)
    ) {

        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The 10 dp spacer pushes the 5 dp dot 10 dp below the row's top, so it sits lower
            // than the title's top edge.
            Column {
                Spacer(modifier = Modifier.height(10.dp))
                DotSquare(
                    modifier = Modifier.size(5.dp),
                    color = appThemeColors().guideTextColor
                )
            }
            // The 11 dp start padding keeps the title clear of the 5 dp dot.
            GuideHeaderText(
                textUi = diseaseType.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 11.dp)
            )
        }

        // This 16 dp start padding adds to the column's own 16 dp horizontal padding. The
        // description therefore starts 32 dp from the block's outer edge, indented past the title.
        GuideText(
            textUi = diseaseType.text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = DefaultDp.dp16, top = DefaultDp.dp8)
        )

        // The disease row is shown only when there are exactly three diseases
        if (diseaseType.diseases.size == 3) {
            // Indices 0, 1 and 2 are read directly, and the size check above guarantees they
            // exist.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = DefaultDp.dp8)
            ) {
                // With weight(1f) on each of the three tiles, the row width splits into equal
                // thirds. Each tile then keeps 8 dp of padding on both sides.
                GuideUiDiseaseCompose(
                    disease = diseaseType.diseases[0],
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp),
                    onDiseaseClick = onDiseaseClick
                )
                GuideUiDiseaseCompose(
                    disease = diseaseType.diseases[1],
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp),
                    onDiseaseClick = onDiseaseClick
                )
                GuideUiDiseaseCompose(
                    disease = diseaseType.diseases[2],
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp),
                    onDiseaseClick = onDiseaseClick
                )
            }
        }
    }
}

@Composable
private fun GuideUiDiseaseCompose(
    disease: DiseaseType.Disease,
    modifier: Modifier = Modifier,
    onDiseaseClick: (String) -> Unit = {}
) {
    // The interaction source is remembered, so the same one survives recomposition. Because
    // indication is null, a tap shows no ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            onDiseaseClick(disease.contentId)
        },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        val guideTextColor = appThemeColors().guideTextColor
        // The Box centres both children, so the 80 dp dashed circle surrounds the 72 dp circular
        // image with a 4 dp gap on every side.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            BorderStrokeCircleDashPathEffect(
                modifier = Modifier.size(80.dp),
                color = guideTextColor
            )
            GlideImage(
                modifier = Modifier
                    .size(72.dp)
                    .clip(CircleShape),
                model = disease.image.toGlideImageModel(),
                success = diseaseTypeImageSuccess,
                loading = diseaseTypeImageLoading
            )
        }
        // maxLines = 3 limits the description to three lines, which keeps long descriptions from
        // growing the tile without bound.
        GuideTextItalic(
            textUi = disease.description,
            modifier = Modifier.padding(top = 8.dp),
            maxLines = 3
        )
    }
}
