/*
 * Holds an annotation string with an optional colour int and style.
 */
package org.belrelix.wtplant.app.view.util

import androidx.annotation.ColorInt

data class LinkInfo(
    val annotation: String?,
    @ColorInt val color: Int? = null,
    val style: Int? = null,
)
