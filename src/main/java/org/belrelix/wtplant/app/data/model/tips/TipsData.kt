/*
 * Bundles the resource ids of one tip's text and its two images.
 */
package org.belrelix.wtplant.app.data.model.tips

data class TipsData(
    val titleResId: Int,
    val yesDrawableResId: Int,
    val noDrawableResId: Int
)
