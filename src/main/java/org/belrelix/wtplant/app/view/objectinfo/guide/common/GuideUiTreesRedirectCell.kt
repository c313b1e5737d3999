/*
 * Shows a full-width row of four fixed-size tiles, each with a watering-method icon above a short
 * caption, in a set order. The public composable only chooses which drawable and string go into
 * each tile. The private item composable draws every tile the same way. The preview at the end
 * renders the row with no arguments, since the row takes no parameters.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.belrelix.wtplant.app.view.util.compose.Fonts
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

@Composable
fun GuideUiTreesRedirectCell() {
    // SpaceBetween places the first tile at the start and the last at the end, and splits the
    // leftover width into three equal gaps. The four tiles take 280dp, so a 360dp row leaves 80dp,
    // or about 26.7dp per gap.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        GuideUiTreesRedirectCellItem(
            iconId = R.drawable.ic_soaker_hose,
            textId = R.string.guide_watering_trees_card_1
        )
        GuideUiTreesRedirectCellItem(
            iconId = R.drawable.ic_hose,
            textId = R.string.guide_watering_trees_card_2
        )
        GuideUiTreesRedirectCellItem(
            iconId = R.drawable.ic_sprinkler,
            textId = R.string.guide_watering_trees_card_3
        )
        GuideUiTreesRedirectCellItem(
            iconId = R.drawable.ic_bucket,
            textId = R.string.guide_watering_trees_card_4
        )
    }
}

/**
 * Each tile has a fixed 70dp by 122dp size, so a long caption wraps within the tile instead of
 * widening it.
 */
@Composable
private fun GuideUiTreesRedirectCellItem(
    @DrawableRes iconId: Int,
    @StringRes textId: Int,
) {
    // The Int form of RoundedCornerShape is a percentage of the shorter side. With a 70dp width
    // that gives a corner radius of 24.5dp.
    Column(
        modifier = Modifier
            .background(Color(0xFFEFF7F3), RoundedCornerShape(35))
            .height(122.dp)
            .width(70.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(7.dp))
        // The image gets no content description because the caption under it already names the
        // method.
        Image(
            painter = painterResource(id = iconId),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(5.dp))
        // The 8dp padding on each side leaves 54dp of the 70dp tile for the centred caption.
        Text(
            modifier = Modifier.padding(horizontal = 8.dp),
            text = stringResource(id = textId),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color(0xFF1A512E),
                fontSize = 12.sp,
                fontFamily = FontFamily(Fonts.robotoMedium)
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
fun GuideUiTreesRedirectCellPreview() {
    GuideUiTreesRedirectCell()
}
