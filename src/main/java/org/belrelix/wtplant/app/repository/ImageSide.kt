package org.belrelix.wtplant.app.repository

/**
 * The shortest side, in pixels, a picture must have to be recognized.
 */
data class ImageSide(val px: Int)
