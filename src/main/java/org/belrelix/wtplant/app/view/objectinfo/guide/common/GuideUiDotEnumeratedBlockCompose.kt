/*
 * Renders a DotEnumerated item as a bulleted block, and where the bullet goes depends on whether
 * the item has a title. With a title, the bullet comes before the header, and the description and
 * text follow, indented by DefaultDp.dp16. With a TextUi.NoText title, no header is drawn and the
 * bullet moves in front of the body text. The description call runs in both cases, and exactly one
 * bullet is drawn either way.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import org.belrelix.wtplant.app.view.objectinfo.guide.model.DotEnumerated
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.compose.appThemeColors
import org.belrelix.wtplant.app.view.widget.compose.DefaultDp
import org.belrelix.wtplant.app.view.widget.compose.DotSquare
import org.belrelix.wtplant.app.view.widget.compose.GuideHeaderText
import org.belrelix.wtplant.app.view.widget.compose.GuideText
import org.belrelix.wtplant.app.view.widget.compose.GuideTextItalic

@Composable
fun GuideUiDotEnumeratedBlockCompose(dotEnumerated: DotEnumerated) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = DefaultDp.dp16)
    ) {
        // The same NoText check is made again further down. The two branches complement each
        // other, so change them together.
        if (dotEnumerated.title is TextUi.NoText) {
            // no title
        } else {
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // bullet dot
                Column(modifier = Modifier) {
                    // The 10dp spacer moves the 5dp square down from the top of the row, so the
                    // bullet does not sit against the top edge of the text.
                    Spacer(Modifier.height(10.dp))
                    DotSquare(
                        Modifier.size(5.dp),
                        appThemeColors().guideTextColor
                    )
                }

                // The 11dp start padding separates the header from the bullet, and the bulleted
                // text branch below uses the same gap.
                GuideHeaderText(
                    textUi = dotEnumerated.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 11.dp)
                )
            }
        }

        GuideTextItalic(
            textUi = dotEnumerated.description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = DefaultDp.dp16, top = DefaultDp.dp8)
        )

        // Without a title, the bullet that would have led the header is drawn here, in front of
        // the body text.
        if (dotEnumerated.title is TextUi.NoText) {
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // bullet dot
                Column(modifier = Modifier) {
                    Spacer(Modifier.height(10.dp))
                    DotSquare(
                        Modifier.size(5.dp),
                        appThemeColors().guideTextColor
                    )
                }

                GuideText(
                    textUi = dotEnumerated.text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 11.dp)
                )
            }
        } else {
            // With a title, the text has no bullet and is indented by DefaultDp.dp16 with
            // DefaultDp.dp8 above it, matching the description.
            GuideText(
                textUi = dotEnumerated.text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = DefaultDp.dp16, top = DefaultDp.dp8)
            )
        }
    }
}
