/*
 * Pairs an image side length with an upscale flag that defaults to false.
 */
package org.belrelix.wtplant.app.view.util

data class SizeParams(val imageSide: Int, val upscale: Boolean = false)
