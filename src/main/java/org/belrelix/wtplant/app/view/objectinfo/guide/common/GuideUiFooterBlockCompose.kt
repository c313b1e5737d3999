/*
 * Draws the guide's closing panel: a dashed border around a centered title and a full-width green
 * button. The border is drawn behind the Column and sized to it, so the panel grows with its text.
 * A click on the button is passed to onBtnClick, which does nothing by default.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.belrelix.wtplant.app.view.objectinfo.guide.model.GuideFooterUi
import org.belrelix.wtplant.app.view.util.toTextUi
import org.belrelix.wtplant.app.view.widget.compose.BorderStrokeDashPathEffect
import org.belrelix.wtplant.app.view.widget.compose.DefaultDp
import org.belrelix.wtplant.app.view.widget.compose.GreenButton
import org.belrelix.wtplant.app.view.widget.compose.PanelTitle
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

@Composable
fun GuideUiFooterBlockCompose(footerUi: GuideFooterUi, onBtnClick: () -> Unit = { }) {
    val padding = DefaultDp.dp16
    Box(Modifier.padding(horizontal = padding).fillMaxWidth(), contentAlignment = Alignment.Center) {
        // matchParentSize takes the Box's size after the Column is measured, so the border follows
        // the content and does not set the size itself.
        BorderStrokeDashPathEffect(Modifier.matchParentSize(), colorResource(R.color.guide_footer_bg))
        Column(
            Modifier.padding(DefaultDp.dp16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PanelTitle(footerUi.title, Modifier.fillMaxWidth())
            // The top padding comes after the fixed height, so the 10dp is taken from inside
            // DefaultDp.heightBtn rather than added to it.
            GreenButton(
                onClick = onBtnClick,
                modifier = Modifier.fillMaxWidth().height(DefaultDp.heightBtn).padding(top = 10.dp),
                textUi = footerUi.btn
            )
        }
    }
}

@Preview
@Composable
private fun GuideUiFooterBlockComposePreview() {
    // Previews the footer with the sunlight "learn more" title and button strings.
    GuideUiFooterBlockCompose(GuideFooterUi(R.string.guide_learn_more_sunlight_title.toTextUi(), R.string.guide_learn_more_sunlight_btn.toTextUi()))
}
