/*
 * Draws a guide's header: a full-width vector background with an optional icon and a centered
 * title laid over it. The background keeps the vector's own proportions, so its height follows the
 * screen width. When header.imageRes is null, only the title is shown and no gap is left above it.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Header
import org.belrelix.wtplant.app.view.util.compose.Fonts
import org.belrelix.wtplant.app.view.util.compose.appThemeColors
import org.belrelix.wtplant.app.view.widget.compose.DefaultDp
import org.belrelix.wtplant.app.view.widget.compose.TextUiCompose

@Composable
fun GuideUiHeaderBlockCompose(header: Header) {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // The vector is loaded as an ImageVector so its default width and height can be read for
        // the ratio below.
        val image = ImageVector.vectorResource(id = header.bgImageRes)
        // Keeps the background at the vector's own proportions
        val ratio = image.defaultWidth / image.defaultHeight
        // Aspect ratio together with full width sets the height; for example, a 360×200 vector
        // gives a ratio of 1.8, so at 360dp wide the image is 200dp tall.
        Image(
            painter = rememberVectorPainter(image),
            contentDescription = null,
            modifier = Modifier.aspectRatio(ratio).fillMaxWidth(),
        )
        // The Box centers this Column including its 18dp bottom padding, so the visible content
        // sits 9dp above the background's center.
        Column(
            Modifier.padding(bottom = 18.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon and the 12dp spacer are both inside let, so a null imageRes removes both
            // and the title moves up.
            header.imageRes?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    alignment = Alignment.Center
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            // The title uses the theme's guide text color and a fixed 26sp medium font, centered
            // and inset from the sides by the default padding.
            TextUiCompose(
                textUi = header.title,
                modifier = Modifier.padding(horizontal = DefaultDp.dp16),
                color = appThemeColors().guideTextColor,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 26.sp,
                    fontFamily = FontFamily(Fonts.robotoMedium)
                ),
            )
        }
    }
}
