/*
 * Supplies app-wide ripple styling for Material Compose. The ripple color follows the theme's
 * primary color, and the alpha comes from the library's default table, chosen by the device's
 * night mode.
 */
package org.belrelix.wtplant.app.view.util.compose

import android.content.res.Configuration
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration

object AppRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor(): Color = MaterialTheme.colors.primary

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        // The infix and binds tighter than ==, so uiMode is masked to its night bits before the
        // comparison and other mode flags are ignored.
        val isDarkTheme = LocalConfiguration.current.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // Black has low luminance, so in light mode the low-contrast light alpha set is used; in
        // dark mode the dark set applies.
        return RippleTheme.defaultRippleAlpha(Color.Black, lightTheme = !isDarkTheme)
    }

}
