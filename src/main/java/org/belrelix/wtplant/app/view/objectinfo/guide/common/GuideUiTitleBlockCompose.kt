/*
 * Draws a section title in one of two styles: plain or italic. Both share the same row layout: an
 * optional drawable icon, then 8dp of space, then the text, with the 16dp side inset and vertical
 * centring.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Title
import org.belrelix.wtplant.app.view.objectinfo.guide.model.TitleItalic
import org.belrelix.wtplant.app.view.widget.compose.DefaultDp
import org.belrelix.wtplant.app.view.widget.compose.GuideTextItalic
import org.belrelix.wtplant.app.view.widget.compose.GuideTitleText

/**
 * Section title with its optional icon in front of it.
 */
@Composable
fun GuideUiTitleBlockCompose(title: Title) {
    Row(
        modifier = Modifier
            .padding(horizontal = DefaultDp.dp16)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null imageRes skips both the icon and its 8dp spacer, so the title starts at the
        // inset.
        title.imageRes?.let {
            Image(painter = painterResource(id = it), contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
        }
        // The plain style uses GuideTitleText.
        GuideTitleText(textUi = title.title)
    }
}

/**
 * Italic title with its optional icon in front of it.
 */
@Composable
fun GuideUiTitleItalicBlockCompose(titleItalic: TitleItalic) {
    Row(
        modifier = Modifier
            .padding(horizontal = DefaultDp.dp16)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon rule is the same as for the plain title: no icon means no spacer either.
        titleItalic.imageRes?.let {
            Image(painter = painterResource(id = it), contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
        }
        // Only the text composable differs from the plain title.
        GuideTextItalic(textUi = titleItalic.title)
    }
}
