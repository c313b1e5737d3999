/*
 * Draws the light meter item as a centred title above a full-width green button, inset 16dp at the
 * sides.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.belrelix.wtplant.app.view.objectinfo.guide.model.LightMeter
import org.belrelix.wtplant.app.view.widget.compose.DefaultDp
import org.belrelix.wtplant.app.view.widget.compose.GreenButton
import org.belrelix.wtplant.app.view.widget.compose.GuideHeaderText

/**
 * The light meter block: its title and the button that opens the light meter.
 */
@Composable
fun GuideUiLightMeterBlockCompose(lightMeter: LightMeter, onBtnClick: () -> Unit = {}) {
    Column(
        modifier = Modifier
            .padding(horizontal = DefaultDp.dp16)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GuideHeaderText(textUi = lightMeter.title)
        // The top padding is applied inside the fixed height. With heightBtn at 48dp, for example,
        // the button face is 38dp tall and sits 10dp below the title.
        GreenButton(
            onClick = onBtnClick,
            modifier = Modifier.fillMaxWidth().height(DefaultDp.heightBtn).padding(top = 10.dp),
            textUi = lightMeter.btn
        )
    }
}
