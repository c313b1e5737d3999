/*
 * Applies the app's colors and typography to composable content through MaterialTheme. The color
 * set is chosen on each composition from the device's night-mode bits, and the typography is
 * always the shared appCustomTypography. The two private Material Colors sets are each wrapped
 * once in an AppColors variant, and AppTheme passes that variant's materialThemeColors on to
 * MaterialTheme.
 */
package org.belrelix.wtplant.app.view.util.compose

import android.content.res.Configuration
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Screens must be wrapped in this so that MaterialTheme.colors and MaterialTheme.typography
 * resolve to the app's values.
 */
@Composable
fun AppTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = appThemeColors().materialThemeColors,
        typography = appCustomTypography,
        content = content
    )
}

@Composable
fun appThemeColors(): AppColors {
    // uiMode packs several flags. Masking keeps only the night bits, so NIGHT_YES selects dark,
    // while NIGHT_NO and NIGHT_UNDEFINED fall back to light. Reading LocalConfiguration recomposes
    // callers when the configuration changes.
    return if (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) appDarkThemeColors
    else appLightThemeColors
}

private val lightThemeColors = Colors(
    primary = Color(0xFF00695C),
    primaryVariant = Color(0xFF9C684B),
    secondary = Color(0xFF03DAC5),
    secondaryVariant = Color(0xFF0AC9F0),
    background = Color.White,
    surface = Color.White,
    error = Color(0xFFB00020),
    onPrimary = Color.White,
    onSecondary = Color.White,
    onBackground = Color.Black,
    onSurface = Color.Black,
    onError = Color.White,
    isLight = true
)

/**
 * Primary and secondary stay as in the light set. isLight = false lets Material components choose
 * their dark-mode defaults.
 */
private val darkThemeColors = Colors(
    primary = Color(0xFF00695C),
    primaryVariant = Color(0xFF3E2723),
    secondary = Color(0xFF03DAC5),
    secondaryVariant = Color(0xFF03DAC5),
    background = Color(0xFF121212),
    surface = Color.Black,
    error = Color(0xFFCF6679),
    onPrimary = Color.White,
    onSecondary = Color.White,
    onBackground = Color.White,
    onSurface = Color.White,
    onError = Color.Black,
    isLight = false
)

/**
 * Top-level vals are built once, so appThemeColors hands out the same two instances every time.
 */
val appLightThemeColors = AppColors.LightThemeColors(lightThemeColors)

val appDarkThemeColors = AppColors.DarkThemeColors(darkThemeColors)
