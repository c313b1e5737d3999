/*
 * Holds shared Compose building blocks for guide screens: a watering cell that lays white title
 * text over a Glide-loaded image, a watering header that stacks an optional icon and two centered
 * text lines over a fixed-height background, and two plant placeholders drawn on a colored
 * background. Callers pass model objects that already carry TextUi, ImageUi or resource ids, and
 * each function only lays them out and styles them.
 */
@file:JvmName("CommonComposeKt")

package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import org.belrelix.wtplant.app.view.objectinfo.guide.model.WateringHeader
import org.belrelix.wtplant.app.view.objectinfo.guide.model.WateringHeaderCell
import org.belrelix.wtplant.app.view.util.compose.Fonts
import org.belrelix.wtplant.app.view.util.compose.appThemeColors
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import org.belrelix.wtplant.app.view.widget.compose.DefaultDp
import org.belrelix.wtplant.app.view.widget.compose.GlideImage
import org.belrelix.wtplant.app.view.widget.compose.TextUiCompose
import org.belrelix.wtplant.app.view.widget.compose.toGlideImageModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

@Composable
fun GuideUiWateringCell(
    wateringHeaderCell: WateringHeaderCell
) {
    // The text is drawn over the image inside the same Box, so the cell's height follows the
    // loaded image.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The identity transform hands the Glide request back unchanged, so no extra sizing or
        // cropping is applied to it.
        GlideImage(
            modifier = Modifier.fillMaxWidth(),
            model = wateringHeaderCell.image.toGlideImageModel(),
            requestBuilderTransform = { it }
        )
        // Placed at the vertical center of the start edge with 30dp side padding, overriding the
        // Box's TopStart default.
        TextUiCompose(
            textUi = wateringHeaderCell.title,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(horizontal = 30.dp),
            color = Color.White,
            style = TextStyle(
                fontSize = 20.sp,
                fontFamily = FontFamily(Fonts.robotoBlack)
            )
        )
    }
}

/**
 * Previews the cell with the app_name string over the green watering background drawable.
 */
@Preview
@Composable
private fun GuideUiWateringCellPreview() {
    GuideUiWateringCell(
        WateringHeaderCell(
            R.string.app_name.toTextUi(),
            R.drawable.watering_title_background_green.toImageUi()
        )
    )
}

@Composable
fun GuideUiWateringHeaderBlockCompose(
    wateringHeader: WateringHeader
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Height is fixed at 180dp, and ContentScale.Inside only scales the drawable down to fit,
        // never up, so a small background keeps its own size.
        Image(
            painter = painterResource(wateringHeader.bgImageRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp),
            contentScale = ContentScale.Inside
        )
        // The column is centered over the background as a whole; its 18dp bottom padding moves the
        // visible content up by half of that, 9dp.
        Column(
            modifier = Modifier.padding(bottom = 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon and the 12dp spacer below it are emitted only when imageRes is non-null, so
            // a header without an icon has no gap above the title.
            wateringHeader.imageRes?.let { image ->
                Image(
                    painter = painterResource(image),
                    contentDescription = null,
                    alignment = Alignment.Center
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            // Title and plant type name share one style; the 24sp line height, smaller than the
            // 26sp font size, packs wrapped lines tightly.
            TextUiCompose(
                textUi = wateringHeader.title,
                modifier = Modifier.padding(horizontal = DefaultDp.dp16),
                color = appThemeColors().guideTextColor,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 26.sp,
                    fontFamily = FontFamily(Fonts.robotoMedium),
                    letterSpacing = 0.01.em,
                    lineHeight = 24.sp
                )
            )
            TextUiCompose(
                textUi = wateringHeader.plantTypeName,
                modifier = Modifier.padding(horizontal = DefaultDp.dp16),
                color = appThemeColors().guideTextColor,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 26.sp,
                    fontFamily = FontFamily(Fonts.robotoMedium),
                    letterSpacing = 0.01.em,
                    lineHeight = 24.sp
                )
            )
        }
    }
}

/**
 * Requests a width-to-height ratio of 1.8222222, so a 328dp width pairs with a 180dp height, and
 * FillWidth scales the drawable to that width.
 */
@Composable
fun PlaceHolderPlantBig(color: Color = colorResource(R.color.plant_placeholder_bg)) {
    // Background color fills the wide placeholder area behind the drawable
    Image(
        painter = painterResource(R.drawable.bg_plant_placeholder_big),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .aspectRatio(1.8222222f)
            .background(color),
        contentScale = ContentScale.FillWidth
    )
}

/**
 * Unlike the big placeholder, this one sets no aspect ratio and takes whatever size its parent
 * allows.
 */
@Composable
fun PlaceHolderPlantSmall(
    color: Color = colorResource(R.color.plant_placeholder_bg)
) {
    // background comes before padding, so the color covers the whole area while the drawable is
    // inset 2dp at the start and 10dp at top and bottom.
    Image(
        painter = painterResource(R.drawable.bg_plant_placeholder_small),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .background(color)
            .padding(start = 2.dp, top = 10.dp, bottom = 10.dp),
        contentScale = ContentScale.FillWidth
    )
}
