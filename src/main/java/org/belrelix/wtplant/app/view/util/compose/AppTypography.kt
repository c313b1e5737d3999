package org.belrelix.wtplant.app.view.util.compose

import x3.k

/**
 * Being a data class, instances with the same appFontFamily compare equal.
 */
data class AppTypography(
    val appFontFamily: k,
)
