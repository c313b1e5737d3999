/*
 * Draws a tappable row linking to a plant: a rounded thumbnail on the left, with a title and an
 * italic description stacked beside it. The row's left inset grows in 16dp steps with the link's
 * nestingPadding, so nested links step further right. Tapping the row passes the link's objectId
 * to the caller. The file also defines loading and success lambdas for Glide image states.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import com.skydoves.landscapist.glide.GlideImageState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.belrelix.wtplant.app.view.objectinfo.guide.model.PlantLink
import org.belrelix.wtplant.app.view.widget.compose.DefaultDp
import org.belrelix.wtplant.app.view.widget.compose.GlideImage
import org.belrelix.wtplant.app.view.widget.compose.GuideHeaderText
import org.belrelix.wtplant.app.view.widget.compose.GuideTextItalic
import org.belrelix.wtplant.app.view.widget.compose.toGlideImageModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Renders one PlantLink. onItemClicked receives plantLink.objectId and defaults to doing nothing.
 */
@Composable
fun GuideUiPlantLinkBlockCompose(
    plantLink: PlantLink,
    onItemClicked: (String) -> Unit = {},
) {
    // Start padding is 16dp times nestingPadding: 0 gives no inset and 2 gives 32dp, while the end
    // stays at 16dp. Padding comes before clip, and clip before clickable, so the tap ripple is
    // confined to the rounded area inside the padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = DefaultDp.dp16 * plantLink.nestingPadding,
                end = DefaultDp.dp16,
            )
            .clip(RoundedCornerShape(12.dp))
            .clickable { onItemClicked(plantLink.objectId) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 70dp square thumbnail has its own 12dp rounding. Loading and failure both show the
        // empty-image drawable.
        GlideImage(
            modifier = Modifier
                .size(70.dp)
                .clip(RoundedCornerShape(12.dp)),
            model = plantLink.image.toGlideImageModel(),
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
        // Fills whatever width the row leaves after the 70dp image, with a 16dp gap from it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = DefaultDp.dp16)
        ) {
            // The title sits above the italic description, and both span the column width.
            GuideHeaderText(textUi = plantLink.title, modifier = Modifier.fillMaxWidth())
            GuideTextItalic(textUi = plantLink.description, modifier = Modifier.fillMaxWidth())
        }
    }
}

// Shown while the image is loading.
internal val plantLinkImageLoading: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    PlaceHolderPlantSmall()
}

/**
 * The success state argument is unused. Because contentDescription is null, accessibility services treat the
 * image as decorative.
 */
internal val plantLinkImageSuccess: @Composable BoxScope.(GlideImageState.Success, Painter) -> Unit = { _, painter ->
    Image(painter = painter, contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.Crop)
}
