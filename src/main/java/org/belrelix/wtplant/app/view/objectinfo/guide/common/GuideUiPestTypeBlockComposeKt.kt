/*
 * Lays out one pest entry of a guide as a tappable block. The top row pairs a text column with a
 * fixed-size image on the right. The text column shows the title inside a small filled circle that
 * sits on a horizontal line, with the description indented beneath it. The body text runs under
 * the whole row. Tapping anywhere passes the pest's contentId to the caller. The file also defines
 * loading and success lambdas for Glide image states; the loading one shows the small plant
 * placeholder.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import com.skydoves.landscapist.glide.GlideImageState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.belrelix.wtplant.app.view.objectinfo.guide.model.PestType
import org.belrelix.wtplant.app.view.util.compose.Fonts
import org.belrelix.wtplant.app.view.util.compose.appThemeColors
import org.belrelix.wtplant.app.view.widget.compose.DefaultDp
import org.belrelix.wtplant.app.view.widget.compose.DefaultSp
import org.belrelix.wtplant.app.view.widget.compose.GlideImage
import org.belrelix.wtplant.app.view.widget.compose.GuideHeaderText
import org.belrelix.wtplant.app.view.widget.compose.GuideText
import org.belrelix.wtplant.app.view.widget.compose.TextUiCompose
import org.belrelix.wtplant.app.view.widget.compose.toGlideImageModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Renders one PestType. onItemClicked receives pestType.contentId and does nothing by default, so
 * a caller that omits it gets a block that reacts to no taps.
 */
@Composable
fun GuideUiPestTypeBlockCompose(
    pestType: PestType,
    onItemClicked: (String) -> Unit = {},
) {
    // Remembered so the same source survives recomposition. It is paired with indication = null
    // below, so a tap fires the callback without any ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }

    // The click modifier sits on the outer column, after the padding. The whole padded block,
    // including the image and body text, is one tap target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = DefaultDp.dp16)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onItemClicked(pestType.contentId) }
    ) {
        // The row holds the weighted text column and the fixed 130dp-wide image, in that order.
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // weight(1f) gives this column all the row width left after the 130dp image, so longer
            // text wraps rather than pushing the image off screen.
            Column(modifier = Modifier.weight(1f)) {
                // Read once and captured by both the divider and the circle, so the line and the
                // badge always share one color.
                val backgroundColor = appThemeColors().guideTitleColor
                // The 16dp end padding stops the divider short of the image.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = DefaultDp.dp16)
                ) {
                    // Line with a filled circle holding the title on top of it
                    Divider(
                        modifier = Modifier.align(Alignment.CenterStart),
                        color = backgroundColor,
                        thickness = 1.dp
                    )
                    // Modifier order matters here. size(28.dp) fixes the box, drawBehind then
                    // paints the circle over that full 28dp area, and the trailing 2dp top padding
                    // only nudges the white 17sp text down inside the circle.
                    TextUiCompose(
                        textUi = pestType.title,
                        modifier = Modifier
                            .size(28.dp)
                            .align(Alignment.CenterStart)
                            .drawBehind {
                                // With no radius or center given, the circle is centered and has
                                // half the smaller side as its radius. A 28dp box gets a 14dp
                                // radius and fills it edge to edge.
                                drawCircle(color = backgroundColor)
                            }
                            .padding(top = 2.dp),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = colorResource(id = R.color.white),
                            fontSize = DefaultSp.sp17,
                            fontFamily = FontFamily(Fonts.robotoMedium)
                        )
                    )
                }
                // The 40dp start inset clears the 28dp badge and leaves a 12dp gap, so the
                // description lines up past the circle.
                GuideHeaderText(
                    textUi = pestType.description,
                    modifier = Modifier.padding(start = 40.dp)
                )
            }
            // The image is 130×80dp with 12dp rounded corners. Loading and failure use the same
            // drawable, so a failed load looks like one still in progress.
            GlideImage(
                modifier = Modifier
                    .size(130.dp, 80.dp)
                    .clip(RoundedCornerShape(12.dp)),
                model = pestType.image.toGlideImageModel(),
                loading = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_empty_image_caption),
                        contentDescription = null
                    )
                },
                failure = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_empty_image_caption),
                        contentDescription = null
                    )
                },
            )
        }
        // Placed outside the row, so the body text spans the full block width, 8dp below the title
        // and image.
        GuideText(
            textUi = pestType.text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        )
    }
}

// Shown while the image is loading.
internal val pestTypeImageLoading: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    PlaceHolderPlantSmall()
}

/**
 * Ignores the success state and sets no modifier, so the image takes the painter's intrinsic size within parent
 * limits.
 */
internal val pestTypeImageSuccess: @Composable BoxScope.(GlideImageState.Success, Painter) -> Unit = { _, painter ->
    Image(painter = painter, contentDescription = null, contentScale = ContentScale.Crop)
}
