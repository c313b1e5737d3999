/*
 * Renders a Description's text as one full-width GuideText block, inset by DefaultDp.dp16 on both
 * sides like the other guide blocks.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import org.belrelix.wtplant.app.view.objectinfo.guide.model.Description
import org.belrelix.wtplant.app.view.widget.compose.DefaultDp
import org.belrelix.wtplant.app.view.widget.compose.GuideText

@Composable
fun GuideUiDescriptionBlockCompose(desc: Description) {
    // Padding comes before fillMaxWidth, so the text fills only the width left inside the insets.
    GuideText(
        textUi = desc.text,
        modifier = Modifier
            .padding(horizontal = DefaultDp.dp16)
            .fillMaxWidth()
    )
}
