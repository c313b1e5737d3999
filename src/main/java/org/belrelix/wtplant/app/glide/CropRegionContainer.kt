package org.belrelix.wtplant.app.glide

import android.graphics.Rect

/**
 * The crop region a request stores in its options; null means the whole picture. A data class, so
 * requests with equal regions are equal for Glide's memory cache keys.
 */
data class CropRegionContainer(val cropRegion: Rect?)
