/*
 * Builds the app's Material typography by copying every style of the default Typography and
 * replacing only its font family with one assembled from the twelve Roboto fonts. Sizes, weights
 * and letter spacing stay as Material defines them. Because each style keeps its weight, the
 * family resolves it to the matching file; for example, h1's default Light weight selects
 * robotoLight. A preview renders all thirteen styles inside AppTheme, with separator bars between
 * them, so the result can be checked by eye.
 */
package org.belrelix.wtplant.app.view.util.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * appTypography is private, so its family reaches other code only through appCustomTypography. The
 * order of the fonts does not matter, because matching goes by each Font's weight and style.
 */
private val appTypography = AppTypography(
    appFontFamily = FontFamily(
        Fonts.robotoBlack,
        Fonts.robotoBlackItalic,
        Fonts.robotoBold,
        Fonts.robotoBoldItalic,
        Fonts.robotoLight,
        Fonts.robotoLightItalic,
        Fonts.robotoMedium,
        Fonts.robotoMediumItalic,
        Fonts.robotoRegular,
        Fonts.robotoRegularItalic,
        Fonts.robotoThin,
        Fonts.robotoThinItalic
    )
)

/**
 * The no-argument constructor yields Material's standard styles with FontFamily.Default. Here they
 * serve only as templates for copy.
 */
private val defaultTypography = Typography()

/**
 * Every style must be listed here. Any parameter left out would take the constructor default and
 * keep FontFamily.Default instead of Roboto.
 */
val appCustomTypography = Typography(
    h1 = defaultTypography.h1.copy(fontFamily = appTypography.appFontFamily),
    h2 = defaultTypography.h2.copy(fontFamily = appTypography.appFontFamily),
    h3 = defaultTypography.h3.copy(fontFamily = appTypography.appFontFamily),
    h4 = defaultTypography.h4.copy(fontFamily = appTypography.appFontFamily),
    h5 = defaultTypography.h5.copy(fontFamily = appTypography.appFontFamily),
    h6 = defaultTypography.h6.copy(fontFamily = appTypography.appFontFamily),

    subtitle1 = defaultTypography.subtitle1.copy(fontFamily = appTypography.appFontFamily),
    subtitle2 = defaultTypography.subtitle2.copy(fontFamily = appTypography.appFontFamily),

    body1 = defaultTypography.body1.copy(fontFamily = appTypography.appFontFamily),
    body2 = defaultTypography.body2.copy(fontFamily = appTypography.appFontFamily),

    button = defaultTypography.button.copy(fontFamily = appTypography.appFontFamily),
    caption = defaultTypography.caption.copy(fontFamily = appTypography.appFontFamily),
    overline = defaultTypography.overline.copy(fontFamily = appTypography.appFontFamily)
)

/**
 * This is a preview-only 4 dp black bar that separates the samples.
 */
@Preview
@Composable
private fun Space() = Spacer(
    modifier = Modifier
        .height(4.dp)
        .fillMaxWidth()
        .background(color = Color.Black, shape = RectangleShape)
)

@Composable
@Preview
fun TypographyPreview() {
    // AppTheme is what makes MaterialTheme.typography below return appCustomTypography. Outside
    // it, the preview would show Material's default fonts.
    AppTheme {
        // Padding comes before background, so the white fill covers the area inside the 10 dp
        // inset. The 400 dp column therefore leaves 380 dp for the text.
        Column(
            modifier = Modifier
                .width(400.dp)
                .padding(10.dp)
                .background(Color.White, shape = RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Each sample reads its style from the theme rather than from appCustomTypography
            // directly, so the preview checks what AppTheme actually provides.
            Text(text = "H1 text", style = MaterialTheme.typography.h1)
            Space()
            Text(text = "H2 text", style = MaterialTheme.typography.h2)
            Space()
            Text(text = "H3 text", style = MaterialTheme.typography.h3)
            Space()
            Text(text = "H4 text", style = MaterialTheme.typography.h4)
            Space()
            Text(text = "H5 text", style = MaterialTheme.typography.h5)
            Space()
            Text(text = "H6 text", style = MaterialTheme.typography.h6)
            Space()
            Text(text = "Subtitle 1 text", style = MaterialTheme.typography.subtitle1)
            Space()
            Text(text = "Subtitle 2 text", style = MaterialTheme.typography.subtitle2)
            Space()
            Text(text = "Body 1 text", style = MaterialTheme.typography.body1)
            Space()
            Text(text = "Body 2 text", style = MaterialTheme.typography.body2)
            Space()
            Text(text = "Button text", style = MaterialTheme.typography.button)
            Space()
            Text(text = "Caption text", style = MaterialTheme.typography.caption)
            Space()
            // The last sample has no trailing bar, because Space only separates entries.
            Text(text = "Overline text", style = MaterialTheme.typography.overline)
        }
    }
}
