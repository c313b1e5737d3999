/*
 * Renders a ColoredBaseArticle as a full-width block on the article's background color. The block
 * has a header row with an optional leading image and the title, then an italic description and
 * the body text. The article supplies resource ids for the color and the image. The title,
 * description and text are drawn by the shared guide text widgets, all with DefaultDp.dp16
 * horizontal insets so they line up.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import org.belrelix.wtplant.app.view.objectinfo.guide.model.ColoredBaseArticle
import org.belrelix.wtplant.app.view.widget.compose.DefaultDp
import org.belrelix.wtplant.app.view.widget.compose.GuideHeaderText
import org.belrelix.wtplant.app.view.widget.compose.GuideText
import org.belrelix.wtplant.app.view.widget.compose.GuideTextItalic

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

@Composable
fun GuideUiColoredArticleCompose(coloredBaseArticle: ColoredBaseArticle) {
    // The Box and the Column both paint bgColor, a color resource id resolved by colorResource.
    // The Column applies its background before its vertical padding, so the padded strip is
    // colored as well.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colorResource(coloredBaseArticle.bgColor)
            )
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = colorResource(coloredBaseArticle.bgColor)
                )
                .padding(vertical = DefaultDp.dp18)
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = DefaultDp.dp16),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val imageRes = coloredBaseArticle.imageRes
                // A null imageRes leaves only the title in the row. Otherwise the image comes
                // first, with DefaultDp.dp16 of space after it.
                if (imageRes == null) {
                    // no image
                } else {
                    val painter = painterResource(id = imageRes)
                    // A null contentDescription makes accessibility services treat the image as
                    // decorative.
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = DefaultDp.dp16),
                    )
                }

                GuideHeaderText(
                    textUi = coloredBaseArticle.title
                )
            }

            // The description color is fixed to the humidity color resource, whatever the
            // article's bgColor is.
            GuideTextItalic(
                textUi = coloredBaseArticle.description,
                modifier = Modifier
                    .padding(start = DefaultDp.dp16, top = 8.dp, end = DefaultDp.dp16),
                color = colorResource(R.color.humidity)
            )

            // The body text uses the same insets and 8dp top gap as the description.
            GuideText(
                textUi = coloredBaseArticle.text,
                modifier = Modifier
                    .padding(start = DefaultDp.dp16, top = 8.dp, end = DefaultDp.dp16)
                    .fillMaxWidth(),
            )
        }
    }
}
