/*
 * Holds the font family for the app's text, as a single-field data class.
 */
package org.belrelix.wtplant.app.view.util.compose

import androidx.compose.ui.text.font.FontFamily

data class AppTypography(
    val appFontFamily: FontFamily,
)
