/*
 * Draws one guide article as a full-width column: a header row with an optional leading image and
 * the title, then the body text below it. The body is plain text when the article has no links,
 * and linked text that passes taps to onLinkClick otherwise.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.belrelix.wtplant.app.view.objectinfo.guide.model.BaseArticle
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.widget.compose.DefaultDp
import org.belrelix.wtplant.app.view.widget.compose.GuideHeaderText
import org.belrelix.wtplant.app.view.widget.compose.GuideText
import org.belrelix.wtplant.app.view.widget.compose.GuideTextWithLinks

@Composable
fun GuideUiBaseArticleCompose(
    baseArticle: BaseArticle,
    onLinkClick: (String) -> Unit = {}
) {

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = DefaultDp.dp16),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When imageRes is null no image is drawn, so the title starts at the row's 16 dp
            // padding. With a null contentDescription, accessibility services get no label for the
            // image.
            baseArticle.imageRes?.let { Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.padding(end = DefaultDp.dp16)
            ) }
            GuideHeaderText(textUi = baseArticle.title)
        }
        // Top padding drops from 8 dp to 0 when the title is TextUi.NoText, so the body sits
        // directly under an empty header.
        val textModifier = Modifier
            .fillMaxWidth()
            .padding(
                start = DefaultDp.dp16,
                top = if (baseArticle.title is TextUi.NoText) 0.dp else 8.dp,
                end = DefaultDp.dp16
            )
        // A null or empty links list picks the plain path, which reads text. Any links switch the
        // body to textStr instead.
        if (baseArticle.links.isNullOrEmpty()) {
            GuideText(
                textUi = baseArticle.text,
                modifier = textModifier
            )
        } else {
            // If links exist but textStr is null, no body is drawn at all.
            baseArticle.textStr?.let {
                GuideTextWithLinks(
                    text = it,
                    links = baseArticle.links,
                    modifier = textModifier,
                    onLinkClick = onLinkClick
                )
            }
        }
    }
}
